package com.lanretro.feature.wifisecurity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.symlog.Logger;

import java.util.List;

/**
 * Main-thread follow-up to a failed scan; it mirrors ScanResultTask, so both paths report through
 * the same callback and rescan rule.
 */
final class ScanFailureTask implements Runnable {
    /**
     * Scan job that posted this task.
     */
    final NetworkScanJob service;

    /**
     * List of scan results.
     */
    final List<ScanAttributes> results;

    ScanFailureTask(final NetworkScanJob service, final List<ScanAttributes> results) {
        this.service = service;
        this.results = results;
    }

    @Override
    public void run() {
        // If scan result list is null, then just finish the job.
        if (results == null) {
            service.jobCallback.onJobFinished("NetworkScanJob", service.scanResult);
            return;
        }

        // Before firing callback, let's reassert wifi state before reporting
        // the findings.
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiUtils();
        final String currentNetworkId = WifiUtils
                .getCurrentSsid(service.context);
        boolean shouldIgnore = false;
        // As in ScanResultTask, an empty ssid skips the rescan and the failure list is still
        // processed.
        if (!TextUtils.isEmpty(currentNetworkId)) {
            if (!currentNetworkId.equals(service.networkName)) {
                shouldIgnore = true;
                Logger.info("NetworkScanJob", "Rescan wifi network since we're in a new Wifi: " + currentNetworkId);
                // Rescan the network
                final Intent scanIntent = new Intent(service.context, WifiScanService.class);
                scanIntent.putExtra("ShowMOT", service.showMot);
                scanIntent.putExtra("JobName", "NetworkScanJob");
                ContextCompat.startForegroundService(service.context, scanIntent);
            }
        }

        // Should we handle the callback, or just reschedule a job if network is different.
        if (shouldIgnore) {
            service.jobCallback.onJobFinished("NetworkScanJob", service.scanResult);
            return;
        }


        if (service.scanMode == 0) {
            service.scanResult.addThreatType(0);
        } else if (service.scanMode == 1) {
            service.scanResult.addThreatType(1);
        }

        // Call the methods that was meant to handle the scan results.
        service.handleScanResults(results);

        // Call the callback method to notify the results.
        service.jobCallback.onJobFinished("NetworkScanJob", service.scanResult);
    }
}
