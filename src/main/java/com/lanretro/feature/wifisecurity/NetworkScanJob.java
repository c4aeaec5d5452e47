/*
 * Runs a network security scan for the Wi-Fi network the device is on when the job is built, and
 * turns positive classifier findings into severity ids in a ThreatTypeCollector. The constructor
 * captures the SSID and BSSID, fills the severity table and sets scan options that list each
 * classifier in that table. onSuccess posts a ScanResultTask to the main thread no sooner than
 * five seconds after construction, and onFailure posts a ScanFailureTask at once. Both tasks check
 * that the SSID has not changed, call handleScanResults, and hand scanResult to jobCallback.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.lanretro.feature.threatscanner.ScanJob;
import com.lanretro.feature.threatscanner.ScanOptions;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.symlog.Logger;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NetworkScanJob extends ScanJob {

    final Context context;
    final ScanJobListener jobCallback;
    final boolean showMot;
    final int scanMode;
    final ThreatTypeCollector scanResult;
    final String networkName;
    /**
     * Maps each classifier name to the id that is recorded when that classifier reports a positive
     * result. Its keys are also the classifiers requested from the scanner, so an entry added here
     * is both requested and counted.
     */
    private final Map<String, Integer> threatSeverities = new ArrayMap<>(5);
    /**
     * Taken from uptimeMillis, the same clock onSuccess reads, so the five-second minimum delay is
     * measured on that clock.
     */
    private final long startTime;

    NetworkScanJob(@NonNull final Context context, final int scanMode, final boolean showMot,
                          @NonNull final ScanJobListener jobCallback) {
        this.context = context;
        this.scanMode = scanMode;
        this.showMot = showMot;
        this.jobCallback = jobCallback;
        startTime = SystemClock.uptimeMillis();
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiUtils();
        // The posted tasks compare this SSID with the current one, and when they differ they start
        // a new scan instead of reporting.
        networkName = WifiUtils.getCurrentSsid(context);
        WifiServiceLocator.getInstance();
        final WifiManager wifiManager = WifiServiceLocator.getWifiManager(context);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final String bssid;

        // With no connection info the BSSID stays null and is passed to the collector as null.
        if (wifiInfo == null) {
            bssid = null;
        } else {
            bssid = wifiInfo.getBSSID();
        }

        scanResult = new ThreatTypeCollector(networkName, bssid, this.scanMode);
        // Initialize threat severities depending on classifiers
        threatSeverities.put("ARPSpoofing", 5);
        threatSeverities.put("SSLStrip", 2);
        threatSeverities.put("SSLMITM", 1);
        threatSeverities.put("ContentTamper", 3);
        threatSeverities.put("DNSSpoof", 4);
        // Now, set the default scan params for this job.
        final ScanOptions defaultScanOption = new ScanOptions();
        defaultScanOption.addValue("type",
                "network");
        defaultScanOption.addValue("scan",
                "security");
        // Two values go under the same "scan" key, one for security and one for vulnerability.
        defaultScanOption.addValue("scan",
                "vulnerability");

        // Provide the network threat types we're looking for.
        for (String classifier : threatSeverities.keySet()) {
            defaultScanOption.addValue("include_classifier", classifier);
        }
        setParams(defaultScanOption);
    }

    @Override
    public void onSuccess(@NonNull final List<ScanAttributes> response) {
        super.onSuccess(response);
        Logger.debug("NetworkScanJob", "Scan result list size: " + response.size());

        // Post callback to the main thread, at least 5 seconds after the scan started.
        final long elapsedTime = SystemClock.uptimeMillis() - startTime;
        // For example, a response after 1200 ms gives a 3800 ms delay, while one after 7000 ms
        // gives -2000, which is clamped to 0 so the task posts at once.
        final long delay = Math.max(0L, 5000L - elapsedTime);
        new Handler(Looper.getMainLooper()).postDelayed(
                new ScanResultTask(this, response), delay);
    }

    @Override
    public void onFailure(@NonNull final List<ScanAttributes> response) {
        super.onFailure(response);
        Logger.warn("NetworkScanJob", "Failed to scan network.");

        // Post callback to the main thread.
        new Handler(Looper.getMainLooper()).post(
                new ScanFailureTask(this, response));
    }

    void handleScanResults(@NonNull final List<ScanAttributes> response) {
        WifiServiceLocator.getInstance();
        final WifiSecurityFeature wifiSecurityFeature = WifiServiceLocator.getWifiSecurityFeature(context);
        // Findings are recorded only when this status is 0; for any other status each result is
        // still logged but nothing is added.
        final int result = wifiSecurityFeature.getFeatureStatus();
        for (ScanAttributes scanAttributes : response) {
            final String name = scanAttributes.getName();
            final String confidence =
                    (String) scanAttributes.getAttribute("confidence");
            final String sentiment =
                    (String) scanAttributes.getAttribute("class");
            final String comment =
                    (String) scanAttributes.getAttribute("comment");
            // A non-zero priority marks that result as a failed check, so it is logged and skipped
            // before any classification.
            final int errorCode = scanAttributes.getPriority();
            if (errorCode != 0) {
                Logger.debug("NetworkScanJob", String.format(Locale.US,
                        "Failed to scan %s, Code: %d", name, errorCode));
                continue;
            }
            // Otherwise, we'll handle the scan results.
            Logger.debug("NetworkScanJob", String.format(Locale.US,
                    "Scanned %s, confidence: %s, sentiment: %s, comment: %s", name, confidence,
                    sentiment, comment));
            if (result == 0) {
                if (threatSeverities.containsKey(name)) {
                    // For example, a "DNSSpoof" result with class "positive" adds id 4, and a
                    // "negative" one adds nothing. A name missing from the table is logged as an
                    // error whatever its class.
                    if ("positive".equals(sentiment)) {
                        scanResult.addId(threatSeverities.get(name));
                    }
                } else {
                    Logger.error("NetworkScanJob", "Unknown threat: " + name);
                }
            }
        }
    }
}
