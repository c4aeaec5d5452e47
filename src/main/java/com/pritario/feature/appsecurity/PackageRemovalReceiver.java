/*
 * Cancels the malware notification with id 2003 for a package when this receiver gets a package
 * broadcast. It does nothing when the feature is absent or hidden, or when the intent lacks data
 * or an action.
 */
package com.pritario.feature.appsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.security.antimalware.PermissionChecker;
import app.feature.security.core.AppProvider;
import com.lanretro.symlog.Logger;

/**
 * Receiver that captures the uninstalled app, so that we can
 * cancel the notification related to the uninstalled threat.
 */
public class PackageRemovalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AppSecurityFeature appSecurityFeature = AppProvider.Companion.getFeature(context);
        if (appSecurityFeature == null) {
            Logger.log("PackageRemovalReceiver", "feature is null");
            return;
        }
        if (appSecurityFeature.isHidden()) {
            Logger.log("PackageRemovalReceiver", "feature is hidden");
            return;
        }

        if (intent == null || intent.getData() == null || intent.getAction() == null) {
            Logger.log("PackageRemovalReceiver", "Intent is empty");
            return;
        }

        PermissionChecker canceller = new PermissionChecker(context);
        // For data "package:com.example.app", the encoded scheme-specific part is
        // "com.example.app", so the notification's tag must be the package name.
        canceller.getNotificationManager().cancel(intent.getData().getEncodedSchemeSpecificPart(), 2003);
    }
}
