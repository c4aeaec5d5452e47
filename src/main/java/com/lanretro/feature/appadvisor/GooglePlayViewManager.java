package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lanretro.android.appstoreanalyzer.AppInfo;
import com.lanretro.featurelib.App;
import com.lanretro.symlog.SymLogger;

/**
 * Manages the lifetime of the auto-scan window.
 */
abstract class GooglePlayViewManager implements AppScanListener {
    /**
     * Non-null exactly while a window exists; null means nothing is shown or it was dismissed.
     */
    private AutoScanWindow window;

    /**
     * Finishing a scan always tears the window down through the same path as an explicit dismiss.
     */
    @Override
    public final void onFinished() {
        dismiss();
    }

    @Override
    public final void onScanResult(Context context, AppResult result) {
        // A result can arrive after the window was dismissed; it is dropped then, and nothing is
        // marked or launched.
        if (null == window) {
            SymLogger.info("GooglePlayViewMgr",
                    "ignore click event, window dismissed.");
            return;
        }
        // Marked before the availability check, so the result counts as shown even when only the
        // unavailable screen opens.
        result.markShown(true);

        if (!isManualScanEnabled(context)) {
            showFeatureUnavailable(context);
            return;
        }
        // These extras are matched by string key, so renaming a key here needs the same change
        // wherever it is read.
        Bundle extras = new Bundle();
        extras.putParcelable("APP_RESULT", result);
        extras.putString("appadvisor.intent.extra.APP_SOURCE", "GP_AUTO_SCAN");
        startDetailActivity(context, extras);
    }

    /**
     * Opens the detail screen with only the unavailable flag set and no result attached.
     */
    static void showFeatureUnavailable(Context context) {
        Bundle extras = new Bundle();
        extras.putBoolean("FEATURE_UNAVAILABLE", true);
        startDetailActivity(context, extras);
    }

    /**
     * The detail screen can be opened over the store from the service only with the overlay
     * permission.
     */
    static boolean canShowWindow(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the detail screen that tells the store's version is not supported. */
    static void showUnsupportedVersionWindow(Context context, Bundle extras) {
        startDetailActivity(context, extras);
    }

    /** Without the overlay permission the user is told by a notification instead. */
    static void showUnsupportedVersionNotification(Context context) {
        AdvisorNotification notification = new UnsupportedGooglePlayNotification();
        notification.setTag("");
        new AppAdvisorNotifier(context.getApplicationContext()).postNotification(notification);
    }

    /**
     * Create a appresult
     * @param context just context
     * @param info the app
     * @return a new app result
     */
    public static AppResult resultFor(Context context, AppInfo info) {
        AppResult result = new AppResult(info);

        if (isPackageInstalled(context, info.getDetailUrl())) {
            AppResult installedApp = new AppResult(info.getDetailUrl());
            if (installedApp.isReady()) {
                installedApp.setAppName(info.getAppName());
                installedApp.updateAppAge(info);
                installedApp.setDescription(info.getPackageName());
                result = installedApp;
            }
        }

        return result;
    }

    /**
     * @return return true if the window is showing, otherwise false
     */
    public final boolean isWindowShowing() {
        // True from show() until dismiss() clears the window.
        return null != window;
    }

    public final void updateWindowResult(AppResult result) {
        if (null != window) {
            window.setResult(result);
        }
    }

    public final void show(Context context, Rect bounds) {
        // Repeated calls while a window exists do nothing, so onShow runs at most once per window.
        if (null == window) {
            window = new AutoScanWindow(context, bounds, this);
            window.dismiss();
            onShow();
        }
    }

    /**
     * The window is cleared only after onHide, so isWindowShowing still reports true inside
     * onHide.
     */
    public final void dismiss() {
        if (null != window) {
            window.remove2(shouldNotifyOnDismiss());
            onHide();
            window = null;
        }
    }

    public final void pause() {
        if (null != window) {
            window.show();
        }
    }

    public final void resume() {
        if (null != window) {
            window.hide();
        }
    }

    final void updateBounds(Rect bound) {
        if (null != window) {
            window.updateBounds(bound);
        }
    }

    /*
     * Helper method to check if a package is installed
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        // Installed means the lookup succeeded; only NameNotFoundException maps to false, other
        // exceptions propagate.
        final PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(packageName, 0);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    static void startDetailActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, GooglePlayDetailActivity.class);
        // NEW_TASK lets this start from a non-activity context; CLEAR_TASK replaces any task
        // already holding the detail screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * A shared method for performing the check of getting manual scan state.
     *
     * @param context just context
     * @return return true if manual scan is enabled and it is good on device, otherwise false
     */
    static boolean isManualScanEnabled(Context context) {
        AppAdvisorFeature feature = App.fromContext(context).getFeature(AppAdvisorFeature.class);
        // Both the feature switch and device support must hold; either one false disables manual
        // scan.
        return feature.isEnabled() && feature.isManualScanGoodOnDevice();
    }

    /**
     * Subclass hooks run once per window: onShow after creation, onHide during dismissal, before
     * the window is released.
     */
    abstract void onShow();
    abstract void onHide();
    abstract boolean shouldNotifyOnDismiss();
}
