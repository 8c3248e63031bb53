// Stand-in for the network watcher of the Polyv player's demo sources (com.easefun.polyvsdk.util.PolyvNetworkDetection);
// not served. It follows the active network through the system's connectivity broadcasts and keeps whether the user
// allowed playing over mobile data.
package com.easefun.polyvsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PolyvNetworkDetection {
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int previousType = networkType;
            networkType = activeNetworkType();
            if (networkType != previousType && onNetworkChangedListener != null) {
                onNetworkChangedListener.onChanged(networkType);
            }
        }
    };
    /** A ConnectivityManager.TYPE_* constant, or -1 without a network. */
    private int networkType;
    private boolean allowMobile;
    private IOnNetworkChangedListener onNetworkChangedListener;

    public PolyvNetworkDetection(Context context) {
        this.context = context.getApplicationContext();
        networkType = activeNetworkType();
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private int activeNetworkType() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public void setOnNetworkChangedListener(IOnNetworkChangedListener onNetworkChangedListener) {
        this.onNetworkChangedListener = onNetworkChangedListener;
    }

    public boolean isMobileType() {
        return networkType == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isWifiType() {
        return networkType == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isAllowMobile() {
        return allowMobile;
    }

    public void allowMobile() {
        allowMobile = true;
    }

    public void destroy() {
        context.unregisterReceiver(receiver);
    }

    public interface IOnNetworkChangedListener {
        void onChanged(int networkType);
    }
}
