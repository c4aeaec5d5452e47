/*
 * Shared base for both permission fragments. It loads the permission list from the pa_permissions
 * argument and shows a plain layout. Once the activity exists, it either goes straight to
 * onRationaleResult(false) or shows the rationale dialog first, whose positive button later calls
 * onRationaleResult(true).
 */
package com.lanretro.mobilesecuritysdk.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.mobilesecuritysdk.Layouts;

public abstract class PermissionRationaleFragment extends Fragment {
    private String[] permissions;
    private boolean rationaleDialogShown;

    abstract void onRationaleResult(boolean rationaleAccepted);

    @Override // android.support.v4.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.permissions = getArguments().getStringArray("pa_permissions");
    }

    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(Layouts.fragment_permission_rationale, viewGroup, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        // pa_permission_before_rationale defaults to true, so the dialog comes first only when a
        // caller sets it false and supplies both a title and a description.
        if (arguments.getBoolean("pa_permission_before_rationale", true) || !hasTitleAndDescription()) {
            onRationaleResult(false);
            return;
        }
        showRationaleDialog(arguments);
        // Lets InAppPermissionFragment skip showing the dialog again after a denial.
        this.rationaleDialogShown = true;
    }

    final String[] getPermissions() {
        return this.permissions;
    }

    final boolean hasTitleAndDescription() {
        // A missing key reads as the empty string, so both keys must be present and non-empty.
        return !TextUtils.isEmpty(getArguments().getString("pa_title_id", "")) && !TextUtils.isEmpty(getArguments().getString("pa_description", ""));
    }

    final boolean isRationaleDialogShown() {
        return this.rationaleDialogShown;
    }

    final void showRationaleDialog(Bundle bundle) {
        DialogFragment permissionRationaleDialog = new PermissionRationaleFragment$PermissionRationaleDialog();
        permissionRationaleDialog.setArguments(bundle);
        // Shown through the child fragment manager so that the dialog's getParentFragment returns
        // this fragment, which the click and key listeners depend on.
        permissionRationaleDialog.show(getChildFragmentManager(), "PermissionRationaleDialog");
    }
}
