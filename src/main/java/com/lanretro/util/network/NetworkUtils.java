package com.lanretro.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks on the active network.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @param connectingCounts when true, a network that is still connecting also counts as
     *                         available.
     * @return whether there is an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context, boolean connectingCounts) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null) {
            return false;
        }
        return connectingCounts ? networkInfo.isConnectedOrConnecting() : networkInfo.isConnected();
    }

    /**
     * @return whether the active network is roaming.
     */
    public static boolean isRoaming(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isRoaming();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
