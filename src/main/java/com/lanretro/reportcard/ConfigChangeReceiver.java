/*
 * Refreshes its fragment when a feature-configuration broadcast arrives and the fragment's feature
 * reports that the intent changes its configuration.
 */
package com.lanretro.reportcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfigChangeReceiver extends BroadcastReceiver {
    final ReportCardBaseFragment fragment;

    ConfigChangeReceiver(ReportCardBaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive( Context context,  Intent intent) {
        // Skips a fragment that is no longer attached, since refresh reaches the context and
        // views.
        if ( this.fragment.isAdded()) {
            String action = intent.getAction();
            if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(action)) {
                if ( this.fragment.getFeature().hasConfigChanged(intent)) {
                    this.fragment.refresh();
                }

            }
        }
    }
}
