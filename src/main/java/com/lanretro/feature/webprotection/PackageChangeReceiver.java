package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/**
 * Updates the monitored browser components when a package is added, removed or replaced, and
 * refreshes the feature status when a browser came or went.
 */
final class PackageChangeReceiver extends BroadcastReceiver {

    PackageChangeReceiver(WebProtectionFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BrowserComponentManager manager = feature.mBrowserComponentManager;
        if (manager == null) {
            return;
        }
        if (manager.handlePackageChange(intent)) {
            SymLogger.debug("PackageChangeReceiver", "Browser package changed: " + intent.getAction());
            feature.updateFeatureStatus();
        }
    }

    private final WebProtectionFeature feature;
}
