package com.lanretro.android.appstoreanalyzer;

/**
 * The callback which passes the search result.
 */
public interface QueryCallback {
    /**
     * Returns the search result.
     *
     * @param appInfo the app info
     */
    void onResult(AppInfo appInfo);
}
