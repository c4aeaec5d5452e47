/*
 * Handles local PSL broadcasts for LinkGuardFeature. A feature-config change triggers a status
 * re-query and a possible switch-off, and a clear-all-data broadcast resets the feature.
 * buildIntentFilter supplies the two actions, and LinkGuardFeature registers the receiver with
 * LocalBroadcastManager in onCreate.
 */
package com.lanretro.feature.linkguard.feature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.VisibleForTesting;

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public class LinkGuardFeature$PslEventReceiver extends BroadcastReceiver
{
    final LinkGuardFeature feature;

    /**
     * Creates a receiver
     */
    public LinkGuardFeature$PslEventReceiver(LinkGuardFeature feature)
    {
        this.feature = feature;
    }

    @VisibleForTesting
    public static IntentFilter buildIntentFilter()
    {
        // Must list every action handled in onReceive; an action missing here is never delivered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        filter.addAction("psl.intent.action.CLEAR_ALL_DATA");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        switch (action)
        {
            case "psl.intent.action.FEATURE_CONFIG_CHANGED":
                // Both calls are made only when the feature reports a changed config. The status
                // query is issued before the switch-off request.
                if (feature.hasConfigChanged(intent))
                {
                    feature.refreshFeatureStatusForPsl();
                    feature.toggleLinkGuardForPsl();
                }
                break;
            case "psl.intent.action.CLEAR_ALL_DATA":
                // Clears the feature's preferences and rebuilds its core and UI managers.
                feature.reset();
                break;
            default:
                break;
        }
    }
}
