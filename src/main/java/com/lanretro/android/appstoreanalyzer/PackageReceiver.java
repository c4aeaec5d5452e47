/*
 * Reloads the manager's app search config when one of the configured app store packages is
 * installed or updated, ignoring all other packages and broadcasts without a package.
 */
package com.lanretro.android.appstoreanalyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

final class PackageReceiver extends BroadcastReceiver {
    final AppStoreManager manager;

    PackageReceiver(AppStoreManager appsManager) {
        manager = appsManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        new StringBuilder("PackageReceiver: action=").append(intent.getAction());
        Uri packageUri = intent.getData();
        if (packageUri == null) {
            SymLogger.warn("asm_AppStoreManager", "uri is null");
            return;
        }
        String packageName = packageUri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            SymLogger.warn("asm_AppStoreManager", "packageName is empty");
            return;
        }
        // Only packages listed by the current config matter; reloadConfig rebuilds
        // appStorePackageNames.
        if (!manager.appStorePackageNames.contains(packageName)) {
            return;
        }
        boolean reload = false;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // An ADDED broadcast with EXTRA_REPLACING is part of an update that also sends
            // ACTION_PACKAGE_REPLACED, so skipping it reloads once per update.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                reload = true;
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            reload = true;
        }
        if (reload) {
            manager.reloadConfig();
        }
    }
}
