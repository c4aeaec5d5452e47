/*
 * Validates the display name as it is typed; an invalid name shows an error and disables the
 * dialog's positive button.
 */
package com.lanretro.feature.backup;

import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher
{
    final BackupDialogFragment fragment;
    final TextInputLayout layout;
    final String originalName;

    NameTextWatcher(BackupDialogFragment _fragment, TextInputLayout _layout, String _name)
    {
        fragment = _fragment;
        layout = _layout;
        originalName = _name;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s)
    {
        String newName = s.toString();
        // A name passes if it is empty, equals the original, or contains none of / \ < > * ? : " |
        // or a dot. "My.Phone" differs from the original and has a dot, so it is rejected. An
        // empty field is allowed, and RenameClickListener then sends no new name.
        if (!(TextUtils.isEmpty(newName) || newName.matches("^[^\\/\\\\<>\\*\\?\\:\"\\|\\.]+$") || originalName.equals
                (newName)))
        {
            layout.setError(fragment.getString(StringRes2.invalid_display_name));
            ((AlertDialog) fragment.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
        else
        {
            layout.setErrorEnabled(false);
            ((AlertDialog) fragment.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
    }
}
