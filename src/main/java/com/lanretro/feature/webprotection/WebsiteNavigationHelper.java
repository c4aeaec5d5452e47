package com.lanretro.feature.webprotection;

import android.accessibilityservice.AccessibilityService;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.symlog.SymLogger;

/**
 * Navigates to websites using accessibility events.
 */
@SuppressWarnings("WeakerAccess")
public final class WebsiteNavigationHelper {

    /**
     * The same tag is used for both debug and error logging in this helper.
     */
    private static final String TAG = "WebsiteNavigationHelper";
    private Context context;
    private AccessibilityService accessibilityService;

    WebsiteNavigationHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The service may be null, for example before the service connects or after it stops. Both tap
     * and global-back actions then return false.
     */
    final void setAccessibilityService(@Nullable AccessibilityService accessibilityService) {
        this.accessibilityService = accessibilityService;
    }

    /**
     * Navigate to the specified url using the default browser and the uri handler.
     *
     * @param context The android context instance.
     * @param url     The url to visit.
     * @return True if the intent to visit the url is successfully launched otherwise false.
     */
    static boolean navigateToUrl(@NonNull Context context, @NonNull String url) {
        SymLogger.debug(TAG, "Navigating to " + url);

        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an activity, such as a
        // service context.
        Intent launchWebspaceIntent = new Intent(Intent.ACTION_VIEW);
        launchWebspaceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchWebspaceIntent.setData(Uri.parse(url));

        // If no app handles the uri, startActivity throws. The exception is caught so the call
        // reports false instead of crashing.
        try {
            context.startActivity(launchWebspaceIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG, "Unable to navigate to " + url + " in default browser, " + e.getMessage());
            return false;
        }
    }

    /**
     * Navigate to the specified url using the specified browser.
     *
     * @param context            The android context instance.
     * @param browserComponentName The component name of the browser app to launch.
     * @param url                The url to visit.
     * @param outsideCurrentTask Not used; the url is always opened in the current tab.
     * @return True if the intent to visit the url is successfully launched otherwise false.
     */
    final boolean navigateInBrowser(@NonNull Context context,
                                    @NonNull ComponentName browserComponentName,
                                    @NonNull String url,
                                    boolean outsideCurrentTask) {
        SymLogger.debug(TAG, "Navigating to " + url);

        Uri uri = Uri.parse(url);
        String packageName = browserComponentName.getPackageName();

        // The launcher activity of the browser package is resolved through the instance context.
        // If the package has no launch intent, the method returns false before building the view
        // intent.
        Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(packageName);
        String activityName = launchIntent != null ? launchIntent.getComponent().getClassName() : null;
        if (activityName == null) {
            return false;
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);

        // Launch the intent as a top level activity.
        browserIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Open the url in the current tab of the browser.
        browserIntent.putExtra("create_new_tab", false);
        // These extras let a browser that honours them reuse the current tab under its own
        // application id, instead of opening a new tab.
        browserIntent.putExtra("com.android.browser.application_id", packageName);
        browserIntent.setData(uri);
        // An explicit class name routes the url to this browser's launcher activity and not to the
        // system's chooser.
        browserIntent.setClassName(packageName, activityName);

        try {
            context.startActivity(browserIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            SymLogger.error(TAG, "Unable to start activity, " + e.getMessage());
            return false;
        }
    }

    /**
     * Tap on the stop button (or whichever button has the action) of the specified browser to stop
     * the navigation.
     *
     * @param blockerConfig This block config for this browser. This config specifies the id of
     *                      the view to tap to stop the navigation.
     * @return Returns true if the action is supported and no error happened during the tap action,
     * otherwise returns false.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    final boolean tapStopButton(@NonNull BlockerConfig blockerConfig) {
        // Stays false unless a click is actually performed and reported as successful.
        boolean result = false;
        if (accessibilityService == null) {
            return result;
        }

        AccessibilityNodeInfo windowNode = accessibilityService.getRootInActiveWindow();
        AccessibilityHelper accessibilityHelper = AccessibilityHelper.obtain(windowNode);

        if (accessibilityHelper == null) {
            return result;
        }

        // Which node is searched for comes from the blocker config's data, which holds the view id
        // to tap.
        AccessibilityNodeInfo targetNode = blockerConfig.findNode(accessibilityHelper);
        if (targetNode != null) {
            SymLogger.debug(TAG, "Tapping stop button " + targetNode.toString());
            try {
                // performAction can throw IllegalStateException if the node was already recycled.
                // The exception is logged, and false is returned.
                result = targetNode.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            } catch (IllegalStateException e) {
                SymLogger.error(TAG, e.getMessage());
            }
        }

        // Both nodes are recycled on every path past obtain. targetNode may be null here.
        AccessibilityHelper.recycle(targetNode);
        AccessibilityHelper.recycle(windowNode);

        return result;
    }

    /**
     * Stop the navigation of the current browser by performing back operation using
     * accessibility property, {@link AccessibilityService#performGlobalAction(int)}
     *
     * @return True if performing back operation succeed otherwise false.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    final boolean stopNavigationUsingGlobalBack() {
        SymLogger.debug(TAG, "stopNavigationUsingGlobalBack");
        // Nothing is done if the service is missing or the device is on the blacklist, and false
        // is returned.
        return (accessibilityService != null && !AccessibilityServiceBlackListManager.isDeviceBlacklisted()) &&
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
    }

}
