package shared.feature.security.common;

import android.Manifest;
import android.content.Context;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import app.core.feature.security.PermissionSetupHelper;
import app.core.permission.DeviceAdminUtil;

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

    /** The Google Play scan's permissions: the same as the scans of storage. */
    public final String[] aagpPermissions = permissions;

    /** Whether the scans may read storage. */
    public boolean isStorageAccessGranted(Context context) {
        return isEnabled(context);
    }

    /**
     * Asks for the real-time scan's permissions through the rationale screen (the main screen's
     * setup); the result comes back to the fragment under the request code.
     */
    public void requestRealTimeScan(Fragment fragment, boolean firstRun, Integer returnActionId, int requestCode) {
        new PermissionSetupHelper().startPermissionFlow(fragment, firstRun,
                returnActionId == null ? 0 : returnActionId, requestCode);
    }

    /** Marks the real-time scan's first setup as still to show (true) or done (false). */
    public void updateRealTimeScanSetup(Context context, boolean pending) {
        new PermissionSetupHelper().setShowRationale(context, pending);
    }

    /**
     * Ransomware protection's setup: asks to make the app a device administrator, which ransomware
     * blocking needs; the result comes back under the request code.
     */
    public void requestRansomwareProtection(Fragment fragment, Integer returnActionId, int requestCode) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                        new DeviceAdminUtil(fragment.requireContext()).getAdminComponent());
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The Google Play scan's setup: asks for its permissions (request 6, the main screen's AAGP setup). */
    public void requestAagpSetup(Fragment fragment, Integer returnActionId) {
        requestRealTimeScan(fragment, false, returnActionId, 6);
    }
}
