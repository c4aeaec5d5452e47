package com.lanretro.android.appstoreanalyzer;

/**
 * This listener will be called from main thread once an app is found or changed.
 *
 * @see AppStoreManager#addListener(AppInfoListener)
 */
public abstract class AppInfoListener {
    /**
     * Called when an app from one of enabled stores is found.
     *
     * @param appInfo the app information
     */
    public void onAppInfoFound(AppInfo appInfo) {
    }

    /**
     * Called when the current app is changed.
     *
     * @param appInfo the app information
     */
    public void onAppInfoChanged(AppInfo appInfo) {
    }
}
