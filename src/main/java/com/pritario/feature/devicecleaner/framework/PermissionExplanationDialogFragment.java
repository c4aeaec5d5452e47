/*
 * Dialog that shows an explanation message and, on Continue, requests a permission through
 * PermissionHelper on behalf of the target fragment. The permission type and message come from the
 * argument keys permission_type and permission_explanation_message. Arguments must be set before
 * the dialog is created, because getArguments() is used directly.
 */
package com.pritario.feature.devicecleaner.framework;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.reliancejio.mobilesecurity.R;

import app.widgets.dialog.MessageDialog;

import cleaner.ui.PermissionListener;
import shared.mobile.cleaner.feature.home.PermissionHelper;

public class PermissionExplanationDialogFragment extends DialogFragment {
  public String permissionType;
  public PermissionHelper permissionRequester;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    permissionType = getArguments().getString("permission_type");
    final String permissionExplanationMessage =
        getArguments().getString("permission_explanation_message");
    MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
    builder.params.message = permissionExplanationMessage;
    builder.setTitle(R.string.permission_explanation_dialog_title);
    builder.setPositiveButton(
        getString(R.string.permission_explanation_dialog_button_continue),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The helper is created on the first click and reused afterwards; it is attached to
            // the target fragment with no listeners before the request is made.
            if (permissionRequester == null) {
              permissionRequester = new PermissionHelper();
            }
            permissionRequester.attach(
                getTargetFragment(),
                new PermissionListener[0]
            );
            permissionRequester.requestPermission(permissionType, false);
          }
        });
    // Cancel has no listener, so it never triggers a permission request.
    builder.setNegativeButton(R.string.permission_explanation_dialog_button_cancel, null);
    return builder.create();
  }
}
