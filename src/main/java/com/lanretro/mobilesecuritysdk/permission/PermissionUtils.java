/*
 * Static helpers for checking permissions and opening the system screens where they are granted.
 * Several checks short-circuit below API 23, where permissions are fixed at install time. Each
 * launcher returns false, after logging, when no activity handles its intent.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lanretro.symlog.SymLogger;

public final class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    public static boolean hasAllPermissions(@NonNull Context context, @NonNull String[] permissions) {
        // Below API 23 runtime checks do not apply, and every permission is reported as held.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            // An empty array returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            // Before API 23 a permission counts as held when the manifest requests it, read from
            // the package's requestedPermissions.
            return hasPermissionLegacy(context, permission);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasPermissionLegacy(@NonNull Context context, @NonNull String permission) {
        try {
            // GET_PERMISSIONS fills requestedPermissions.
            for (String requested : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (requested.equals(permission)) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("hasSelfPermission() NameNotFoundException: ");
            sb.append(e);
            SymLogger.error(TAG, sb.toString());
            return false;
        }
    }

    /**
     * True as soon as any permission warrants a rationale; an empty array gives false.
     */
    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean allGranted(@NonNull int[] grantResults) {
        // An empty result array, which Android delivers when the request is cancelled, counts as
        // not granted; a single denied entry among several also gives false.
        if (grantResults.length <= 0) {
            return false;
        }
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean openAppSettings(@NonNull Activity activity) {
        try {
            // Targets this app's own details screen through a package URI; true only means the
            // screen was started, not that anything was granted.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            SymLogger.error(TAG, "Activity not found for the intent action - ACTION_APPLICATION_DETAILS_SETTINGS & Package -" + activity.getPackageName());
            return false;
        }
    }

    public static boolean canInstallUnknownApps(Context context) {
        // From API 26 the answer is per app; earlier it comes from the global
        // install_non_market_apps secure setting, true only when it equals 1 and false when it is
        // absent.
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        try {
            if (Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps") == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException unused) {
            return false;
        }
    }

    public static boolean openUnknownSourcesSettings(@NonNull Activity activity) {
        Intent intent = new Intent();
        // API 26 and later open the per-app unknown-sources screen for this package; older
        // versions open the general security settings.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else {
            intent.setAction("android.settings.SECURITY_SETTINGS");
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            SymLogger.error(TAG, "Activity not found for the intent action - ACTION_APPLICATION_DETAILS_SETTINGS & Package -" + activity.getPackageName());
            return false;
        }
    }

    @SuppressLint({"InlinedApi"})
    public static boolean requestIgnoreBatteryOptimization(@NonNull Activity activity) {
        // Below API 23 there is no such request, so it logs and returns false without starting
        // anything.
        if (Build.VERSION.SDK_INT < 23) {
            SymLogger.debug(TAG, "Old version can not launch ignore for battery optimization.");
            return false;
        }
        try {
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            SymLogger.error(TAG, "Activity not found for the intent action - ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS & Package -" + activity.getPackageName());
            return false;
        }
    }

    public static boolean canDrawOverlays(@NonNull Context context) {
        // Below API 23 overlays need no special grant, so the answer is true.
        return Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(context) : true;
    }

    @TargetApi(23)
    public static boolean openOverlaySettings(@NonNull Context context) {
        try {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // Flags for starting from a context that may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            SymLogger.error(TAG, "Activity not found for the intent action - ACTION_MANAGE_OVERLAY_PERMISSION & Package -" + context.getPackageName());
            return false;
        }
    }

    @SuppressLint({"NewApi"})
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Below API 23 there are no battery optimizations to be exempt from, so true; a missing
        // PowerManager gives false.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null || !powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
            return false;
        }
        return true;
    }
}
