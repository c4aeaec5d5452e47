/*
 * On each focus change sends empty message 0 to the supplied handler; on gaining focus it first
 * sends the same message to the dialog fragment's own handler, so a gain posts two messages and a
 * loss posts one.
 */
package com.lanretro.feature.backup;

import android.os.Handler;
import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener
{
    final BackupDialogFragment fragment;
    final Handler handler;

    FocusChangeListener(BackupDialogFragment _fragment, Handler _handler)
    {
        fragment = _fragment;
        handler = _handler;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            fragment.handler.sendEmptyMessage(0);
        }
        handler.sendEmptyMessage(0);
    }
}
