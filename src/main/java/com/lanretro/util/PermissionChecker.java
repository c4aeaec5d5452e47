package com.lanretro.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.analytics.Analytics.TrackerName;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * Permission checks and requests of program A's screens (written from its callers in call
 * blocking's earlier generation and the management notification's responder); the checks are the
 * SDK's PermissionUtils'.
 */
public class PermissionChecker {

    public boolean hasPermissions(Context context, String[] permissions) {
        return PermissionUtils.hasAllPermissions(context, permissions);
    }

    public boolean hasPermission(Context context, String[] permissions) {
        return PermissionUtils.hasAllPermissions(context, permissions);
    }

    public boolean allGranted(int[] grantResults) {
        return PermissionUtils.allGranted(grantResults);
    }

    public boolean shouldShowRationale(Activity activity, String[] permissions) {
        return PermissionUtils.shouldShowRationale(activity, permissions);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The permission group of the first permission: phone, contacts or SMS; else the permission.
     */
    public String getPermissionGroup(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return "";
        }
        String permission = permissions[0];
        if (Manifest.permission.READ_CONTACTS.equals(permission)
                || Manifest.permission.WRITE_CONTACTS.equals(permission)) {
            return Manifest.permission_group.CONTACTS;
        }
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                || Manifest.permission.CALL_PHONE.equals(permission)
                || Manifest.permission.READ_CALL_LOG.equals(permission)
                || Manifest.permission.WRITE_CALL_LOG.equals(permission)) {
            return Manifest.permission_group.PHONE;
        }
        if (Manifest.permission.READ_SMS.equals(permission)
                || Manifest.permission.RECEIVE_SMS.equals(permission)) {
            return Manifest.permission_group.SMS;
        }
        return permission;
    }

    /**
     * Reports the user's answer ("Granted" or "Denied") for a permission group of a feature.
     */
    public void reportPermissionResult(String permissionGroup, String result, String featureName) {
        Analytics.getInstance().sendEventWithLabel(TrackerName.APP_TRACKER, "Permission",
                permissionGroup + " " + result, featureName, 0);
    }

    /**
     * Opens the system settings of this app, where the user grants a permission the app asked for.
     *
     * @return false when no settings screen could be opened
     */
    public boolean launchAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
