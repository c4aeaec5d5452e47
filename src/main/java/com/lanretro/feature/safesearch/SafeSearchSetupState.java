/*
 * Guides the user through two settings the feature needs, the accessibility service and drawing
 * over other apps, by opening the matching settings screen one at a time. startSetup records the
 * activity to return to and opens whichever step is missing first. handleSetupResume checks the
 * pending step and may move on from accessibility to overlay settings. Once both are granted and
 * the return falls inside 20 seconds of opening settings, it reopens the target activity. The two
 * pending flags, the start time and the target class are the state shared between these calls.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

public final class SafeSearchSetupState {

    private static final String TAG = "SafeSearchSetup";

    private final Context context;
    /* Used to record the time used for completing permission updates processs
     *   and auto-resume when it finished.*/
    private long startTimeMillis = 0;
    private Class<?> targetActivity;
    /**
     * After each public call returns, at most one pending flag is set: accessibility while that
     * settings screen is awaited, or overlay while the overlay screen is awaited.
     */
    private boolean accessibilityPending = false;
    private boolean overlayPending = false;
    /**
     * Set when handling a return from the accessibility step, so the return intent can request a
     * battery-optimization prompt. It is cleared once the target activity has been started.
     */
    private boolean fromAccessibilitySetup;

    public SafeSearchSetupState(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    protected final boolean isSetupComplete() {
        return hasAccessibilityEnabled() && hasOverlayPermission();
    }

    /**
     * Returns false only when a needed settings screen could not be opened. If both permissions
     * are already granted, or a screen was opened, it returns true.
     */
    protected final boolean startSetup(@NonNull Class<?> targetActivity) {
        SymLogger.debug(TAG, "Launching Safe search setup");
        this.targetActivity = targetActivity;
        // Resetting the pending flags and the timer first means a new call discards any step left
        // over from an earlier attempt.
        accessibilityPending = false;
        overlayPending = false;
        startTimeMillis = 0;
        boolean settingsLaunched;

        if (!hasAccessibilityEnabled()) {
            SymLogger.debug(TAG,"Start accessibility setup");
            boolean startActivity = AccessibilityHelper.launchAccessibilitySettings(context);

            if (!startActivity) {
                accessibilityPending = false;
            } else if (hasAccessibilityEnabled()) {
                accessibilityPending = false;
            } else {
                accessibilityPending = true;
                startTimeMillis = System.currentTimeMillis();
            }
            settingsLaunched = startActivity;

            if(!startActivity){
                Toast.makeText(context,StringIds.accessibilitySettingsError,Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(
                        context,
                        context.getString(
                                StringIds.accessibilitySetupToast,
                                context.getString(StringIds.accessibilityServiceName)
                        ),
                        Toast.LENGTH_LONG
                ).show();
            }
        } else if(!hasOverlayPermission()) {
            settingsLaunched = startOverlaySetup();
        } else {
            settingsLaunched = false;
        }
        // Example: accessibility is on, overlay is off, and the overlay screen opens. Then
        // settingsLaunched is true, overlayPending is set and the method returns true.
        return isSetupComplete() || settingsLaunched;
    }

    /**
     * Returns true when accessibility was pending and both permissions are now granted, even past
     * the time window. It also returns true when overlay was pending, is now granted and the
     * window has not passed. It returns false otherwise, including right after opening overlay
     * settings and while accessibility is still off.
     */
    protected final boolean handleSetupResume() {
        SymLogger.debug(TAG, "Handle Safe search setup");
        if(accessibilityPending){
            boolean reStartActivity = true;
            fromAccessibilitySetup = true;
            if (hasAccessibilityEnabled()) {
                if (!hasOverlayPermission()) {
                    startOverlaySetup();
                    reStartActivity = false;
                } else {
                    // 20000 ms is 20 seconds. A return after 15 s reopens the target activity,
                    // while one after 25 s does not, yet the pending flag is cleared either way.
                    if (System.currentTimeMillis() - startTimeMillis < 20000L) {
                        context.startActivity(buildSettingsIntent());
                    }
                    fromAccessibilitySetup = false;
                }
                accessibilityPending = false;
                return reStartActivity;
            }
        }else if (overlayPending) {
            SymLogger.debug(TAG,"Launching overlay setup");
            // If the permission is still missing or the 20-second window has passed,
            // overlayPending stays set, so a later call checks again.
            if (hasOverlayPermission() && System.currentTimeMillis() - startTimeMillis < 20000L) {
                context.startActivity(buildSettingsIntent());
                overlayPending = false;
                fromAccessibilitySetup = false;
                return true;
            }
        }
        return false;
    }

    private boolean hasOverlayPermission() {
        // Below API 23 the overlay permission is granted at install, so it always counts as
        // present there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    private boolean hasAccessibilityEnabled() {
        return AccessibilityHelper.isAccessibilityServiceEnabled(context, context.getPackageName());
    }

    private Intent buildSettingsIntent() {
        Intent intent = new Intent(context, targetActivity);
        // NEW_TASK is required because the activity is started from the application context.
        // CLEAR_TOP reuses an existing instance of the target instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        //Action provided for the intent.
        intent.setAction("ACTION_FROM_SETTINGS");
        boolean shouldShowBatteryOptimizationDialog = false;
        if (fromAccessibilitySetup) {
            SafeSearchFactory.getInstance().createPermissionChecker();
            // The extra is true only after the accessibility step and only when the app is not yet
            // exempt from battery optimization.
            shouldShowBatteryOptimizationDialog = !PermissionUtils.isIgnoringBatteryOptimizations(context);
        }
        //Flag whether it is needed to start ignore battery optimisation intent or not.
        intent.putExtra("LAUNCHED_FROM_ACCESSIBILITY_SETUP", shouldShowBatteryOptimizationDialog);
        return intent;
    }

    private boolean startOverlaySetup() {
        SymLogger.debug(TAG,"Start draw overlay setup");
        // On success the overlay step becomes pending and the timer restarts; on failure an error
        // toast is shown and no fields change.
        boolean success = SafeSearchUtils.openOverlayPermissionSettings(context);
        if (success) {
            overlayPending = true;
            startTimeMillis = System.currentTimeMillis();
        } else {
            showOverlayError();
        }
        return success;
    }

    private void showOverlayError() {
        Toast.makeText(context,StringIds.overlaySettingsError,Toast.LENGTH_LONG).show();
    }
}
