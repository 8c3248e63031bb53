/*
 * Forwards each connectivity broadcast to at most one listener, passing the state string
 * NetworkUtils works out from the receiving Context at that moment; with no listener set, the
 * broadcast is dropped.
 */
package com.selrivel.tiku.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.NetworkUtils;

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION: tells the listener the network state
 * after each change, NetworkUtils.NO_NETWORK when there is none.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Only one listener is held; setting another replaces it, and null turns forwarding off.
     */
    private NetStateListener netStateListener;

    public void setNetStateListener(NetStateListener netStateListener) {
        this.netStateListener = netStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (netStateListener != null) {
            netStateListener.onNetworkChanged(NetworkUtils.getNetworkState(context));
        }
    }

    public interface NetStateListener {
        void onNetworkChanged(String netState);
    }
}
