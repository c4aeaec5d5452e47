/*
 * Continues the flow after the browser-pairing action succeeds or fails. On success, if the dialog
 * holds a url, it asks the core service to load that url with an action chosen from the intent's
 * link.type extra, and LoadLinkCallback logs the result. The dialog is finished at the end of both
 * outcomes.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.feature.linkguard.internal.core.Browser;
import com.lanretro.feature.linkguard.internal.core.Callback;
import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;
import com.lanretro.symlog.SymLogger;

final class PairBrowserCallback implements Callback
{
    final BrowserItemClickListener chooser;
    final Browser browser;

    PairBrowserCallback(BrowserItemClickListener chooser, Browser browser)
    {
        this.chooser = chooser;
        this.browser = browser;
    }

    @Override
    public final void onSuccess(@NonNull Object feedback)
    {
        SymLogger.debug(BrowserChooserDialog.TAG, "Set paired browser to: " + browser.getLabel(this.chooser.dialog.getApplicationContext()));

        // With an empty or null url there is nothing to open, so only the dialog is closed.
        if (!TextUtils.isEmpty(this.chooser.dialog.url))
        {
            UiFactory.getInstance();

            LinkGuardManager linkGuardManager = UiFactory.getCoreService(this.chooser.dialog);

            // This is the action for a missing or unlisted type: link.type 0, which is the
            // default, or 4 both keep 7, while link.type 2 maps to 6.
            int actionId = 7;

            // The link type extra selects which load action is requested
            switch (this.chooser.dialog.getIntent().getIntExtra("link.type", 0))
            {
                case 1:
                    actionId = 5;
                    break;

                case 2:
                    actionId = 6;
                    break;

                case 3:
                    actionId = 8;
                    break;
            }

            linkGuardManager.takeAction(actionId, this.chooser.dialog.url, new LoadLinkCallback(this));
        }
        // Runs whether or not a load was requested, so the dialog closes right after pairing.
        this.chooser.dialog.finish();
    }

    @Override
    public final void onFailure(int errorCode)
    {
        SymLogger.debug(BrowserChooserDialog.TAG, "Set paired browser to: " + browser.getLabel(this.chooser.dialog.getApplicationContext()));
        // On failure no link is loaded and the dialog just closes.
        this.chooser.dialog.finish();
    }
}
