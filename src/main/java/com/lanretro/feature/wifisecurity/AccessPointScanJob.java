/*
 * Builds and completes the threat scanner job that rates the Wi-Fi access point the device is
 * connected to. The constructor records the current SSID, BSSID and an uptime start mark, and
 * creates the rating entry that is later handed to the listener. The scanner gets request options
 * from buildParams and the payload from getData, which holds SSID, BSSID, the matching scan
 * result's capabilities and the last known location. Results arrive through addMatches, posted
 * with a delay so at least five seconds pass after construction, or through removeMatches, posted
 * at once. Both post a ScanCompletionTask on the main thread. completeScan either starts a fresh
 * scan when the Wi-Fi has changed or copies the payload values into the rating, and it notifies
 * the listener in both cases.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lanretro.feature.threatscanner.ScanJob;
import com.lanretro.feature.threatscanner.ScanOptions;
import com.lanretro.starmobile.accesspoint.AccessPointComponent;
import com.lanretro.starmobile.accesspoint.AccessPointInput;
import com.lanretro.starmobile.accesspoint.EngineComponent;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * Scan job for access point.
 */
final class AccessPointScanJob extends ScanJob {

    /** Access point entry. */
    AccessPointScanResult rating;

    /** The SSID for saving rating results. */
    final String ssid;

    /** The app context. */
    final Context context;

    /** The listener. */
    final ScanJobListener listener;

    /** The uptime at which the scan job was created. */
    private final long startTimeMillis;

    /** The scanned access point BSSID. */
    private final String bssid;

    @Override
    public final Encoder getEncoder() {
        // Returns the same options as buildParams, which builds a new ScanOptions on every call.
        return buildParams();
    }

    /**
     * Constructs an access point scan job with the specified listener.
     *
     * @param context The application context.
     * @param listener The listener.
     */
    AccessPointScanJob(@NonNull Context context, @NonNull ScanJobListener listener) {
        this.context = context;
        this.listener = listener;

        // Retrieve the SSID
        ssid = WifiServiceLocator.getInstance().createWifiUtils().getCurrentSsid(context);
        // Uptime, not wall-clock time, so a change to the device clock cannot stretch or shorten
        // the throttle delay in addMatches.
        startTimeMillis = SystemClock.uptimeMillis();
        WifiInfo connectionInfo = WifiServiceLocator.getInstance().getWifiManager(context).getConnectionInfo();
        // With no connection info the BSSID stays null. In getData no scan result then matches,
        // because equals(null) is false, so no capabilities are sent.
        bssid = connectionInfo == null ? null : connectionInfo.getBSSID();

        // Created up front so the listener always receives an entry, even when completeScan skips
        // processing and the entry keeps only SSID and BSSID.
        rating = WifiServiceLocator.getInstance().createEntry(ssid, bssid);
    }

    @Override
    public final void addMatches(final List<ScanAttributes> scanAttributesList) {
        super.addMatches(scanAttributesList);
        SymLogger.debug(AccessPointScanJob.class.getSimpleName(),
                "Classification list size: " + scanAttributesList.size());

        // Throttle to make sure the animation plays for at least a few seconds even if the scan
        // result is ready before that.
        final long elapsedMillis = SystemClock.uptimeMillis() - startTimeMillis;
        // Worked example: if the result arrives 1200 ms after construction, the delay is 5000 -
        // 1200 = 3800 ms. If it arrives at 6000 ms, max(0, -1000) gives 0 and the task runs at
        // once.
        final long totalMillis = 5000L;
        final long delayMillis = Math.max(0, totalMillis - elapsedMillis);

        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs completion on the UI thread, whatever thread delivered
        // the matches.
        uiThreadHandler.postDelayed(new ScanCompletionTask(this, scanAttributesList), delayMillis);
    }

    @Override
    public final void removeMatches(final List<ScanAttributes> scanAttributesList) {
        super.removeMatches(scanAttributesList);
        SymLogger.error(AccessPointScanJob.class.getSimpleName(), "Failed to scan network.");
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        // The failure path skips the throttle and posts completion immediately with the failed
        // list.
        uiThreadHandler.post(new ScanCompletionTask(this, scanAttributesList));
    }

    @Override
    public final ScanOptions buildParams() {
        ScanOptions params = new ScanOptions();
        // request for access point rating
        params.addValue("type", "network");
        // set the scan type to "reputation" check
        params.addValue("scan", "reputation");

        return params;
    }

    @Override
    public final Object getData() {
        // Finding the correct access point capabilities
        List<ScanResult> ScanResultList = WifiServiceLocator.getInstance().getWifiManager(context).getScanResults();
        String capabilities = "";
        // The first result whose SSID and BSSID both equal the job's wins. If none matches,
        // capabilities stays empty and key 5 is left out of the payload.
        for(ScanResult curResult:ScanResultList){
            if(curResult.SSID.equals(ssid) && curResult.BSSID.equals(bssid)){
                capabilities = curResult.capabilities;
                break;
            }
        }

        // Without a last known location, 0 is sent for both coordinates.
        double latitude = 0;
        double longitude = 0;
        Location location = WifiServiceLocator.getInstance().createLocationHelper(context).getBestLastLocation();
        if(location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        AccessPointInput valueStore = new AccessPointScanInput();
        valueStore.put(1, ssid);
        valueStore.put(2, bssid);
        if(!TextUtils.isEmpty(capabilities)) {
            valueStore.put(5, capabilities);
        }
        // Latitude goes under key 4 and longitude under key 3, as written here.
        valueStore.put(4, latitude);
        valueStore.put(3, longitude);

        SymLogger.debug(AccessPointScanJob.class.getSimpleName(), "Payload:" + valueStore.toString());
        return valueStore;
    }

    @VisibleForTesting
    final void processScanResults(@NonNull List<ScanAttributes> scanAttributesList) {
        SymLogger.debug(AccessPointScanJob.class.getSimpleName(), "inside buildFromScanResult");
        EngineComponent payload;
        List<AccessPointComponent> threatList;

        for(ScanAttributes curAttributes:scanAttributesList){
            // Only attributes with priority 0 are parsed; any other priority is only logged. If
            // several have priority 0, the last one's values overwrite the earlier ones in the
            // entry.
            if(curAttributes.getPriority() == 0){
                payload = (EngineComponent) curAttributes.getAttribute("payload");
                int rating = (Integer) payload.get(22);
                this.rating.setRating(rating);

                int encryptionType = (Integer) payload.get(24);
                this.rating.setEncryption(encryptionType);

                SymLogger.debug(AccessPointScanJob.class.getSimpleName(), "Rating "
                        + rating);

                // If the rating is suspicious, we look for the threat name
                if(rating == -50){
                    threatList = (List<AccessPointComponent>) payload.get(23);

                    if(threatList != null) {
                        this.rating.setThreats(threatList);
                        for (AccessPointComponent currentThreat : threatList) {
                            String threatName = (String) currentThreat.get(1);
                            // Each threat is checked on its own, so one list can add both ids 7
                            // and 6, and a repeated name calls addId again.
                            if (threatName.equals("ApEvilTwin")) {
                                this.rating.addId(7);
                                SymLogger.debug(AccessPointScanJob.class.getSimpleName(),
                                        "suspicious Evil Twin detected");
                            }
                            else if(threatName.equals("ApPineapple")){
                                this.rating.addId(6);
                                SymLogger.debug(AccessPointScanJob.class.getSimpleName(),
                                        "suspicious Access Point detected");
                            }
                        }
                    }
                }
            }
            else{
                SymLogger.error(AccessPointScanJob.class.getSimpleName(), "Failed to scan network-Status: "
                        + curAttributes.getPriority());
            }
        }
    }

    /**
     * Starts a new scan if the device is now on another Wi-Fi than the scanned one, otherwise
     * processes the scan results. Notifies the listener in both cases.
     */
    final void completeScan(String scannedSsid, List<ScanAttributes> scanAttributesList) {
        String currentSsid = WifiServiceLocator.getInstance().createWifiUtils().getCurrentSsid(context);
        boolean rescanning;
        // A rescan is started only when the current SSID is non-empty and differs from the scanned
        // one. An empty current SSID, for example after disconnecting, falls through to normal
        // processing.
        if (!TextUtils.isEmpty(currentSsid) && !currentSsid.equals(scannedSsid)) {
            SymLogger.info(AccessPointScanJob.class.getSimpleName(),
                    "Rescan wifi network since we're in a new Wifi: " + currentSsid);
            Intent intent = new Intent(context, WifiScanService.class);
            intent.putExtra("JobName", "AccessPointScanJob");
            ContextCompat.startForegroundService(context, intent);
            rescanning = true;
        } else {
            rescanning = false;
        }
        // On rescan the listener receives the entry without parsing these results, so it holds
        // only what the constructor set.
        if (rescanning) {
            listener.onJobFinished("AccessPointScanJob", rating);
            return;
        }
        processScanResults(scanAttributesList);
        listener.onJobFinished("AccessPointScanJob", rating);
    }
}
