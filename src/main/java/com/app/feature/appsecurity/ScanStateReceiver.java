package com.app.feature.appsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pritario.feature.appsecurity.ApkPriorInstallationScan;
import com.pritario.feature.appsecurity.MalwareFoundActivity;
import com.reliancejio.mobilesecurity.R;

import app.feature.security.core.MalwareTypeResolver;

/**
 * The prior-installation scan's listener of the threat scanner: when the scan of its APK ends,
 * a malicious file opens the malware dialog and a safe one goes on to the install.
 */
public class ScanStateReceiver extends BroadcastReceiver {

    private final ApkPriorInstallationScan activity;

    public ScanStateReceiver(ApkPriorInstallationScan activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (info == null || info.getInt("threatScanner.intent.extra.state") != 2
                || info.getInt("threatScanner.intent.extra.scan_type") != 0 || activity.apkPackageInfo == null) {
            return;
        }
        String path = activity.apkPackageInfo.applicationInfo.publicSourceDir;
        ApkScanner.Result result = info.getInt("threatScanner.intent.extra.param_scan_status_code") != 0 ? null
                : new ApkScanner().find(context, info.getInt("threatScanner.intent.extra.threat_index"));
        if (result != null && !path.equals(result.path)) {
            // another app's scan
            return;
        }
        activity.hideProgressAndUnregister();
        boolean done = true;
        if (result == null) {
            Toast.makeText(context, R.string.unable_to_install_package, Toast.LENGTH_LONG).show();
        } else if (result.malicious) {
            Intent malware = new Intent(context, MalwareFoundActivity.class);
            malware.putExtra("scan_path", result.path);
            malware.putExtra("file_category", result.category.name());
            malware.putExtra("malware_type", new MalwareTypeResolver(context).getMalwareType(result.path, true));
            malware.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(malware);
        } else {
            done = activity.installOrRequestPermission(result.path);
        }
        if (done) {
            activity.finish();
        }
    }
}
