package com.lanretro.feature.appadvisor;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.android.appstoreanalyzer.AppInfoListener;
import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.lanretro.symlog.SymLogger;

/**
 * Listens for apps shown in the app store and drives the app window accordingly.
 */

@VisibleForTesting
public final class AppChangeListener extends AppInfoListener {
    private AppInfo currentApp = null;
    final AccessibilityListener listener;

    protected AppChangeListener(AccessibilityListener acclistener) {
        listener = acclistener;
    }

    /**
     * Called when a new app is displayed to the user.
     *
     * @param appInfo Information collected about the AppInfo.
     */
    @Override
    public final void onAppInfoFound(AppInfo appInfo) {
        // Does nothing while the service is not connected, so currentApp is not updated.
        if (listener.mService == null) {
            return;
        }

        currentApp = appInfo;
        // The window for any previous app is dismissed first, even when appInfo is null.
        listener.mGooglePlayViewManager.dismiss();

        if (appInfo != null) {
            SymLogger.debug("AccessibilityListener",
                    "App has changed to - " + appInfo.getAppName());

            // Show app window at the app's bounds
            listener.mGooglePlayViewManager
                    .show(listener.mAppContext, appInfo.getBounds());

            // query info about the app
            AppStoreManager.getInstance()
                    .queryAppInfo(appInfo, 6, new APSpeedBuilder(this));
        }
    }

    /**
     * Updates the app window with the result for the given app if it is still the current app.
     *
     * @param appInfo Information collected about the AppInfo.
     */
    @VisibleForTesting
    final void updateIfSameApp(AppInfo appInfo) {
        // Async results for an app the user has already left are ignored. Package, publisher and
        // name must all still match.
        if (listener.mGooglePlayViewManager != null && currentApp != null
                && TextUtils.equals(currentApp.getPackageName(), appInfo.getPackageName())
                && TextUtils.equals(currentApp.getPublisher(), appInfo.getPublisher())
                && TextUtils.equals(currentApp.getAppName(), appInfo.getAppName())) {
            listener.mGooglePlayViewManager.updateWindowResult(
                    GooglePlayViewManager.resultFor(listener.mAppContext, appInfo));
        }
    }

    /**
     * This function is called when the bounds of the current app store view change.
     *
     * Update the bounds of the app window.
     * @param appInfo The app object that has changed.
     */
    @Override
    public final void onAppInfoChanged(AppInfo appInfo) {
        SymLogger.debug("AccessibilityListener", "AppWindow bound changed");
        listener.mGooglePlayViewManager.updateBounds(appInfo.getBounds());
    }
}
