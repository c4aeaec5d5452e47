/*
 * Handles the call blocking entry card: opening the feature and choosing the status line the
 * fragment shows. openCallBlocking sends the user to one of four places: an unavailable dialog, a
 * sign-in flow, the call blocking activity, or the host's main activity to turn the feature on.
 * refreshStatus reads the block list counts and picks one status in a fixed priority: not
 * supported, disabled, permission required, sign-in required, then a normal status describing what
 * is blocked. Both methods go through CallBlockingFactory for their collaborators. The static
 * initializer chooses the permission sets once from the device API level.
 */
package com.lanretro.feature.callblocking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.callblocking.dialog.FeatureUnavailableDialog;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

final class CallBlockingEntryPresenter {
    private final DeviceSecurityCallBlockingEntryFragment fragment;
    private final Context context;
    private final PermissionUtils permissionManager;
    private final CallBlockingSyncController syncSettingController;
    /**
     * Permissions checked by refreshStatus. Both arrays are filled in the static initializer, and
     * the phone set depends on Build.VERSION.SDK_INT.
     */
    @VisibleForTesting
    static String[] phonePermissions;
    @VisibleForTesting
    static final String[] contactPermissions;

    /**
     * The context is taken from the fragment here, so the fragment must already be attached;
     * Fragment.getContext() returns null before that.
     */
    CallBlockingEntryPresenter(@NonNull DeviceSecurityCallBlockingEntryFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.permissionManager = CallBlockingFactory.getInstance().createPermissionChecker();
        this.syncSettingController = CallBlockingFactory.getInstance()
                .getCallBlockingFeature(context).getCallBlockingSyncSettingController();
    }

    final void openCallBlocking() {
        // On API level 28 and above the feature cannot be opened, so only the dialog is shown and
        // no intent is started.
        if (CallBlockingFactory.getInstance().getSdkVersion() >= 28) {
            FeatureUnavailableDialog dialog = new FeatureUnavailableDialog(context);
            dialog.show();
            return;
        }

        Intent intent;
        // When the feature is enabled, the user normally goes straight to CallBlockingActivity.
        if (CallBlockingFactory.getInstance().getCallBlockingFeature(context).isCallBlockingEnabled()) {
            // Logged in but the device is not bound: ask the user to sign in
            if (syncSettingController.isPermissionGranted() &&
                    CallBlockingSyncController.isLoggedInWithoutSync()) {
                CallBlockingFactory.getInstance().getActionHub().
                        startLoginOrRefresh(this.fragment.getActivity(), "#CallBlocking #SignIn");
                return;
            }
            intent = new Intent(this.context, CallBlockingActivity.class);
        } else {
           /* Call blocking is not enabled. */
            intent = new Intent(this.context,App.fromContext(this.context).getMainActivityClass());
            // When the feature is off, the host's main activity is opened with the GO_TO_FRAGMENT
            // action. The fragment type and touch point extras tell it where to land and where the
            // request came from.
            intent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
            intent.putExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 7);
            intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#CallBlocking #FeatureEntry");
        }

        this.fragment.startActivity(intent);
    }

    /**
     * Each branch ends in exactly one updateStatus call, and the first matching condition wins.
     * For example, with 3 numbers blocked and unknown numbers also blocked, all checks pass
     * through to the plural "numbers and unknown" string, which is formatted with 3.
     */
    final void refreshStatus() {
        // The dialog request arrives as a boolean extra on the activity's launch intent. The extra
        // is removed after the dialog is shown, so a later refresh on the same intent does not
        // show it again.
        if (this.fragment.getActivity().getIntent().getBooleanExtra("com.lanretro.feature.callblocking.intent.extra.SHOULD_SHOW_CB_REMOVAL_DIALOG", false)) {
            /**
             * Show the removal dialog when the starting intent asks for it.
             */
            FeatureUnavailableDialog dialog = new FeatureUnavailableDialog(this.context);
            dialog.show();
            //Remove the extra from the Intent.
            this.fragment.getActivity().getIntent().removeExtra("com.lanretro.feature.callblocking.intent.extra.SHOULD_SHOW_CB_REMOVAL_DIALOG");
        }

        BlockListRepository whiteList = CallBlockingFactory.getInstance().createWhitelistStore(this.context);
        long num = whiteList.countBlockedNumbers();
        boolean unknownBlocked = whiteList.isUnknownNumberBlocked();
        if (CallBlockingFactory.getInstance().getSdkVersion() >= 28) {
            String status = this.context.getString(StringIds.status_not_supported);
            this.fragment.updateStatus(ColorIds.status_not_supported, status, DrawableIds.ic_status_not_supported);
            return;
        }
        if (!CallBlockingFactory.getInstance().getCallBlockingFeature(this.context).isCallBlockingEnabled()) {
            String status = this.context.getString(StringIds.status_disabled);
            this.fragment.updateStatus(ColorIds.status_disabled, status, DrawableIds.ic_status_disabled);
            return;
        }

        // This first result is true if any permission in either group is missing. It is then
        // narrowed below.
        boolean needsPermission = !PermissionUtils.hasAllPermissions(this.context, phonePermissions)
                || !PermissionUtils.hasAllPermissions(this.context, contactPermissions);
        if (needsPermission) {
            // A permission counts as missing only after the user has been prompted for it
            CallBlockingFactory.getInstance().createCallStateTracker();
            // A missing phone permission only counts if the "permission_phone_prompted" preference
            // is set, meaning the user has already been asked.
            boolean permission_phone_prompted = this.context.getSharedPreferences("CallBlocking", Context.MODE_PRIVATE)
                    .getBoolean("permission_phone_prompted", false)
                    && !PermissionUtils.hasAllPermissions(this.context, phonePermissions);
            boolean permission_contact_prompted = false;
            // The contact group is checked only when the phone group did not already decide the
            // outcome.
            if (!permission_phone_prompted) {
                CallBlockingFactory.getInstance().createCallStateTracker();
                permission_contact_prompted = this.context.getSharedPreferences("CallBlocking", Context.MODE_PRIVATE)
                        .getBoolean("permission_contact_prompted", false)
                        && !PermissionUtils.hasAllPermissions(this.context, contactPermissions);
            }
            // Example: a phone permission is missing but was never prompted, and all contact
            // permissions are granted. Both flags are false, so no permission warning is shown and
            // evaluation moves on to the sign-in check.
            needsPermission = permission_phone_prompted || permission_contact_prompted;
        }

        if (needsPermission) {
            String status = this.context.getString(StringIds.status_permission_required);
            this.fragment.updateStatus(ColorIds.status_permission_required, status, DrawableIds.ic_status_permission_required);
        } else if (syncSettingController.isPermissionGranted() &&
                CallBlockingSyncController.isLoggedInWithoutSync()) {
            String status = this.context.getString(StringIds.status_sign_in_required);
            this.fragment.updateStatus(ColorIds.status_sign_in_required, status, DrawableIds.ic_status_sign_in_required);
        } else {
            String status;
            // getQuantityString takes the count as an int to choose the plural form, and receives
            // num again as the format argument.
            if (num > 0L && unknownBlocked) {
                status = this.context.getResources().
                        getQuantityString(ResourceConstants.status_numbers_and_unknown_blocked,(int) num, num);
            } else if (unknownBlocked) {
                status = this.context.getString(StringIds.status_unknown_numbers_blocked);
            } else if (num > 0L) {
                status = this.context.getResources().getQuantityString(ResourceConstants.status_numbers_blocked,(int) num, num);
            } else {
                status = this.context.getString(StringIds.status_no_numbers_blocked);
            }
            this.fragment.updateStatus(ColorIds.status_normal, status, DrawableIds.ic_status_normal);
        }
    }

    static {
        // On API level 28 and above, the phone set also needs ANSWER_PHONE_CALLS. The contact set
        // is the same in both branches.
        if (Build.VERSION.SDK_INT >= 28) {
            contactPermissions = new String[] {
                    "android.permission.READ_CONTACTS",
                    "android.permission.WRITE_CONTACTS"
            };
            phonePermissions = new String[]{
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.ANSWER_PHONE_CALLS",
                    "android.permission.CALL_PHONE"
            };
        } else {
            contactPermissions = new String[]{
                    "android.permission.READ_CONTACTS",
                    "android.permission.WRITE_CONTACTS"
            };
            phonePermissions = new String[]{
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.CALL_PHONE"
            };
        }
    }
}
