/*
 * Defines the permissions the add-phone-number screen needs, picks them once when the class loads,
 * and either shows the screen's pages or launches a rationale screen to request them.
 * setupActionBar configures the bar and calls setupPages only when every listed permission is
 * already granted. requestPermissions starts PermissionRationaleActivity for a result only while
 * some permission is still missing. Two further methods write and read one boolean flag in the
 * "preference_common" shared preferences.
 */
package com.lanretro.feature.callblocking;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.ActionBar;

import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

final class CallBlockingAddPhonePermissions {
    @VisibleForTesting
    static String[] PERMISSIONS;
    /**
     * Request code passed to startActivityForResult, so the rationale screen's result reaches the
     * activity under this value.
     */
    static int REQUEST_CODE = 1;
    private final CallBlockingAddPhoneNumberActivity activity;
    /**
     * Application context taken once in the constructor and reused for every permission check and
     * for the rationale intent.
     */
    private Context appContext;

    CallBlockingAddPhonePermissions(@NonNull CallBlockingAddPhoneNumberActivity activity) {
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    static {
        // From API 28 the list also includes ANSWER_PHONE_CALLS, giving five entries instead of
        // four.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PERMISSIONS = new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            };
        } else {
            PERMISSIONS = new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            };
        }
    }

    final void setupActionBar() {
        CallBlockingAddPhoneNumberActivity mPermissions = this.activity;
        ActionBar actionBar = mPermissions.getSupportActionBar();
        // With no action bar the bar setup and title are skipped, but the permission check below
        // still runs.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setCustomView(LayoutIds.custom_action_bar);
            mPermissions.setActionBarTitle(mPermissions.getString(StringIds.add_phone_number_title));
        }
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        factory.createPermissionChecker();
        // Pages are built only when all of PERMISSIONS are held; otherwise setupPages is not
        // called here.
        if (PermissionUtils.hasAllPermissions(this.appContext, PERMISSIONS)) {
            this.activity.setupPages();
        }
    }

    final void requestPermissions() {
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        factory.createPermissionChecker();
        if (!PermissionUtils.hasAllPermissions(this.appContext, PERMISSIONS)) {
            // The rationale screen receives its title, description and the full permission array
            // through the "pa_" extras.
            Intent intent = new Intent(this.appContext, PermissionRationaleActivity.class);
            intent.putExtra("pa_title_id", this.activity.getString(StringIds.permission_title));
            intent.putExtra("pa_description", this.activity
                    .getString(StringIds.permission_description));
            intent.putExtra("pa_permissions", PERMISSIONS);
            this.activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Sets the flag to true; nothing in this class clears it, and isSmsUnsupported reads it with
     * false as the default.
     */
    final void markSmsUnsupported() {
        this.activity.getSharedPreferences("preference_common", Context.MODE_PRIVATE)
                .edit().putBoolean(
                        "pre_key_smsunsupport_on_kitkat+", true).apply();
    }

    final boolean isSmsUnsupported() {
        return this.activity.getSharedPreferences("preference_common", Context.MODE_PRIVATE)
                .getBoolean("pre_key_smsunsupport_on_kitkat+", false);
    }
}
