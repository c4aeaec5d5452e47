/*
 * Dialog that states why access is needed and sends the user to the app's system settings page. It
 * reads permission_type from the arguments and inflates its own layout. It then picks the
 * statement text from that type before handing the view to MessageDialog.
 */
package com.pritario.feature.devicecleaner.framework;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.reliancejio.mobilesecurity.R;

import app.widgets.dialog.MessageDialog;

public class PermissionRequestDialogFragment extends DialogFragment {

  public String permissionType;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    permissionType = getArguments().getString("permission_type");

    MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View dialogView = inflater.inflate(R.layout.fragment_permission_request_dialog, null);
    TextView tv = (TextView) dialogView.findViewById(R.id.permission_request_text);
    // READ_PHONE_STATE and a null type each get a statement that includes the app name.
    // WRITE_EXTERNAL_STORAGE gets a fixed storage statement, and any other type keeps the text the
    // layout defines.
    if (permissionType != null) {
      if (permissionType.equals(Manifest.permission.READ_PHONE_STATE)) {
        tv.setText(dialogView.getContext()
              .getString(R.string.phone_permission_request_statement,
                  dialogView.getContext().getString(com.lanretro.ncpv2.R.string.app_name)));
      } else if (permissionType.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        tv.setText(R.string.external_storage_permission_request_statement);
      }
    } else {
      tv.setText(dialogView.getContext()
          .getString(R.string.default_permission_request_statement,
              dialogView.getContext().getString(com.lanretro.ncpv2.R.string.app_name)));
    }
    builder.params.view = dialogView;
    builder.setTitle(R.string.title_access_required);
    builder.setPositiveButton(getString(R.string.button_settings), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The package: scheme followed by this app's package name makes
        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details screen, where
        // permissions can be granted.
        Uri packageUri = Uri.parse("package:" +
            getActivity().getPackageName());
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            packageUri));
      }
    });
    // Close has no listener, so it never opens the settings screen.
    builder.setNegativeButton(R.string.button_close, null);
    return builder.create();
  }
}
