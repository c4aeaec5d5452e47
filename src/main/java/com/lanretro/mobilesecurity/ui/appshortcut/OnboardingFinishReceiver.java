/*
 * Handles the onboarding-finished broadcast: it unregisters the shared static receiver from the
 * local broadcast manager, clears the field, and then asks its AppShortcutManager to rebuild the
 * shortcuts.
 */
package com.lanretro.mobilesecurity.ui.appshortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class OnboardingFinishReceiver extends BroadcastReceiver
{
    final AppShortcutManager manager;

    OnboardingFinishReceiver(AppShortcutManager manager)
    {
        this.manager = manager;
    }
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // initize the app shortcuts.
        LocalBroadcastManager.getInstance(manager.appContext).unregisterReceiver(AppShortcutManager.onboardingReceiver);
        // Cleared before refreshing so that, if the install still counts as fresh,
        // refreshShortcuts registers a receiver again instead of logging that one is already
        // registered.
        AppShortcutManager.onboardingReceiver = null;
        manager.refreshShortcuts();
    }
}
