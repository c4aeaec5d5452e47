package shared.feature.security.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What app security's scans of storage need: the permissions they ask for, granted or not.
 */
public class AdvisorGpConfig {

    public final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /** True when every permission the scans need is granted. */
    public boolean isEnabled(Context context) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
