package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * Walks the user through the Settings screens for accessibility and overlay drawing, and remembers
 * which screen it is waiting on so that resumeAfterReturn can carry on.
 */
final class AppAdvisorLauncher {

    private Context context;
    // millisecond of last relevant system intent (Settings)
    private long lastActionTime = 0;
    // flag of waiting for return from Settings (accessibility)
    private boolean awaitingAccessibility = false;
    // flag of waiting for return from Settings (permission)
    private boolean awaitingPermission = false;
    private boolean requestBatteryOptimization = false;
    private PermissionUtils permissionChecker = new PermissionUtils();

    public AppAdvisorLauncher(@NonNull Context context) {
        // Keeps the application context, so the launcher never holds on to an activity and can
        // outlive it.
        this.context = context.getApplicationContext();
    }

    /**
     * Determine whether Accessibility and Overlay Drawing are enabled.
     * <p>
     * Similar to {@link #launchSetup(AppAdvisorConstants.AutoScanTutorialTrigger)}, but if either permission is missing
     * this method does not start the setup process.
     */
    protected final boolean isFullyEnabled() {
        return isAccessibilityEnabled() && PermissionUtils.canDrawOverlays(context);
    }

    /**
     * Entry point to go through the onboarding process.
     * Returns true if setup is already complete or a settings screen was opened.
     */
    protected final boolean launchSetup(AppAdvisorConstants.AutoScanTutorialTrigger trigger) {
        boolean autoLaunch = false;
        // Clears any earlier wait state, so a second call cannot resume a stale request.
        awaitingAccessibility = false;
        awaitingPermission = false;
        lastActionTime = 0;
        if (!isAccessibilityEnabled()) {
            if (AccessibilityHelper.launchAccessibilitySettings(context)) {
                autoLaunch = true;
                // The service can already report enabled right after the screen opens; the wait
                // flag and timestamp are set only when it still is not.
                if (!isAccessibilityEnabled()) {
                    awaitingAccessibility = true;
                    lastActionTime = System.currentTimeMillis();
                }
            }
            // One toast is shown either way, with the prompt when Settings opened and the
            // "unavailable" text when it did not.
            Resources res = context.getResources();
            String prompt;
            if (autoLaunch) {
                String appName = res.getString(StringRes.accessibility_service_name);
                prompt = res.getString(StringRes.accessibility_settings_prompt, appName);
            } else {
                prompt = res.getString(StringRes.accessibility_settings_unavailable);
            }

            Toast t = Toast.makeText(context, prompt, Toast.LENGTH_LONG);
            ToastUtils.prepare(context, t);
            t.show();
        } else if (!PermissionUtils.canDrawOverlays(context)) {
            // Overlay permission is asked for only after accessibility is on, so the user sees one
            // Settings screen per call.
            autoLaunch = requestPermission();
        }
        // The setup broadcast goes out only when a Settings screen was actually opened.
        if (autoLaunch) {
            Intent intent = new Intent();
            intent.setAction("ACTION_SETUP_AAGP");
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        }
        // True also while setup is still incomplete, as long as a Settings screen was opened.
        return isFullyEnabled() || autoLaunch;
    }

    /**
     * Return from Settings. Check the corresponding permission wait flag, then check that permission is set. If the
     * overlay permission is missing, go back to Settings. If both permissions are set, open
     * {@link AppAdvisorForGooglePlayActivity}.
     * <p>
     * The activity is not opened if this call is more than 40 seconds after the Settings request.
     */
    protected final boolean resumeAfterReturn() {
        boolean accessibilityReturned = isAccessibilityEnabled();
        if (awaitingAccessibility) {
            // Marks that the return intent should check battery optimization; it is cleared once
            // the activity has been started from here.
            requestBatteryOptimization = true;
            if (accessibilityReturned) {
                boolean resumed = true;
                // The window is 40000 ms after lastActionTime; a return at 45 s still clears the
                // wait flag but opens nothing.
                boolean within40Sec = (System.currentTimeMillis() - lastActionTime) < 40000;
                if (within40Sec) {
                    if (PermissionUtils.canDrawOverlays(context)) {
                        context.startActivity(createReturnIntent());
                        requestBatteryOptimization = false;
                    } else {
                        // Accessibility is now on but overlay is not, so the flow moves straight
                        // on to the overlay screen and reports false.
                        requestPermission();
                        resumed = false;
                    }
                } else {
                    resumed = false;
                }
                awaitingAccessibility = false;
                return resumed;
            }
        } else if (awaitingPermission && PermissionUtils.canDrawOverlays(context)) {
            boolean within40Sec = (System.currentTimeMillis() - lastActionTime) < 40000;
            if (within40Sec) {
                context.startActivity(createReturnIntent());
            }

            awaitingPermission = false;
            requestBatteryOptimization = false;
            // Returns true once the permission is granted, even when the 40 s window has passed
            // and no activity was opened.
            return true;
        }
        return false;
    }

    private boolean isAccessibilityEnabled() {
        // The instance result is unused; the lookup itself goes through the static method.
        AppAdvisorHelper.getInstance();
        return AppAdvisorHelper.isAccessibilityEnabled(context, context.getPackageName());
    }

    private Intent createReturnIntent() {
        Intent intent = new Intent(context, AppAdvisorForGooglePlayActivity.class);
        // NEW_TASK is needed because the activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        boolean shouldRequestBatteryOptimization = false;
        // Battery optimization is offered only when accessibility was just granted in this flow
        // and the app is not yet exempt.
        if (requestBatteryOptimization) {
            AppAdvisorHelper.getInstance();
            AppAdvisorHelper.createPermissionChecker();
            if (!PermissionUtils.isIgnoringBatteryOptimizations(context)) {
                shouldRequestBatteryOptimization = true;
            }
        }
        intent.putExtra("EXTRA_SHOULD_REQUEST_BATTERY_OPTIMIZATION",
                shouldRequestBatteryOptimization);
        intent.setAction("ACTION_FROM_SETTINGS");
        return intent;
    }

    private boolean requestPermission() {
        boolean set = PermissionUtils.openOverlaySettings(context);
        // When overlay Settings cannot be opened, a hint is shown instead and no wait is recorded.
        if (!set) {
            showPermissionHint();
        } else {
            awaitingPermission = true;
            lastActionTime = System.currentTimeMillis();
        }
        return set;
    }

    private void showPermissionHint() {
        Toast.makeText(context, StringRes.overlay_settings_unavailable, Toast.LENGTH_LONG).show();
    }
}
