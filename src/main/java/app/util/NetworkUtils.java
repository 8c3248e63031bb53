/*
 * Reports connectivity from ConnectivityManager's active network: NO_NETWORK when there is none or
 * it isn't connected, otherwise its type name. The call needs the ACCESS_NETWORK_STATE permission.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state as a string: NO_NETWORK, or the type name of the active network ("WIFI",
 * "MOBILE", ...).
 */
public class NetworkUtils {
    public static final String NO_NETWORK = "NONE";

    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NO_NETWORK;
        }
        return info.getTypeName();
    }
}
