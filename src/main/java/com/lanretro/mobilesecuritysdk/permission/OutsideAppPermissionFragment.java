/*
 * Handles the three permissions that are granted in system settings screens rather than by a
 * runtime request, acting only on the first permission in the arguments. onRationaleResult
 * finishes with success if the permission is already in effect; otherwise it sets settingsOpened
 * and opens the matching settings screen. onResume rechecks the permission on every resume: a
 * grant finishes with success, and once settingsOpened is set, a missing grant finishes with
 * denial. Both methods use the same hash-then-equals dispatch to map the permission to 0, 1 or 2.
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.mobilesecuritysdk.Strings;
import com.lanretro.symlog.SymLogger;

public class OutsideAppPermissionFragment extends PermissionRationaleFragment {
    private boolean settingsOpened;

    @Override // com.lanretro.mobilesecuritysdk.permission.PermissionRationaleFragment
    final void onRationaleResult(boolean rationaleAccepted) {
        String permission = getPermissions()[0];
        if (isPermissionGranted(permission)) {
            ((PermissionRationaleActivity) getActivity()).finishWithResult(true);
            return;
        }
        // Set before dispatch, so even when no settings screen could be opened, the next resume
        // without a grant finishes with denial.
        this.settingsOpened = true;
        // 65535 marks no match and falls to the default branch; each hash check only narrows the
        // candidate and equals confirms it, so a colliding string is not misrouted.
        char c = 65535;
        int hashCode = permission.hashCode();
        if (hashCode != -784330217) {
            if (hashCode != 1412417858) {
                if (hashCode == 1777263169 && permission.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
                    c = 1;
                }
            } else if (permission.equals("android.permission.BIND_ACCESSIBILITY_SERVICE")) {
                c = 0;
            }
        } else if (permission.equals("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            c = 2;
        }
        switch (c) {
            case 0:
                if (AccessibilityHelper.launchAccessibilitySettings(getContext())) {
                    // The grant intent is handed to AccessibilityListener only when the caller
                    // supplied one; onResume clears it again if the flow ends without a grant.
                    if (getArguments().containsKey("pa_intent_on_accessibility_grant")) {
                        AccessibilityListener.setOnAccessibilityGrantIntent((Intent) getArguments().getParcelable("pa_intent_on_accessibility_grant"));
                    }
                    Toast.makeText(getActivity(), getString(Strings.accessibility_enable_instruction, new Object[]{getString(Strings.accessibility_service_label)}), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(getActivity(), getString(Strings.accessibility_settings_not_found), Toast.LENGTH_LONG).show();
                return;
            case 1:
                new PermissionUtils();
                PermissionUtils.openUnknownSourcesSettings(getActivity());
                return;
            case 2:
                new PermissionUtils();
                PermissionUtils.requestIgnoreBatteryOptimization(getActivity());
                return;
            default:
                SymLogger.debug("OAPermissionFragment", "outside app permission " + permission + " not handled");
                return;
        }
    }

    @SuppressLint({"InlinedApi"})
    private boolean isPermissionGranted(String permission) {
        char c = 65535;
        int hashCode = permission.hashCode();
        if (hashCode != -784330217) {
            if (hashCode != 1412417858) {
                if (hashCode == 1777263169 && permission.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
                    c = 1;
                }
            } else if (permission.equals("android.permission.BIND_ACCESSIBILITY_SERVICE")) {
                c = 0;
            }
        } else if (permission.equals("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            c = 2;
        }
        // Any permission outside the three cases counts as not granted.
        boolean granted = false;
        if (c == 0) {
            return AccessibilityHelper.isAccessibilityServiceEnabled(getContext(), getActivity().getPackageName());
        }
        if (c == 1) {
            new PermissionUtils();
            return PermissionUtils.canInstallUnknownApps(getContext());
        }
        if (c == 2) {
            new PermissionUtils();
            granted = PermissionUtils.isIgnoringBatteryOptimizations(getContext());
        }
        return granted;
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        if (isPermissionGranted(getPermissions()[0])) {
            ((PermissionRationaleActivity) getActivity()).finishWithResult(true);
        } else if (!this.settingsOpened) {
        } else {
            // Clears the grant intent stored in onRationaleResult, and only in the case where it
            // was stored, before finishing with denial.
            if ("android.permission.BIND_ACCESSIBILITY_SERVICE".equals(getPermissions()[0]) && getArguments().containsKey("pa_intent_on_accessibility_grant")) {
                AccessibilityListener.setOnAccessibilityGrantIntent(null);
            }
            ((PermissionRationaleActivity) getActivity()).finishWithResult(false);
        }
    }
}
