/*
 * Rebuilds the shortcuts through its AppShortcutManager when either the local update-shortcuts
 * action or a system locale change arrives.
 */
package com.lanretro.mobilesecurity.ui.appshortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class UpdateShortcutReceiver extends  BroadcastReceiver
{
    final AppShortcutManager manager;

    UpdateShortcutReceiver(AppShortcutManager manager)
    {
        this.manager = manager;
    }


    @Override
    public final void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();
        // Any other action, or a null one, is logged and ignored. Calling equals on the constant
        // keeps a null action from throwing.
        if (! ("mobileSecuritySdk.intent.action.UPDATE_APP_SHORTCUTS".equals(action) ||
                Intent.ACTION_LOCALE_CHANGED.equals(action)))
        {
            SymLogger.debug("AppShortcuts", "invalid intent received in UpdateAppShortcutReceiver");
            return;
        }
        // update app shortcut.
        manager.refreshShortcuts();
    }
}
