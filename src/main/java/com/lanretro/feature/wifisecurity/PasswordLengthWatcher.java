/*
 * Enables the dialog's button only while the password text is at least 8 characters long,
 * rechecked on every text change.
 */
package com.lanretro.feature.wifisecurity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class PasswordLengthWatcher
    implements TextWatcher
{
    final WifiConnectDialog dialog;
    final Button button;

    PasswordLengthWatcher(WifiConnectDialog dialog, Button button)
    {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Example: 7 characters disables the button and 8 enables it; deleting back to 7 disables
        // it again.
        if(charsequence.length() >= 8)
        {
            button.setEnabled(true);
            return;
        } else
        {
            button.setEnabled(false);
            return;
        }
    }
}
