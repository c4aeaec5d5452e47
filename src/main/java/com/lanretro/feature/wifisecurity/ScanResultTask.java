package com.lanretro.feature.wifisecurity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.symlog.Logger;

import java.util.List;

/**
 * Runs on the main thread after a successful scan and always ends by calling onJobFinished exactly
 * once.
 */
final class ScanResultTask implements Runnable {
    /**
     * Scan job that posted this task.
     */
    final NetworkScanJob service;

    /**
     * List of scan results.
     */
    final List<ScanAttributes> results;

    ScanResultTask(final NetworkScanJob service, final List<ScanAttributes> results) {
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
        // An empty current ssid, such as when disconnected, does not count as a network change, so
        // the results are still reported.
        if (!TextUtils.isEmpty(currentNetworkId)) {
            if (!currentNetworkId.equals(service.networkName)) {
                shouldIgnore = true;
                Logger.info("NetworkScanJob", "Rescan wifi network since we're in a new Wifi: " + currentNetworkId);
                final Intent scanIntent = new Intent(service.context, WifiScanService.class);
                scanIntent.putExtra("ShowMOT", service.showMot);
                scanIntent.putExtra("JobName", "NetworkScanJob");
                // The new scan is a separate job; this one still finishes below with its collector
                // unchanged.
                ContextCompat.startForegroundService(service.context, scanIntent);
            }
        }

        if (shouldIgnore) {
            service.jobCallback.onJobFinished("NetworkScanJob", service.scanResult);
            return;
        }


        // The scan mode is recorded as a threat type before the threat ids are added; modes other
        // than 0 and 1 add nothing.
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
