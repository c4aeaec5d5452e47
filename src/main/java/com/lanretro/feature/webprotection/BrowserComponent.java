/*
 * Handles a URL flagged in a monitored browser activity. It stops the page load in the way the
 * browser's blocker config names, and then opens a warning screen about that URL. handleBlockedUrl
 * is the entry point. "view_id_click" hands this instance to BrowserStopTask, and
 * onNavigationStopped taps the configured view through WebsiteNavigationHelper. "global_action"
 * sends a global back, and "navigation" reopens the browser at the config's data URL. showWarning
 * reads the fragment name from the warning config and starts WarningActivity with the blocked
 * URL's details.
 */
package com.lanretro.feature.webprotection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanretro.symlog.SymLogger;

/**
 * Entity class that specifies a browser that will be monitored.
 */
@SuppressWarnings("WeakerAccess")
public final class BrowserComponent {
    private static final String TAG = "BrowserComponent";

    private final Context context;
    private final BrowserConfig config;
    private final ComponentName component;
    private final WebsiteNavigationHelper navigationHelper;

    /**
     * Instantiates a new Browser component.
     *
     * @param context             The android context instance.
     * @param componentName       The component name of the browser activity to monitor.
     * @param websiteNavigationHelper The website navigation helper instance.
     * @param config              The config for the  browser.
     */
    public BrowserComponent(@NonNull Context context,
                            @NonNull ComponentName componentName,
                            @NonNull WebsiteNavigationHelper websiteNavigationHelper,
                            @NonNull BrowserConfig config) {
        this.context = context;
        this.config = config;
        this.component = componentName;
        this.navigationHelper = websiteNavigationHelper;
    }

    @NonNull
    public final BrowserConfig getConfig() {
        return config;
    }

    /**
     * With no blocker config the warning is still shown, but the page load is not stopped.
     */
    final void handleBlockedUrl(@NonNull String blockedUrl, long timestamp) {
        BlockerConfig blockerConfig = config.getBlockerConfig();
        if (blockerConfig == null) {
            SymLogger.debug(TAG, "Blocker config is null.");
            showWarning(blockedUrl, timestamp);
            return;
        }
        String type = blockerConfig.getType();
        String data = blockerConfig.getData();

        SymLogger.debug(TAG, "data: " + data + " type: " + type);

        // Any type other than the three listed falls to the empty default, so neither a stop nor a
        // warning happens.
        switch (type) {
            case "view_id_click":
                // The task gets the URL and timestamp, and this path shows no warning itself; the
                // method returns right after handing off.
                new BrowserStopTask(this, blockerConfig, blockedUrl, timestamp).executeOnExecutor();
                return;

            case "global_action":
                // The back result is only logged, so the warning opens whether or not back
                // succeeded.
                boolean isNavigationStopped = navigationHelper.stopNavigationUsingGlobalBack();
                SymLogger.debug(TAG, "Navigation stopped using global back :" + isNavigationStopped);
                showWarning(blockedUrl, timestamp);
                return;

            case "navigation":
                // The config's data is the URL opened in the same browser package's launcher
                // activity. The boolean result is ignored.
                navigationHelper.navigateInBrowser(context, component, data, false);
                // Blocks the calling thread for 500 ms, so WarningActivity starts half a second
                // after the browser intent.
                SystemClock.sleep(500);
                showWarning(blockedUrl, timestamp);
                return;

            default:
        }
    }

    /**
     * Helper method to start the Malicious Warning dialog activity for the blocked url.
     */
    @VisibleForTesting
    final void showWarning(@NonNull String blockedUrl, long timestamp) {
        String warningFragmentName = getWarningFragmentName();
        // A missing warning config and a missing fragment name both end here, so no activity is
        // started.
        if (warningFragmentName == null) {
            SymLogger.debug(TAG, "Warning fragment is null.");
            return;
        }

        Intent intent = buildWarningIntent(blockedUrl, timestamp, warningFragmentName);
        context.startActivity(intent);
    }

    @Nullable
    @VisibleForTesting
    private String getWarningFragmentName() {
        WarningConfig warningConfig = config.getWarningConfig();
        if (warningConfig == null) {
            return null;
        }

        return warningConfig.getFragmentName();
    }

    @NonNull
    @VisibleForTesting
    private Intent buildWarningIntent(@NonNull String blockedUrl,
                                      long timestamp,
                                      @NonNull String warningFragmentName) {
        Intent intent = new Intent(context, WarningActivity.class);
        // NEW_TASK lets a non-activity context start the activity. Together with MULTIPLE_TASK,
        // each warning opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Bundle bundle = new Bundle();
        // The package and class of the monitored activity go along so the warning can name the
        // browser it came from.
        bundle.putString("package_name", component.getPackageName());
        bundle.putString("activity_name", component.getClassName());
        bundle.putString("blocked_url", blockedUrl);
        bundle.putLong("timestamp", timestamp);
        bundle.putString("class_name", warningFragmentName);
        // The blocked url is URL encoded before it is appended.
        bundle.putString("details_url", "https://sitecheck.example/report/show?url=" + Uri.encode(blockedUrl));
        intent.putExtras(bundle);
        return intent;
    }

    @VisibleForTesting
    final void onNavigationStopped(@NonNull BlockerConfig blockerConfig) {
        // Only logged; a failed tap (no service, no window, no matching node) changes nothing else
        // here.
        boolean isNavigationStopped = navigationHelper.tapStopButton(blockerConfig);
        SymLogger.debug(TAG, "Navigation stopped by Accessibility :" + isNavigationStopped);
    }
}
