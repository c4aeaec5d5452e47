/*
 * Closes the chooser dialog activity on any click of the view it is attached to.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.support.annotation.NonNull;
import android.view.View;

final class FinishOnClickListener implements View.OnClickListener
{
    final BrowserChooserDialog dialog;

    FinishOnClickListener(BrowserChooserDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(@NonNull View v)
    {
        this.dialog.finish();
    }
}
