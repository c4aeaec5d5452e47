package com.lanretro.feature.callblocking.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lanretro.feature.callblocking.StringIds;

/**
 * A single-choice list of a setting's options. The picked option goes to the target fragment (a
 * SelectionListener) with the target request code, and the dialog closes.
 */
public class SettingDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String ARG_TITLE = "title";
    private static final String ARG_OPTIONS = "options";
    private static final String ARG_SELECTED = "selected";

    public static SettingDialogFragment newInstance(@NonNull String title, @NonNull String[] options,
                                                    int selectedIndex) {
        SettingDialogFragment fragment = new SettingDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArray(ARG_OPTIONS, options);
        args.putInt(ARG_SELECTED, selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setSingleChoiceItems(getArguments().getStringArray(ARG_OPTIONS),
                        getArguments().getInt(ARG_SELECTED), this)
                .setNegativeButton(StringIds.cancel_action, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (getTargetFragment() instanceof SelectionListener) {
            ((SelectionListener) getTargetFragment()).onItemSelected(getTargetRequestCode(), which);
        }
        dismiss();
    }
}
