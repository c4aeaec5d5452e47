package com.lanretro.feature.threatscanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

/**
 * Scans an app as soon as the system reports it installed or updated. ThreatScanner registers it
 * when it is initialised.
 */
final class PackageReceiver extends BroadcastReceiver {
    final ThreatScanner scanner;

    PackageReceiver(ThreatScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // the ADDED half of an update is followed by REPLACED, which scans it
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        SymLogger.debug("ThreatScanner", "Scanning new or updated app " + packageName);
        scanner.startScan(new ScanConfigBuilder().withPackage(packageName).build());
    }
}
