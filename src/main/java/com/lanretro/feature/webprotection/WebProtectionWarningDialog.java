package com.lanretro.feature.webprotection;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.lanretro.accessibilityhelper.AccessibilityHelper;

/**
 * A dialog fragment with a warning message for notifying
 * users that the accessibility service has not been enabled.
 * The dialog dismisses itself on resume once the accessibility service is enabled.
 */
public final class WebProtectionWarningDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog title includes the app name.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String appName = getString(Strings.appName);
        builder.setTitle(getString(Strings.accessibilityDialogTitle, appName));
        builder.setMessage(Strings.accessibilityDialogMessage);

        builder.setPositiveButton(Strings.accessibilityDialogPositiveButton, new WarningPositiveClickListener(this));
        builder.setNegativeButton(Strings.accessibilityDialogNegativeButton, new WarningNegativeClickListener(this));

        return builder.create();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the user returns from settings with the service enabled, the warning is no longer
        // needed and closes itself.
        if (AccessibilityHelper.isAccessibilityServiceEnabled(
                getActivity(), getActivity().getPackageName())) {
            dismiss();
        }
    }
}
