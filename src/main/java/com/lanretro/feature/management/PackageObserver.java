/*
 * Listens for package broadcasts and forwards package removed and package replaced intents through
 * CollectorPrefs.forwardSystemIntent. Intents that arrive before the App's ManagementFeature
 * exists and reports itself created are dropped.
 */
package com.lanretro.feature.management;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.featurelib.App;
import com.lanretro.symlog.Logger;

public class PackageObserver extends BroadcastReceiver {
    private static final String TAG = "PackageObserver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.debug(TAG, "Intent is null");
            return;
        }

        String action = intent.getAction();
        // The application context must be an App for this cast to succeed.
        ManagementFeature feature = ((App) context.getApplicationContext())
            .getFeature(ManagementFeature.class);
        if (feature == null || !feature.isCreated()) {
            Logger.debug(TAG, "Either Feature is not initialized or created yet");
            return;
        }

        if (action.equals(Intent.ACTION_PACKAGE_REMOVED) ||
            action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            CollectorPrefs.forwardSystemIntent(context, intent);
        }
    }
}
