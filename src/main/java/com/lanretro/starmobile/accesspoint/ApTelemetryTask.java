/*
 * Runs on its own thread after a reputation lookup and writes telemetry for each access point in
 * the results the collector captured. It first applies optional server settings for traceroute
 * destinations and the captive portal check URL. Then, when scanners have logged entries on the
 * batch and the device has Wi-Fi info, it builds a collection key from the connected AP or from a
 * result whose field 22 is -50, and compares it with the single key kept in the token store. Only
 * a new key lets the second pass run: for every result it builds a rating map per scan type, runs
 * at most one successful traceroute for the current SSID, and hands the result to the telemetry
 * manager.
 */
package com.lanretro.starmobile.accesspoint;

import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$ApTelemetry;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.token.TokenStore;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.telemetry.TelemetryUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ApTelemetryTask collect telemetry.
 */
public final class ApTelemetryTask implements Runnable {

    /**
     * Taken from the batch in run and refreshed there; hasRepeatedSsid reads its scan list, so it
     * must be set before that call.
     */
    private WifiSnapshot wifiState;
    /**
     * Labels written into the rating map: run maps field 22 values -50, 110 and -110 to
     * suspicious, trusted and untrusted, and any other or missing value to unknown.
     */
    private static String SUSPICIOUS = "suspicious";
    private static String UNTRUSTED = "untrusted";
    private static String TRUSTED = "trusted";
    private static String UNKNOWN = "unknown";
    private final int retryLimit = 2;
    private final int maxAttempts = 3;
    /**
     * Default traceroute targets, tried in order by runTraceroute; a non-empty list from the
     * server configuration replaces the whole list.
     */
    private List<String> tracerouteDestinations = new ArrayList<String>() {
        {
            add("1.1.1.1");
            add("1.0.0.5");
        }
    };
    /**
     * Token store key under which the last collection key is kept, so a run that produces the same
     * key again is skipped.
     */
    public static String COLLECTION_KEY_NAME = "ap_telemetry_per_collection_key";
    private TokenStore telemetryStore;
    private ApTelemetryCollector collector = null;
    /**
     * Static, so a URL set from the configuration in one task stays in place for later tasks in
     * the same process.
     */
    public static String captivePortalCheckUrl = "http://connectivitycheck.gstatic.com/generate_204";
    /**
     * Static and rewritten for each result in run: reset to false, then set when an ApEvilTwin
     * component is untrusted or suspicious, or when a traceroute is run.
     */
    public static boolean tracerouteEligible = false;

    /**
     * Creates the task for the given collector.
     * @param collectorVal
     */
    public ApTelemetryTask(final ApTelemetryCollector collectorVal) {
        collector = collectorVal;
        // The store is built on the collector's context and keeps the last key across runs.
        telemetryStore  = new TokenStore(collector.context);
    }

    /**
     * Collects AP telemetry for the current reputation results.
     */
    @Override
    public final void run() {

        try {
            // Tags this thread's network traffic with the thread id so its sockets can be told
            // apart in traffic statistics.
            TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());

            // Without extra data the defaults stay. A parse or read failure is rethrown as a
            // StaplerException with code 12, which the outer catch logs, so this run ends before
            // any telemetry is written.
            byte[] extraData = collector.config.getExtraData("ApTelemetry");
            if (extraData != null) {
                try {
                    MobConfigProtobuf$ApTelemetry apTelemetry = MobConfigProtobuf$Payload.parseFrom(extraData).getApTelemetry();
                    if (apTelemetry != null) {
                        // An empty list from the server keeps the current destinations rather than
                        // clearing them.
                        if (apTelemetry.getTracerouteDestCount() != 0) {
                            tracerouteDestinations = apTelemetry.getTracerouteDestList();
                            StarMobileLog.info("AP Telemetry traceroute destinations updated to %s", tracerouteDestinations);
                        }

                        if (apTelemetry.hasCaptivePortalCheckUrl()) {
                            captivePortalCheckUrl = apTelemetry.getCaptivePortalCheckUrl();
                            StarMobileLog.info("AP Telemetry captive portal check url updated to %s", captivePortalCheckUrl);
                        }

                    }
                } catch (Throwable e) {
                    StarMobileLog.info("%s update extra data failed: %s", "ApTelemetry", e.getMessage());
                    throw new StaplerException(e, 12);
                }
            }
            String collectionKey = null;
            boolean alreadyCollectedTelemetry = true; // cleared only when a new collection key gets stored
            // Both maps are the collector's fields, set in onResult just before this thread
            // started, and share the same integer keys so each response can find its query.
            Map<Integer, QueryInfo> queryInfo = collector.scanData;
            Map<Integer, ResponseInfo> queryScanResults = collector.scanResultsMap;

            // Scan types that asked for telemetry are logged on the batch; with none, nothing is
            // collected.
            if (collector.scanContext.logs != null && !collector.scanContext.logs.isEmpty()) {
                wifiState = collector.scanContext.wifiHelper;
                wifiState.refresh(collector.context);

                WifiInfo wifiInfo = wifiState.wifiInfo;
                if (wifiInfo != null) {
                    /* collect telemetry for this ssid when connecting unless already collected telemetry */
                    if (TelemetryUploader.getInstance(collector.context).isEnabled()) {
                        // First pass, to find one key. A result for the AP the device is on gives
                        // a key with an empty label. Otherwise, a result whose field 22 is -50 and
                        // that has a named rated component gives a key ending in that component's
                        // name. The first such result stops the search.
                        Iterator<Map.Entry<Integer, ResponseInfo>> iterator2 = queryScanResults.entrySet().iterator();
                        boolean done = false;
                        while (!done && iterator2.hasNext()) {
                            Map.Entry<Integer, ResponseInfo> entry = iterator2.next();
                            QueryInfo qi = queryInfo.get(entry.getKey());
                            String bssid = (String) qi.get(2);
                            String ssid = (String) qi.get(1);
                            StarMobileLog.info("ssid: %s, bssid: %s", ssid, bssid);

                            ApQueryResult apResult = (ApQueryResult) entry.getValue();
                            StarMobileLog.info("current wifi: %s, %s", wifiInfo.getSSID(), wifiInfo.getBSSID());
                            if (bssid.equals(wifiInfo.getBSSID()) && AccessPointUtils.stripQuotes(ssid).equals(AccessPointUtils.stripQuotes(wifiInfo.getSSID()))) {
                                StarMobileLog.info("Generate collect telemetry key by connecting AP: %s, %s", ssid, bssid);
                                collectionKey = buildTelemetryKey(ssid, bssid, "");
                                done = true;
                            } else {
                                List<AccessPointComponent> rated = (List<AccessPointComponent>) apResult.get(23);
                                if (rated == null) {
                                    continue;
                                }
                                for (AccessPointComponent networkLocation : rated) {
                                    String networkLocationName = (String)networkLocation.get(1);
                                    Integer rating = (Integer)apResult.get(22);
                                    // The rating is read from the result, not the component, so
                                    // every named component of a -50 result qualifies and the
                                    // first one is used.
                                    if (networkLocationName == null || rating == null || rating != -50) {
                                        continue;
                                    }
                                    StarMobileLog.info("Generate collect telemetry key by rating: %d, %s", rating, networkLocationName);
                                    collectionKey = buildTelemetryKey(ssid, bssid, networkLocationName);
                                    done = true;
                                    break;
                                }
                            }
                            if (done) {
                                break;
                            }
                        }
                        // Only one key is remembered: the same key twice in a row is skipped, but
                        // keys A, B, A collect each time. With the uploader disabled no key is
                        // built and the flag stays true.
                        if (collectionKey != null && !collectionKey.isEmpty()) {
                            String previousCollectionKey = telemetryStore.getString(COLLECTION_KEY_NAME, null);
                            if (previousCollectionKey == null || !previousCollectionKey.equals(collectionKey)) {
                                telemetryStore.put(COLLECTION_KEY_NAME, collectionKey);
                                alreadyCollectedTelemetry = false;
                            }
                        }
                    }
                    if (alreadyCollectedTelemetry) {
                        StarMobileLog.info("Already collected telemetry before, skip this time");
                    } else {
                        String currentSsid = wifiInfo.getSSID();
                        Object tracerouteResult = null;

                        // Second pass, run for every result, not only the one that produced the
                        // key.
                        Iterator<Map.Entry<Integer, ResponseInfo>> iterator = queryScanResults.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, ResponseInfo> entry = iterator.next();
                            tracerouteEligible = false;
                            QueryInfo qi = queryInfo.get(entry.getKey());
                            String ssid = (String) qi.get(1);
                            String bssid = (String) qi.get(2);
                            String capabilities = (String) qi.get(5);
                            Map<String, String> rating = new HashMap<String, String>();
                            ApQueryResult apResult = (ApQueryResult) entry.getValue();

                            // Each logged scan type gets one entry: the label of the rated
                            // component with the same name, or unknown. For example, logs
                            // [ApPineapple, ApEvilTwin] with one ApEvilTwin component and field 22
                            // of -110 give {ApPineapple: unknown, ApEvilTwin: untrusted}.
                            for (String scanType : collector.scanContext.logs) {
                                boolean found = false;
                                List<AccessPointComponent> ratedNetworkLocations = (List<AccessPointComponent>) apResult.get(23);
                                if (ratedNetworkLocations != null) {
                                    for (AccessPointComponent networkLocation : ratedNetworkLocations) {
                                        String networkLocationName = (String) networkLocation.get(1);
                                        // A missing field 22 is recorded as "unknown".
                                        Integer conviction = (Integer) apResult.get(22);
                                        String convictionStr;
                                        if (conviction == null) {
                                            convictionStr = UNKNOWN;
                                        } else if (conviction == -50) {
                                            convictionStr = SUSPICIOUS;
                                        } else if (conviction == 110) {
                                            convictionStr = TRUSTED;
                                        } else if (conviction == -110) {
                                            convictionStr = UNTRUSTED;
                                        } else {
                                            convictionStr = UNKNOWN;
                                        }
                                        StarMobileLog.debug("conviction by %s is %s for ssid %s bssid %s", networkLocationName, convictionStr, ssid, bssid);
                                        if (networkLocationName != null) {
                                            if (networkLocationName.equals("ApEvilTwin")
                                                    && (convictionStr.equals(UNTRUSTED) || convictionStr.equals(SUSPICIOUS))) {
                                                tracerouteEligible = true;
                                            }
                                            if (scanType.equals(networkLocationName)) {
                                                rating.put(networkLocationName, convictionStr);
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!found) {
                                    rating.put(scanType, UNKNOWN);
                                }
                            }
                            // Traceroute is run only for a result on the current SSID, with Wi-Fi
                            // enabled and that SSID seen at least twice in the scan list. Once it
                            // returns non-null it is not run again, and that same value goes with
                            // the telemetry of every later result. A null value lets the next
                            // matching result try again.
                            if (AccessPointUtils.stripQuotes(ssid).equals(AccessPointUtils.stripQuotes(currentSsid))) {
                                if (!wifiState.wifiEnabled) {
                                    StarMobileLog.info("Wifi is not enabled, skip traceroute collection");
                                } else {
                                    if (tracerouteResult == null && hasRepeatedSsid(currentSsid)) {
                                        StarMobileLog.debug("Eligible to collect traceroute telemetry for %s",
                                                currentSsid);
                                        tracerouteResult = runTraceroute();
                                        tracerouteEligible = true;
                                    }
                                }
                            }
                            StarMobileLog.debug("collecting telemetry for SSID: %s BSSID %s capaibilties %s", ssid, bssid, capabilities);
                            // The uploader is checked again for each result, so results reached
                            // after it is disabled are not written.
                            if (!TelemetryUploader.getInstance(collector.context).isEnabled()) {
                                StarMobileLog.info("ApTelemetry: telemetry is not enabled. No collection will be done");
                            } else {
                                ApTelemetryManager.getInstance(collector.context).writeTelemetry(rating, tracerouteResult, ssid, bssid, capabilities, wifiState);
                            }
                        }
                    }
                }
            }
            StarMobileLog.debug("ApTelemetry: Done collecting telemetry!");
        } catch (CommonException e) {
            // Only these two exception types are caught here; any other leaves run and ends the
            // thread.
            StarMobileLog.error("%s do onPostResponse exception: %s", new Object[] {"ApTelemetry", e.getMessage()});
        } catch (StaplerException e) {
            StarMobileLog.error("%s do onPostResponse exception: %s", new Object[] {"ApTelemetry", e.getMessage()});
        }
    }

    /**
     * Returns the value for the first destination whose call does not throw, even if that value is
     * null. A destination that throws is logged and the next one is tried; null comes back when
     * all fail or the list is empty.
     */
    private Object runTraceroute() {
        for (String dest : tracerouteDestinations) {
            try {
                return AccessPointUtils.pingAndParse(dest);
            } catch (Exception e) {
                StarMobileLog.warn("Unable to traceroute to %s %s", dest, e.getMessage());
            }
        }
        return null;
    }

    /* Build the telemetry key to check if we already collected the same
     * telemetry last time.
    */
    private static String buildTelemetryKey(String ssid, String bssid, String rating) {
        // Hashes the SSID and appends the BSSID and label unchanged. For SSID Cafe, BSSID
        // aa:bb:cc:dd:ee:ff and label ApEvilTwin, the key is the prefix, then the hex SHA-256 of
        // Cafe, then aa:bb:cc:dd:ee:ffApEvilTwin.
        return "ApTelemetry" + IoUtils.toHex(IoUtils.sha256Bytes(ssid)) + bssid + rating;
    }

    /**
     * Checks whether at least two scan results carry the given SSID.
     * @param ssid
     * @return
     */
    private boolean hasRepeatedSsid(final String ssid) {

        // Uses the snapshot's scan list; when there is no list, there is no repeat.
        List<ScanResult> scanResults = wifiState.getScanResults();
        if (scanResults == null) {
            return false;
        }

        int count = 0;
        for (ScanResult sr : scanResults) {
            String sr_ssid = sr.SSID;
            // Compares with quotes stripped and case ignored, so Home and "home" count as two;
            // returns as soon as the second match is found.
            if (AccessPointUtils.stripQuotes(ssid).equalsIgnoreCase(AccessPointUtils.stripQuotes(sr_ssid))) {
                count++;
                if (count >= 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
