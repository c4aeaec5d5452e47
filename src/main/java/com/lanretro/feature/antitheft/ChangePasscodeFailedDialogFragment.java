/*
 * A title-less dialog with a custom layout that reports a failed passcode change; its single
 * continue button dismisses it.
 */
package com.lanretro.feature.antitheft;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class ChangePasscodeFailedDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(AntiTheftLayouts.anti_theft_passcode_change_fail_dialog,
                (ViewGroup) getView(), false);
        Dialog dialog = new Dialog(getActivity(), AntiTheftStyles.dialog_theme);
        // The no-title feature must be requested before setContentView; Android rejects feature
        // requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        Button continueBtn = (Button) v.findViewById(AntiTheftIds.anti_theft_continue);
        continueBtn.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
