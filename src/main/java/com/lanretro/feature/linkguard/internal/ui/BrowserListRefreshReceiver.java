/*
 * Reacts to a broadcast by asking the core service to run action 2 with no argument. The result
 * goes to BrowserListLoadCallback along with the context that received the broadcast.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;

final class BrowserListRefreshReceiver extends BroadcastReceiver
{
    final BrowserChooserDialog dialog;

    BrowserListRefreshReceiver(BrowserChooserDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The request is made only while the dialog's receiver field is set.
        if (this.dialog.receiver == null)
        {
            return;
        }
        UiFactory.getInstance();

        LinkGuardManager linkGuardManager = UiFactory.getCoreService(context);
        linkGuardManager.takeAction(2, null, new BrowserListLoadCallback(this, context));
    }
}
