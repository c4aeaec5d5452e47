/*
 * Shows or hides the password text to match the checkbox each time it is clicked, keeping the
 * cursor and selection where they were.
 */
package com.lanretro.feature.wifisecurity;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

final class PasswordVisibilityToggle
    implements android.view.View.OnClickListener
{
    final WifiConnectDialog dialog;
    final EditText passwordField;
    final AppCompatCheckBox visibilityBox;

    PasswordVisibilityToggle(WifiConnectDialog dialog, EditText passwordField, AppCompatCheckBox visibilityBox)
    {
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.visibilityBox = visibilityBox;
    }

    @Override
    public final void onClick(View view)
    {
        // The selection is captured before the transformation changes and reapplied afterwards, so
        // the cursor or selected range survives the toggle.
        int selectionStart = passwordField.getSelectionStart();
        int selectionEnd = passwordField.getSelectionEnd();
        if(visibilityBox.isChecked())
            passwordField.setTransformationMethod(null);
        else
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
        passwordField.setSelection(selectionStart, selectionEnd);
    }
}
