package common.platform.permission;

import android.os.Build;
import android.os.Environment;

/** Storage access from Android 11 on: all files access (the system's "manage all files"). */
public class PermissionChecker {

    public boolean hasStorageAccess() {
        return Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager();
    }
}
