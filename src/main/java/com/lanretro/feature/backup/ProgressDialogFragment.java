/*
 * Shows a non-cancelable, indeterminate progress dialog whose message is stored in the fragment
 * arguments, so the message is still there when the fragment is recreated.
 */
package com.lanretro.feature.backup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {
    static final String EXTRA_PROGRESS_MSG = "EXTRA_PROGRESS_MSG";

    static ProgressDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_PROGRESS_MSG, message);
        ProgressDialogFragment f = new ProgressDialogFragment();
        f.setArguments(args);
        // Cancelling is blocked at both the fragment and the dialog level, so back presses and
        // outside taps do not dismiss the dialog.
        f.setCancelable(false);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString(EXTRA_PROGRESS_MSG);

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new ProgressDialogKeyListener(this));

        return dialog;
    }
}
