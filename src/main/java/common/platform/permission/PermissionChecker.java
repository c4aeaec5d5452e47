package common.platform.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

/** Storage access from Android 11 on: all files access (the system's "manage all files"). */
public class PermissionChecker {

    public boolean hasStorageAccess() {
        return Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager();
    }

    public boolean hasPermission() {
        return hasStorageAccess();
    }

    /** The device has the settings screen where the user gives all files access. */
    public boolean shouldShowRationale(Activity activity) {
        return Build.VERSION.SDK_INT >= 30 && settingsIntent(activity).resolveActivity(activity.getPackageManager()) != null;
    }

    /** Opens that screen; the listener is told when the access changes. */
    public static void openSettings(Context context, AppOpsManager.OnOpChangedListener listener) {
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .startWatchingMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getPackageName(), listener);
        context.startActivity(settingsIntent(context));
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }
}
