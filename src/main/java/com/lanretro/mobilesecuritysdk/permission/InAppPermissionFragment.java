/*
 * Requests ordinary runtime permissions and ends the host activity with granted or denied.
 * onRationaleResult finishes at once if everything is already held; otherwise it issues request
 * code 1. The result handler then finishes with success, shows the rationale dialog for a second
 * try, sends the user to the app settings screen, or finishes with denial. Going to settings sets
 * toastShown, which makes onResume count resumes and finish with denial on the second one unless
 * the permissions are held by then.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.lanretro.mobilesecuritysdk.Strings;

public class InAppPermissionFragment extends PermissionRationaleFragment {
    private boolean rationaleRequested;
    /**
     * Rationale state captured just before the request, so the result handler can compare it with
     * the state afterwards.
     */
    private boolean shouldShowRationale;
    private boolean toastShown;
    private int resumeCount = 0;
    private PermissionUtils permissionUtils = new PermissionUtils();

    @Override // com.lanretro.mobilesecuritysdk.permission.PermissionRationaleFragment
    final void onRationaleResult(boolean rationaleAccepted) {
        // Remembers whether the user accepted the rationale dialog, so a denial after acceptance
        // is not answered with the dialog again.
        this.rationaleRequested = rationaleAccepted;
        if (PermissionUtils.hasAllPermissions(getActivity(), getPermissions())) {
            ((PermissionRationaleActivity) getActivity()).finishWithResult(true);
            return;
        }
        this.shouldShowRationale = PermissionUtils.shouldShowRationale(getActivity(), getPermissions());
        requestPermissions(getPermissions(), 1);
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        if (PermissionUtils.hasAllPermissions(getActivity(), getPermissions())) {
            ((PermissionRationaleActivity) getActivity()).finishWithResult(true);
            return;
        }
        // Give up once the user has come back from the app settings without granting
        if (this.toastShown) {
            this.resumeCount++;
        }
        // Worked count: the first resume after toastShown is set raises resumeCount to 1 and
        // returns; the second raises it to 2 and finishes with denial, unless the grant check
        // above finished first.
        if (this.resumeCount <= 1) {
            return;
        }
        ((PermissionRationaleActivity) getActivity()).finishWithResult(false);
    }

    @Override // android.support.v4.app.Fragment
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionUtils.allGranted(grantResults)) {
                ((PermissionRationaleActivity) getActivity()).finishWithResult(true);
            } else if (!this.rationaleRequested && hasTitleAndDescription()) {
                // The dialog is skipped here when onActivityCreated already showed it before the
                // request.
                if (!isRationaleDialogShown()) {
                    showRationaleDialog(getArguments());
                }
            } else if (!this.shouldShowRationale && !PermissionUtils.shouldShowRationale(getActivity(), getPermissions())) {
                // Reached when the system suggested no rationale both before and after the
                // request, so the user is sent to the app details settings screen instead.
                if (PermissionUtils.openAppSettings(getActivity())) {
                    String missingPermission = "";
                    new PermissionUtils();
                    // Picks the first permission still missing to choose which settings hint to
                    // show; if none is missing, it stays empty and no toast is shown.
                    for (String permission : getPermissions()) {
                        if (!PermissionUtils.hasPermission(getContext(), permission)) {
                            missingPermission = permission;
                            break;
                        }
                    }
                    switch (missingPermission) {
                        case "android.permission.READ_CONTACTS":
                        case "android.permission.WRITE_CONTACTS":
                        case "android.permission.GET_ACCOUNTS":
                            Toast.makeText(getActivity().getApplicationContext(), Strings.contacts_permission_settings_hint, Toast.LENGTH_LONG).show();
                            break;
                        case "android.permission.READ_PHONE_STATE":
                        case "android.permission.CALL_PHONE":
                        case "android.permission.READ_CALL_LOG":
                        case "com.android.voicemail.permission.ADD_VOICEMAIL":
                        case "android.permission.PROCESS_OUTGOING_CALLS":
                        case "android.permission.USE_SIP":
                            Toast.makeText(getActivity().getApplicationContext(), Strings.phone_permission_settings_hint, Toast.LENGTH_LONG).show();
                            break;
                        case "android.permission.READ_EXTERNAL_STORAGE":
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                            Toast.makeText(getActivity().getApplicationContext(), Strings.storage_permission_settings_hint, Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                    // Set even when no hint toast was shown, such as for a permission outside the
                    // three groups, so the resume counter in onResume starts either way.
                    this.toastShown = true;
                    return;
                }
                // No activity handled the settings intent, so the flow ends with denial.
                Toast.makeText(getActivity(), getActivity().getString(Strings.app_settings_not_found), Toast.LENGTH_SHORT).show();
                ((PermissionRationaleActivity) getActivity()).finishWithResult(false);
            } else {
                ((PermissionRationaleActivity) getActivity()).finishWithResult(false);
            }
        } else {
            // Codes other than 1 do not come from this fragment's request.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
