/*
 * Rebuilds the app's dynamic launcher shortcuts from the features the current App exposes.
 * refreshShortcuts first disables every dynamic shortcut currently published. If the product still
 * counts as freshly installed, it then waits for onboarding to finish; otherwise it publishes each
 * feature's shortcut and registers an update receiver. Both receivers live in static fields, so
 * while a field is set no manager registers that receiver again, and the instance handed to it is
 * the manager that registered first.
 */
package com.lanretro.mobilesecurity.ui.appshortcut;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  manages the app shortcuts
 */
@TargetApi(25)
public final class AppShortcutManager
{
    /** receiver used to update shortcuts, e.g. in lang switch. */
    private static BroadcastReceiver updateReceiver;
    static BroadcastReceiver onboardingReceiver;
    /**
     * Application context, kept instead of the caller's context so the manager and its receivers
     * do not hold on to an activity passed in.
     */
    Context appContext;

    public AppShortcutManager(Context context)
    {
        appContext = context.getApplicationContext();
    }

    public final void refreshShortcuts()
    {
        // clear existing shortcuts.
        ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        // IDs are gathered first because ShortcutManager disables shortcuts by ID, not by
        // ShortcutInfo.
        List<String> shortcutIds = new ArrayList<>();
        for (ShortcutInfo si : shortcutManager.getDynamicShortcuts())
        {
            shortcutIds.add(si.getId());
        }
        // This runs before the branch below, so in the onboarding case the previously published
        // shortcuts stay disabled until a later refresh takes the other branch.
        shortcutManager.disableShortcuts(shortcutIds);
        // Called before ProductInfo.isFreshInstalled is read below.
        new PslInitializer().createProductInfo();

        if (ProductInfo.isFreshInstalled())
        {
            // register the onboarding finish receiver.
            SymLogger.debug("AppShortcuts", "on boarding not complete, register onboarding finish receiver");
            // The null check keeps repeated refreshes during onboarding from registering a second
            // finish receiver.
            if(onboardingReceiver == null)
            {
                onboardingReceiver = new OnboardingFinishReceiver(this);
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
                IntentFilter iff = new IntentFilter("psl.intent.action.CC_FLOW_FINISH");
                lbm.registerReceiver(onboardingReceiver, iff);
            }
            else
            {
                SymLogger.debug("AppShortcuts", "onboarding finish receiver registered already");
            }
        }
        else
        {
            // add all available shortcuts.
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            App currentApp = App.fromContext(appContext);
            // Features whose getAppShortcutInfo returns null are skipped, so an App with no
            // shortcut-bearing features publishes an empty list.
            for(Map.Entry<String, Feature> mapEntry : currentApp.getFeatures().entrySet())
            {
                Feature fe = mapEntry.getValue();
                ShortcutInfo feShortcutInfo = fe.getAppShortcutInfo();
                if(feShortcutInfo != null)
                {
                    shortcuts.add(feShortcutInfo);
                }
            }
            ShortcutManager shortcutManager1 = appContext.getSystemService(ShortcutManager.class);
            shortcutManager1.addDynamicShortcuts(shortcuts);
            // register for updating shortcuts.
            if (updateReceiver != null)
            {
                SymLogger.debug("AppShortcuts", "update shortcut receiver already registered");
                // Returning here skips only the registration; the shortcuts added above stay
                // published.
                return;
            }
            updateReceiver = new UpdateShortcutReceiver(this);
            IntentFilter filter = new IntentFilter("mobileSecuritySdk.intent.action.UPDATE_APP_SHORTCUTS");
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
            // Local registration covers the in-process update action sent through
            // LocalBroadcastManager.
            lbm.registerReceiver(updateReceiver, filter);

            // for local system language changed.
            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            // The locale broadcast comes from the system, and LocalBroadcastManager only delivers
            // broadcasts sent through it inside the process, so the same receiver is also
            // registered on the app context.
            appContext.registerReceiver(updateReceiver, filter);
        }
    }
}
