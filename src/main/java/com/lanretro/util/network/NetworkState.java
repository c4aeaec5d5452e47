package com.lanretro.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network's state, as the older ping queue ({@code ping.PingTaskService}) asks for it.
 * Written from its calls.
 */
public final class NetworkState {

    private NetworkState() {
    }

    /** Whether an active network is connected. */
    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context, false);
    }

    /** The active network's type ({@link ConnectivityManager#TYPE_WIFI}, ...), or -1 with none. */
    public static int getActiveNetworkType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo == null ? -1 : networkInfo.getType();
    }

    /**
     * Whether a connected network may be used: with {@code excludeRoaming}, a roaming one may not.
     */
    public static boolean hasAllowedConnection(Context context, boolean excludeRoaming) {
        return isConnected(context) && !(excludeRoaming && NetworkUtils.isRoaming(context));
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
