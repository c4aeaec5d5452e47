/*
 * Final step of the chooser flow: it receives the outcome of the link-load request made by
 * PairBrowserCallback, logs it with the dialog's url, and closes the dialog in either case. The
 * dialog is reached through the chain pairCallback, chooser, dialog.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.internal.core.Callback;
import com.lanretro.symlog.SymLogger;

final class LoadLinkCallback implements Callback
{
    final PairBrowserCallback pairCallback;

    LoadLinkCallback(PairBrowserCallback pairCallback)
    {
        this.pairCallback = pairCallback;
    }

    @Override
    public final void onSuccess(@NonNull Object feedback)
    {
        SymLogger.debug(BrowserChooserDialog.TAG, "Load link: " + this.pairCallback.chooser.dialog.url + " successfully.");
        this.pairCallback.chooser.dialog.finish();
    }

    @Override
    public final void onFailure(int errorCode)
    {
        // Failure only logs the error code; nothing is retried.
        SymLogger.error(BrowserChooserDialog.TAG, "Failed to load link: " + this.pairCallback.chooser.dialog.url + " errorCode: " + errorCode);
        this.pairCallback.chooser.dialog.finish();
    }
}
