package com.pritario.feature.appsecurity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanretro.feature.threatscanner.ThreatScanner;

import shared.feature.security.common.SettingsStore;
import app.feature.security.core.PackageFilter;
import app.feature.security.core.AppProvider;
import app.feature.security.core.PackageRemovalHandler;
import com.lanretro.feature.threatscanner.ScanConfig;
import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.symlog.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Receiver for package installation, change and removal events.
 * Asks the threat scanner to scan installed or changed packages and
 * clears stored data of removed packages.
 */
@SuppressLint("UnsafeProtectedBroadcastReceiver")
public class PackageChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "PackageChangeProcessor";

    @Override
    public void onReceive(Context context, Intent intent) {

        AppSecurityFeature appSecurityFeature = AppProvider.Companion.getFeature(context);
        // Events are ignored until the feature exists and has been created.
        if (appSecurityFeature == null || !appSecurityFeature.isCreated()) {
            return;
        }

        // Used only by the PACKAGE_CHANGED branch.
        PackageFilter packageFilter = new PackageFilter(context, intent);

        String packageData = intent.getDataString();
        String action = intent.getAction();
        Logger.log(TAG, "Processing package data " + packageData);
        String packageName;

        if ((action == null) || (packageData == null)) {
            return;
        }
        if (!packageData.startsWith("package:")) {
            return;
        }

        // 8 is the length of "package:", so "package:com.example.app" gives "com.example.app".
        // Data of just "package:" gives an empty name.
        packageName = packageData.substring(8);

        switch (action) {

            case Intent.ACTION_PACKAGE_ADDED: {

                Logger.log(TAG, "Scanning just installed app");

                /*
                Build scan configuration for the package name, this would be used by threat
                        scanner lib to initiated the scan.
                 */
                ScanConfigBuilder builder = new ScanConfigBuilder();
                builder.withPackage(packageName);
                ScanConfig scanConfig = builder.build();
                /*
                Call threat scanner lib to initiate the scan
                 */
                ThreatScanner.getInstance().startScan(scanConfig);
                break;
            }
            case Intent.ACTION_PACKAGE_REMOVED: {
                Logger.log(TAG, "Processing package removal " + packageName);
                // True when the removal is part of an update. The flag is passed on so the handler
                // can tell an update from an uninstall.
                boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

                // Attempt to remove any traces of this package
                PackageRemovalHandler processor = new PackageRemovalHandler(context);
                processor.removePackage(packageName, isUpdate);

                // Remove the ignored flag from this app if it existed, unless it is being updated
                SettingsStore settingsStore = new SettingsStore(context);
                // The set returned by SharedPreferences must not be modified, so it is copied
                // first. Removing a name that is absent leaves the set unchanged, but it is still
                // written back.
                Set<String> ignoredMalware = new HashSet<>(
                        settingsStore.prefs.getStringSet("ignored_malware", new HashSet<>()));
                if (!isUpdate) {
                    ignoredMalware.remove(packageName);
                }
                settingsStore.prefs.edit().putStringSet("ignored_malware", ignoredMalware).apply();
                break;
            }
            case Intent.ACTION_PACKAGE_CHANGED: {
                Logger.log(TAG, "Processing package change " + packageName);

                // Filtered-out packages are neither scanned nor cleared.
                if (!packageFilter.accepts(packageName)) {
                    return;
                }

                if (new SettingsStore(context).isAutoScanEnabled()) {
                    int setting = context.getPackageManager().getApplicationEnabledSetting(packageName);
                    // If not disabled, scan the package (i.e. enabled/or whatever)
                    if ((setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                            || (setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)) {
                        // Package may be re-enabled

                        /*
                        Build scan configuration for the package name, this would be used by threat
                        scanner lib to initiated the scan.
                        */
                        ScanConfigBuilder builder = new ScanConfigBuilder();
                        builder.withPackage(packageName);
                        ScanConfig scanConfig = builder.build();
                        /*
                        Call threat scanner lib to initiate the scan
                        */
                        ThreatScanner.getInstance().startScan(scanConfig);
                    } else {
                        // Package could have been disabled
                        PackageRemovalHandler processor = new PackageRemovalHandler(context);
                        processor.removePackage(packageName, false);
                    }
                } else {
                    // With scanning off, a changed package is cleared the same way as a disabled
                    // one.
                    PackageRemovalHandler processor = new PackageRemovalHandler(context);
                    processor.removePackage(packageName, false);
                }
            }
        }
    }
}
