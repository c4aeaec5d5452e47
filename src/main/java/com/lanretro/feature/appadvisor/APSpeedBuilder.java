package com.lanretro.feature.appadvisor;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.QueryCallback;

/**
 * Hands the store's answer about an app (its package and its rating from the app-rating server)
 * back to the {@link AppChangeListener} that asked, which shows it if the page still shows that
 * app. Written from its caller.
 */
final class APSpeedBuilder implements QueryCallback {
    private final AppChangeListener listener;

    APSpeedBuilder(AppChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(AppInfo appInfo) {
        listener.updateIfSameApp(appInfo);
    }
}
