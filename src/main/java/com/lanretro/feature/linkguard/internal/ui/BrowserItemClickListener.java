/*
 * Handles a tap on a browser row by resolving the row's shown label back to a Browser through the
 * dialog. It then asks the core service to run action 3 with that browser, and PairBrowserCallback
 * continues the flow once the action reports back.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanretro.feature.linkguard.ViewIds;
import com.lanretro.feature.linkguard.internal.core.Browser;
import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;

final class BrowserItemClickListener implements AdapterView.OnItemClickListener
{
    final BrowserChooserDialog dialog;

    BrowserItemClickListener(BrowserChooserDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, final int position, final long id)
    {
        // The lookup goes by the text shown in the row, so that text must equal a name the
        // dialog's findBrowser recognizes.
        String browserName = ((TextView)view.findViewById(ViewIds.browserName)).getText().toString();

        Browser browser = this.dialog.findBrowser(browserName);
        if (browser != null)
        {
            UiFactory.getInstance();

            LinkGuardManager linkGuardManager = UiFactory.getCoreService(this.dialog);

            linkGuardManager.takeAction(3, browser, new PairBrowserCallback(this, browser));
        }
        else
        {
            // An unmatched name is treated as a broken invariant, so the tap fails loudly instead
            // of doing nothing.
            throw new AssertionError("The browser name shown in dialog DOES NOT match the one obtained from Browser.");
        }
    }
}
