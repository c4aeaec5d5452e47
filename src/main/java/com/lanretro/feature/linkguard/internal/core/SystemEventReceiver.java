/*
 * Reacts to package installs and removals and to the daily alarm set by BrowserManager, building a
 * fresh BrowserManager and EventDispatcher for each broadcast. On an install or removal that is
 * not an update, it compares the cached browser list with a fresh query and fires a
 * browser_list_changed event carrying the new list when they differ. On the alarm it checks
 * whether this app is the sole default browser.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanretro.feature.linkguard.internal.ui.UiFactory;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Listen to the installation, removal, default browser check events.
 * Internal use.
 */
public class SystemEventReceiver extends BroadcastReceiver {
    private static final String TAG = SystemEventReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        BrowserManager browserManager = new BrowserManager(context);
        EventDispatcher eventSender = new EventDispatcher(context);
        String action = intent.getAction();
        SymLogger.info(TAG, "onReceive: Received an event. action=" + action);

        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // Package updates arrive as a removal and an addition with EXTRA_REPLACING set, and
            // are skipped here.
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (!replacing) {
                // The cache must be read first, because queryBrowsers overwrites it with the new
                // result.
                List<ComponentName> cachedBrowsers = browserManager.getCachedBrowsers();
                List<ComponentName> browserList = browserManager.queryBrowsers(true);
                // Mutual containsAll compares the lists as sets, ignoring order and duplicates.
                if (!cachedBrowsers.containsAll(browserList) || !browserList.containsAll(cachedBrowsers)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("linkguard.event.data_extra", new ArrayList<>(browserList));
                    eventSender.fireEvent("linkguard.event.browser_list_changed", bundle);
                }
            }
        } else if ("alarm.default.browser.check".equals(action)) {
            // each 24 hour, check if the default browser is current feature.
            List<ComponentName> defaultBrowsers = browserManager.queryDefaultBrowsers();
            // Acts unless exactly one default was found and it belongs to this app; for example no
            // default at all, or a single default owned by another package, both trigger the
            // action.
            if (defaultBrowsers.size() != 1 || !defaultBrowsers.get(0).getPackageName().equals(context.getPackageName())) {
                UiFactory.getInstance();
                UiFactory.getCoreService(context).takeAction(0, Boolean.FALSE, null);
            }
        } else {
            SymLogger.warn(TAG, "onReceive(): unknown action received: " + action);
        }
    }
}
