package com.lanretro.feature.backup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
* Network Connectivity layer to check network status.
*/
public final class NetworkChecker {
    Context context;
    PermissionUtils permissionChecker;

    /**
     * Constructor.
     */
    NetworkChecker(final Context context) {
        this.context = context;
        this.permissionChecker = new PermissionUtils();
    }

    /**
     * Checks whether network is active.
     *
     * @return true if a Wi-Fi network is connected, false otherwise.
     */
    protected final boolean isNetworkAvailable() {
        //Get the instance of the android ConnectivityManager and get the active network info.
        ConnectivityManager theManager =
                (ConnectivityManager) this.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns null when no network is active.
        NetworkInfo theNetworkInfo = theManager.getActiveNetworkInfo();

        // Only a connected Wi-Fi network counts as available.
        boolean isWifiConnected =
                theNetworkInfo != null && theNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                        ? theNetworkInfo.isConnected() : false;
        if (!isWifiConnected) {
            return false;
        }
        return true;
    }

}
