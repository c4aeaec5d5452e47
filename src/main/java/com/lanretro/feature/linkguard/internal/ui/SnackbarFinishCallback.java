/*
 * Finishes the chooser dialog when its snackbar is dismissed by timeout. Dismissal by swipe,
 * action click, a manual call or a replacing snackbar leaves the dialog open.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;

final class SnackbarFinishCallback extends Snackbar.Callback
{
    SnackbarFinishCallback(BrowserChooserDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onDismissed(@NonNull Snackbar snackbar, int event)
    {
        if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT)
        {
            this.dialog.finish();
        }
    }

    final BrowserChooserDialog dialog;
}
