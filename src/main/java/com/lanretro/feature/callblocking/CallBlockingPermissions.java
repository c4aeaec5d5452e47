/*
 * Serves the main call blocking screen: it defines the required permission set, sets up tabs, FAB
 * and action bar, launches the permission rationale screen, and reports Adobe analytics states.
 * requestPermissions records in the "CallBlocking" preferences that the phone and contact prompts
 * were shown, then starts PermissionRationaleActivity with a description that depends on the API
 * level. trackSettingsOpened and trackExit both tag their state with the string from
 * buildTrackingPoint, which reflects how the screen was opened and the current permission and
 * overlay status. onPermissionResult maps a result code onto showing or hiding the FAB.
 */
package com.lanretro.feature.callblocking;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.ActionBar;

import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

final class CallBlockingPermissions {
    @VisibleForTesting
    static String[] PERMISSIONS;
    private final CallBlockingActivity activity;
    private Context appContext;

    CallBlockingPermissions(@NonNull CallBlockingActivity activity) {
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    static {
        // Same split as the add-number screen: API 28 and above adds ANSWER_PHONE_CALLS to the
        // four base permissions.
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

    /**
     * Tabs and FAB are set up first, whatever the permission state; the action bar returned by the
     * activity is used without a null check, so the activity must have one.
     */
    public final void setupActionBar() {
        this.activity.setupTabs();
        this.activity.setupFab();
        CallBlockingActivity activity = this.activity;
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setCustomView(LayoutIds.custom_action_bar);
        activity.setActionBarTitle(activity.getString(StringIds.call_blocking_title));
    }

    public final void requestPermissions() {
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        factory.createPermissionChecker();
        // Both "prompted" flags are written before the rationale screen opens, so they are true as
        // soon as the prompt is launched, whatever the user then chooses.
        if (!PermissionUtils.hasAllPermissions(this.appContext, PERMISSIONS)) {
            factory = CallBlockingFactory.getInstance();
            factory.createCallStateTracker();
            this.appContext.getSharedPreferences("CallBlocking", Context.MODE_PRIVATE).edit().putBoolean("permission_phone_prompted", true).apply();
            factory = CallBlockingFactory.getInstance();
            factory.createCallStateTracker();
            this.appContext.getSharedPreferences("CallBlocking", Context.MODE_PRIVATE).edit().putBoolean("permission_contact_prompted", true).apply();
            Intent intent = new Intent(this.appContext, PermissionRationaleActivity.class);
            intent.putExtra("pa_title_id", this.activity.getString(StringIds.permission_title));
            // The API 28 description goes with the longer permission list that includes
            // ANSWER_PHONE_CALLS.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.putExtra("pa_description", this.activity.getString(StringIds.permission_description_api28));
            } else {
                intent.putExtra("pa_description", this.activity.getString(StringIds.permission_description));
            }
            intent.putExtra("pa_permissions", PERMISSIONS);
            // Request code 1 is a literal here; results from this screen come back to the activity
            // with that code.
            this.activity.startActivityForResult(intent, 1);
        }
    }

    public final void trackSettingsOpened() {
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        AdobeEventBuilder adobeAnalytics = factory.createAdobeAnalytics();
        adobeAnalytics.addHashtag(this.buildTrackingPoint()).trackState("call blocking");
    }

    public final void trackExit() {
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        AdobeEventBuilder adobeAnalytics = factory.createAdobeAnalytics();
        adobeAnalytics.addHashtag(this.buildTrackingPoint()).trackState("call blocking:exit");
    }

    /**
     * Builds a space-separated hashtag string: the touch point from the launching intent or
     * "#Manual", then one status tag. Example: no TOUCH_POINT extra, all permissions granted,
     * overlay not allowed gives "#CallBlocking #Manual #OverlayNotGranted".
     */
    private String buildTrackingPoint() {
        StringBuilder mBuilder = new StringBuilder("#CallBlocking ");
        // The extra key is the concatenation "mobileSecuritySdk.intent.extra.TOUCH_POINT".
        mBuilder.append(this.activity.getIntent().hasExtra("mobileSecuritySdk.intent.extra" + ".TOUCH_POINT") ? this.activity.getIntent().getStringExtra("mobileSecuritySdk.intent.extra" + ".TOUCH_POINT") : "#Manual");
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        factory.createPermissionChecker();
        if (!PermissionUtils.hasAllPermissions(this.appContext, PERMISSIONS)) {
            mBuilder.append(" #PermissionsNotGranted");
        } else {
            factory = CallBlockingFactory.getInstance();
            factory.createPermissionChecker();
            // Overlay permission is checked only once all runtime permissions are held, so
            // "#OverlayNotGranted" never appears together with "#PermissionsNotGranted".
            if (!PermissionUtils.canDrawOverlays(this.appContext)) {
                mBuilder.append(" #OverlayNotGranted");
            } else {
                mBuilder.append(" #Active");
            }
        }
        return mBuilder.toString();
    }

    /**
     * Result 0 shows the FAB; 1 falls through to 2 and both hide it, then fall into default, which
     * only breaks; any other value leaves the FAB as it is.
     */
    final void onPermissionResult(int resultType) {
        switch (resultType) {
            case 0:
                this.activity.showFab();
                return;
            case 1:
            case 2:
                this.activity.hideFab();
            default:
                break;
        }
    }
}
