/*
 * Collects a new four-character passcode twice in a dialog and uploads it when both entries match.
 * The host activity must implement AntiTheftCallback, and onAttach enforces this by rethrowing the
 * cast failure with a message. The continue button runs submitPasscode, which validates the input,
 * shows a non-cancelable progress dialog under a fixed tag and starts one upload through the
 * OxygenClient data manager with a PasscodeUploadCallback. dismissProgress removes that progress
 * dialog using the same tag. The text watchers and the editor-action listener on the fields are
 * each given this fragment.
 */
package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.oxygen.UploadTask;
import com.lanretro.symlog.Logger;

public class ChangePasscodeDialogFragment extends DialogFragment
        implements View.OnClickListener {
    /**
     * Non-null while an upload started here is pending. It blocks a second submit and is cleared
     * in onDestroyView.
     */
    UploadTask uploadTask = null;

    /**
     * Holds the last validated entry, set by validatePasscodes just before an upload.
     */
    String passcode = null;
    /**
     * Host activity, cast in onAttach; the cast fails immediately if the host does not implement
     * AntiTheftCallback.
     */
    AntiTheftCallback listener;
    TextView errorText;
    private TextInputLayout newPasscodeLayout;
    private TextInputLayout confirmPasscodeLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (AntiTheftCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onPasscodeChangeListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(LayoutRes.anti_theft_change_passcode_dialog,
                (ViewGroup) getView(), false);

        Dialog dialog = new Dialog(getActivity(), StyleRes.nortonSecurityDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        Button continueButton = (Button) dialogView.findViewById(IdRes
                .anti_theft_change_passcode_continue);
        Button cancelButton = (Button) dialogView.findViewById(IdRes.antitheft_change_button_cancel);
        errorText = (TextView) dialogView.findViewById(IdRes.antitheft_change_password_error_text);
        newPasscodeLayout = (TextInputLayout) dialogView.findViewById(IdRes.new_password_layout);
        newPasscodeLayout.setHint(getResources().getString(StringRes.anti_theft_enter_passcode));
        // Focusing the first field together with SOFT_INPUT_STATE_VISIBLE opens the keyboard as
        // soon as the dialog appears.
        newPasscodeLayout.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        confirmPasscodeLayout =
                (TextInputLayout) dialogView.findViewById(IdRes.confirm_password_layout);
        confirmPasscodeLayout.setHint(getResources().getString(StringRes.anti_theft_confirm_passcode));
        /**
         * adding the textwatcher for confirm passcode
         */
        confirmPasscodeLayout.getEditText().addTextChangedListener(new PasscodeTextWatcher(this));
        confirmPasscodeLayout.getEditText().setOnEditorActionListener(
                new PasscodeEditorActionListener(this));

        /**
         * adding textwatcher for new passcode
         */
        newPasscodeLayout.getEditText().addTextChangedListener(new NewPasscodeTextWatcher(this));
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        uploadTask = null;
    }

    final void submitPasscode()
    {
        // On invalid input this only shows the error. While an upload is pending it returns early,
        // so repeated taps start at most one upload.
        if (validatePasscodes())
        {
            if (uploadTask != null)
            {
                Logger.w("ChangePasscodeDialog", "there is already a upload task running.");
                return;
            }
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // The tag lookup avoids stacking a second progress dialog if one from an earlier
            // submit is still showing.
            if (fragmentManager.findFragmentByTag("ChangingPasscodeProgressDialog") == null) {
                DialogFragment progressFragment = new ProgressDialogFragment();
                progressFragment.setCancelable(false);
                progressFragment.show(fragmentManager, "ChangingPasscodeProgressDialog");
            }
            uploadTask = new PasscodeUploadCallback(this);
            // Writes the passcode as the Code value under /24/Features/Lock and uploads it, with
            // uploadTask as the callback.
            OxygenClient.getInstance().getDataManager()
                    .setValue("/24/Features/Lock", "Code", passcode).upload(uploadTask);

        }
    }

    final void dismissProgress() {
        // Looks up the dialog by the same tag that submitPasscode used. The result is null when it
        // is already gone, and then nothing happens.
        DialogFragment progressFragment = (DialogFragment) this.getActivity().getSupportFragmentManager().findFragmentByTag("ChangingPasscodeProgressDialog");

        if (progressFragment != null) {
            progressFragment.dismiss();
        }
    }

    private boolean validatePasscodes() {
        // Both fields must hold the same text of exactly four characters. For example, 1234 and
        // 1234 pass and store 1234 in passcode, while 1234 and 1243, or 123 and 123, show the
        // error text and return false.
        if (newPasscodeLayout.getEditText().getText().toString().equals(confirmPasscodeLayout.getEditText().getText().toString())
                && newPasscodeLayout.getEditText().getText().length() == 4 &&
                confirmPasscodeLayout.getEditText().length() == 4) {
            // INVISIBLE rather than GONE, so the error line keeps its space in the layout.
            errorText.setVisibility(View.INVISIBLE);
            passcode = newPasscodeLayout.getEditText().getText().toString();
            return true;
        } else {
            errorText.setText(StringRes.anti_theft_change_passcode_error);
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == IdRes.anti_theft_change_passcode_continue) {
            submitPasscode();
        } else if (i == IdRes.antitheft_change_button_cancel) {
            dismiss();
        }
    }

    /**
     * Indeterminate progress dialog shown by submitPasscode and removed by dismissProgress. The
     * caller sets its cancelability, not this class.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(StringRes.loading_process));
            return progressDialog;
        }
    }
}
