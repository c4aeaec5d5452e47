/*
 * Shows or masks the password text each time the checkbox is clicked, depending on its new checked
 * state.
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

    PasswordVisibilityToggle(WifiConnectDialog wificonnectdialog, EditText edittext, AppCompatCheckBox appcompatcheckbox)
    {
        dialog = wificonnectdialog;
        passwordField = edittext;
        visibilityBox = appcompatcheckbox;
    }

    @Override
    public final void onClick(View view)
    {
        // Changing the transformation method can move the cursor, so the selection is saved first
        // and restored afterwards.
        int i = passwordField.getSelectionStart();
        int j = passwordField.getSelectionEnd();
        if(visibilityBox.isChecked())
            passwordField.setTransformationMethod(null);
        else
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
        passwordField.setSelection(i, j);
    }
}
