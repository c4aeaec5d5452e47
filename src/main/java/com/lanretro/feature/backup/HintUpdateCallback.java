/*
 * Resets the display-name field's hint from its string resource whenever a message arrives,
 * whatever the message contains.
 */
package com.lanretro.feature.backup;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;

final class HintUpdateCallback implements Handler.Callback
{
    final BackupDialogFragment fragment;

    HintUpdateCallback(BackupDialogFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        ((TextInputLayout) fragment.getDialog().findViewById(IdRes2.display_name_layout)).
                setHint(fragment.getString(StringRes2.display_name_hint));
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
