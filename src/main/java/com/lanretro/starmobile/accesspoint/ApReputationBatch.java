/*
 * Turns a list of scannable access points into reputation queries and runs them through a
 * QuerySession. For APs that arrive without coordinates but are visible on this device, it fills
 * in the device location first. The constructor wires the session once: three callbacks, then a
 * cache policy step, then an ApQueryHandler step that reports to ResultHandler and
 * CacheEvictionHandler, all of which receive this batch. execute builds one request per AP in
 * input order, runs them in one call and returns the accumulated results list.
 */
package com.lanretro.starmobile.accesspoint;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.QueryStep;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.shasta.step.QuerySession;
import com.lanretro.starmobile.common.shasta.db.TableHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ApReputationBatch {

    final TableHelper<ApQueryResult, String> resultStore;
    /**
     * Filled by runQueries and returned by execute. Nothing here clears it, so each execute call
     * on the same batch appends to what earlier calls added.
     */
    private final List<ApQueryResult> results;
    private final List<AccessPointScannable> apJobs;
    private final QuerySession queryEngine;

    private LocationProvider locationCollector;

    final QueryConfig shastaConfig;

    // For logging information
    public List<String> logs;

    /**
     * Public and refreshed per AP inside execute; it holds the connected WifiInfo and the last
     * scan results used to decide whether the device can supply a location.
     */
    public WifiSnapshot wifiHelper = new WifiSnapshot();

    public ApReputationBatch(QueryConfig shastaConfig,
                             TableHelper<ApQueryResult, String> resultStore, List<AccessPointScannable> apList) {

        this.shastaConfig = shastaConfig;
        this.resultStore = resultStore;
        apJobs = apList;

        locationCollector = new LocationProvider(shastaConfig.context);

        logs = new ArrayList<String>();

        QueryStep queryHandler = new ApQueryHandler(shastaConfig);
        queryHandler.addCallback(new ResultHandler(this));
        queryHandler.addCallback(new CacheEvictionHandler(this));
        // The cache policy shares the same result store, and it is added as a session step before
        // the query handler.
        CacheEntryPolicy cachePolicy = new CacheEntryPolicy(this, resultStore);
        results = new ArrayList<ApQueryResult>();
        queryEngine = new QuerySession(this);
        MobConfig mobConfig = MobConfigProvider.get(shastaConfig.context);

        queryEngine.addCallback(new PineappleApDetector(shastaConfig.context, mobConfig));
        queryEngine.addCallback(new ApEvilTwinScanner(shastaConfig.context, mobConfig));
        queryEngine.addCallback(new ApTelemetryCollector(shastaConfig.context, mobConfig));
        queryEngine.addStep(cachePolicy);
        queryEngine.addStep(queryHandler);
    }

    private void runQueries(QueryInfo[] requests) {
        // The whole array is handed over in one call. Each response is cast to ApQueryResult, so a
        // step returning any other ResponseInfo type ends in ClassCastException.
        List<ResponseInfo> reputationResults = queryEngine.execute(Arrays.asList(requests));
        for (ResponseInfo reputationResult : reputationResults) {
            results.add((ApQueryResult) reputationResult);
        }
    }

    /**
     * Query AP module.
     */
    public final List<ApQueryResult> execute() throws CommonException {
        // Index i of this array matches index i of apJobs.
        QueryInfo[] asyncQueries = new QueryInfo[apJobs.size()];

        for (int i = 0; i < apJobs.size(); i++) {

            AccessPointScannable info = apJobs.get(i);

            ApQueryRequest asyncRequest = new ApQueryRequest();
            String ssid = (String) info.get(1);
            String bssid = (String) info.get(2);

            // copy the data from the scannable object to the request.
            asyncRequest.put(1, ssid);
            asyncRequest.put(2, bssid);
            // The check runs after the puts, but the throw aborts the whole batch: no query is
            // sent for any AP, including those already prepared.
            if (ssid == null || bssid == null) {
                throw new CommonException("SSID or BSSID is empty", 701);
            }
            // Key 106 holds the plain concatenation, e.g. ssid "Cafe" and bssid
            // "aa:bb:cc:dd:ee:ff" give "Cafeaa:bb:cc:dd:ee:ff".
            asyncRequest.put(106, ssid + bssid);
            asyncRequest.put(5, info.get(5));

            // if location data is not available from the source, and
            // the ap being scanned is the current connected ap. Collects the
            // location data from this device.
            Object lat = info.get(4);
            Object lon = info.get(3);
            boolean foundOnLocalDevice = false;
            // The fallback runs when either coordinate is missing. If it finds no local match or
            // no device location, neither key 3 nor key 4 is set, even when one of them came from
            // the source.
            if (lat == null || lon == null) {
                StarMobileLog.info("current ap: %s, %s", ssid, bssid);
                // no lat lon from the source
                if (ssid != null && !ssid.isEmpty() && bssid != null && !bssid.isEmpty()) {
                    // when ssid and bssid are not null for both local and the source.
                    wifiHelper.refresh(shastaConfig.context);
                    WifiInfo currentAp = wifiHelper.wifiInfo;
                    // BSSIDs must match exactly. SSIDs match either as given or after stripQuotes
                    // on both sides, so a difference only in what stripQuotes removes still counts
                    // as a match.
                    if (currentAp != null && bssid.equals(currentAp.getBSSID())
                        && (ssid.equals(currentAp.getSSID())
                        || AccessPointUtils.stripQuotes(ssid).equals(AccessPointUtils.stripQuotes(currentAp.getSSID())))) {
                        // the ap being scanned is the current connected ap
                        foundOnLocalDevice = true;
                    } else {
                        // or the ap being scanned is scanned from Wifi manger
                        // and the ssid and bssid match
                        List<ScanResult> lastScanAps = wifiHelper.getScanResults();
                        // Only consulted when the connected AP does not match; a null scan list
                        // leaves foundOnLocalDevice false.
                        if (lastScanAps != null) {
                            ScanResult scanResult = AccessPointUtils.findScanResult(ssid, bssid, lastScanAps);
                            if (scanResult != null) {
                                foundOnLocalDevice = true;
                            }
                        }
                    }
                }

                if (foundOnLocalDevice) {
                    // A null location from the provider leaves the request without coordinates
                    // rather than failing.
                    Location currentLocation = locationCollector.getLocation();
                    if (currentLocation != null) {
                        StarMobileLog.info("set location from local collection: %s, %s",
                                currentLocation.getLatitude(),
                                currentLocation.getLongitude());
                        lat = currentLocation.getLatitude();
                        lon = currentLocation.getLongitude();
                        asyncRequest.put(4, lat);
                        asyncRequest.put(3, lon);
                    }
                }
            } else {
                // copy geo info if exists.
                asyncRequest.put(4, lat);
                asyncRequest.put(3, lon);
            }

            StarMobileLog.debug("Ap query, ssid: %s, bssid: %s", asyncRequest.get(1),
                    asyncRequest.get(2));
            // ApScanner stores the job id under key 104 and later pairs each result with its job
            // through this value.
            asyncRequest.put(104, info.get(104));
            asyncQueries[i] = asyncRequest;
        }
        StarMobileLog.debug("Start processing %d calls.", asyncQueries.length);

        runQueries(asyncQueries);
        // Returns the batch's own list, not a copy.
        return results;
    }

    /**
     * Appends to the public logs list, which grows for the life of the batch.
     */
    public final void addLog(String log) {
        logs.add(log);
    }
}
