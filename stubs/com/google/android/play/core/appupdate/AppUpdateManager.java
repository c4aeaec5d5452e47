// Stand-in for the store's in-app update service (the unserved library com.google.android.play:app-update):
// no update is offered unless a test sets one.
package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * The store's answer about an update of this app: the version code it offers (0: none) and
 * whether it may be installed as an immediate (blocking) update.
 */
public class AppUpdateManager {

    private static int availableVersionCode;
    private static boolean immediateAllowed;

    public AppUpdateManager(Context context) {
    }

    /** What the store offers from now on; a test's own call. */
    public static void setAvailableUpdate(int versionCode, boolean immediate) {
        availableVersionCode = versionCode;
        immediateAllowed = immediate;
    }

    /** Whether the store offers a newer version than the installed one. */
    public boolean isUpdateAvailable(long installedVersionCode) {
        return availableVersionCode > installedVersionCode;
    }

    public boolean isImmediateUpdateAllowed() {
        return immediateAllowed;
    }
}
