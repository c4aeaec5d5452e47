package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanretro.symlog.SymLogger;

import java.util.concurrent.CountDownLatch;

/**
 * Scans one installed package, such as an app the system has just reported as installed or
 * updated, and reports it as scan type 0 with the id of the package's threat row.
 */
final class AppScanTask extends ThreatScanTask {
    private static final String LOG_TAG = "ThreatAppScanTask";

    private final Context context;
    private final StaplerWrapper wrapper;
    private final String packageName;
    private final CountDownLatch jobDone = new CountDownLatch(1);
    private volatile long threatId = -1;

    AppScanTask(Context context, StaplerWrapper wrapper, String packageName) {
        super(1);
        // ahead of a queued batch scan, after a patch being applied
        setOrder(12);
        this.context = context;
        this.wrapper = wrapper;
        this.packageName = packageName;
    }

    @Override
    protected final void onExecute() {
        PackageInfo info;
        // a path names an APK file that is not installed (app security's scan before install)
        boolean apkFile = packageName.startsWith("/");
        try {
            info = apkFile ? context.getPackageManager().getPackageArchiveInfo(packageName, 0)
                    : context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        if (info == null) {
            SymLogger.debug(LOG_TAG, "Package is gone: " + packageName);
            sendAppScanFinished(1, -1);
            return;
        }
        if (apkFile) {
            info.applicationInfo.sourceDir = packageName;
            info.applicationInfo.publicSourceDir = packageName;
        }
        ThreatScanner.ThreatType threatType = apkFile ? ThreatScanner.ThreatType.NonInstalledFile
                : (info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM
                | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
                ? ThreatScanner.ThreatType.InstalledSystemApp : ThreatScanner.ThreatType.InstalledNonSystemApp;
        CharSequence label = context.getPackageManager().getApplicationLabel(info.applicationInfo);
        ScanTarget target = new ScanTarget().setPackageOrPath(packageName).setThreatType(threatType)
                .setVersion(info.versionName).setSignature(label != null ? label.toString() : packageName);

        // The earlier result of the package gives way to this one, unless the user trusts it.
        ThreatScanner.getInstance().delete(ThreatUris.threatUri, String.format("%s = ? and %s != ?",
                "packageOrPath", "isTrusted"), new String[] {packageName, "1"});

        ScanJob job = new ThreatBatchScanTask(this, target);
        ThreatEngine engine = new ThreatEngine();
        engine.put(1, info.applicationInfo.publicSourceDir);
        engine.put(3, info);
        job.setCookie(engine);
        ScanOptions options = new ScanOptions();
        options.addValue("type", "apk");
        options.addValue("scan", "security");
        options.addValue("scan", "greyware");
        options.addValue("scan", "performance");
        options.addValue("scan", "reputation");
        job.setParams(options);
        if (!wrapper.addJob(job)) {
            sendAppScanFinished(1, -1);
            return;
        }
        try {
            jobDone.await();
        } catch (InterruptedException e) {
            SymLogger.debug(LOG_TAG, e.getMessage());
        }
        sendAppScanFinished(threatId < 0 ? 1 : 0, (int) threatId);
    }

    /**
     * Called by the Stapler job once it has stored its result; threatId is -1 when the scan
     * failed.
     */
    final void onScanned(long threatId) {
        this.threatId = threatId;
        jobDone.countDown();
    }

    private void sendAppScanFinished(int resultCode, int threatIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("threatScanner.intent.extra.param_scan_status_code", resultCode);
        bundle.putInt("threatScanner.intent.extra.scan_type", 0);
        bundle.putInt("threatScanner.intent.extra.threat_index", threatIndex);
        bundle.putInt("threatScanner.intent.extra.state", 2);
        ThreatScanner.getInstance().broadcastState(bundle);
        SymLogger.debug(LOG_TAG, "SendBroadCast App Scan Finished for " + packageName + " with status code = "
                + resultCode + " threatIndex = " + threatIndex);
    }

    /**
     * A request for a package that is already queued is dropped; requests for other packages are
     * kept (tasks of one class are otherwise taken as the same request).
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AppScanTask && packageName.equals(((AppScanTask) obj).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
