/*
 * Builds a custom title-less dialog that asks the user to set a device password. The seen flag is
 * written in onCreateDialog, so it is stored even if the user closes the dialog without acting,
 * and it is written again whenever the dialog is rebuilt. The set-password button launches the
 * system ACTION_SET_NEW_PASSWORD screen, and both buttons dismiss the fragment.
 */
package com.lanretro.feature.antitheft;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class DeviceLockDialogFragment extends DialogFragment
                implements View.OnClickListener
{

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Set the flag so that this dialog won't be displayed again
        RemoteWipePrefs.setBoolean(this.getActivity(),
                                   "is_device_screen_dialog_seen",
                                   true);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with attachToRoot false because the Dialog takes the view through
        // setContentView below.
        View root = inflater.inflate(AntiTheftLayouts.device_lock_dialog,
                                     (ViewGroup) getView(),
                                     false);

        // Build the dialog with no title
        final Dialog builder = new Dialog(getActivity(),
                                          AntiTheftStyles.dialog_theme);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(root);
        // Touching outside the dialog cancels it, which also counts as having seen it, because the
        // flag is already stored.
        builder.setCanceledOnTouchOutside(true);

        // Set up the click listeners for two buttons
        builder.findViewById(AntiTheftIds.device_lock_set_password_button).setOnClickListener(this);
        builder.findViewById(AntiTheftIds.device_lock_close_button).setOnClickListener(this);

        // Set the custom message
        Bundle extras = this.getArguments();
        // With no arguments the layout's own message stays. With arguments but no "dialog_message"
        // key, getString returns null and the text is cleared.
        if (extras != null)
        {
            TextView lockMessage = (TextView) builder.findViewById(AntiTheftIds.device_lock_message);
            lockMessage.setText(extras.getString("dialog_message"));
        }

        return builder;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == AntiTheftIds.device_lock_set_password_button)
        {
            // Launch Set Password Activity
            startActivity(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
        }
        // Dismisses for both buttons, including after starting the password screen.
        this.dismiss();
    }

}
