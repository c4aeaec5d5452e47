/*
 * Measures the current WiFi connection: runSpeedTest checks connectivity, reads the link speed,
 * picks a server with getBestServer, then runs ping, download and upload through a SpeedTester,
 * filling one NetworkCheck record that is kept in result and returned. getBestServer caches its
 * choice per SSID and BSSID in a local table, so repeat runs on the same access point skip the
 * server pings until that entry expires. Any failed step sets errorCode and errorMessage and makes
 * runSpeedTest return null. collectTelemetry forwards result, so it is meant to follow a run.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.db.TableHelper;
import com.lanretro.starmobile.dendrite.network.check.NetworkCheck;
import com.lanretro.starmobile.stapler.telemetry.TelemetryUploader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SpeedTest {
    public String jobName;
    public int state;
    public ApSpeedContract settings;
    protected Context context;
    protected Object result;
    public int errorCode;
    public String errorMessage;
    /**
     * Atomic so another thread can set it, but runSpeedTest reads it only once, after choosing the
     * server and before the ping, so a cancel set later in that run is not seen.
     */
    public final AtomicBoolean canceled = new AtomicBoolean(false);
    private final TableHelper cache;

    /**
     * Builds the default settings handed to SpeedTester, and a TableHelper over "APSpeed.db" that
     * getBestServer uses as its per-access-point cache.
     */
    public SpeedTest(Context context) {
        SpeedTestConfig map = new SpeedTestConfig();
        map.put(10, 0);
        map.put(101, 10);
        map.put(103, 0.2);
        map.put(104, 0.1);
        map.put(8, "test=test");
        map.put(201, 30);
        map.put(202, 15000);
        map.put(203, 0.3);
        map.put(204, 0.1);
        map.put(207, 10240);
        map.put(9, 4000);
        map.put(301, 5);
        map.put(302, 6000);
        map.put(303, 0.8);
        map.put(304, 0.0);
        map.put(305, 30 * 1024L);
        map.put(306, 30 * 1024 * 1024L);
        settings = map;
        this.context = context;

        jobName = "APSpeed";
        state = 0;

        ApSpeedTable table = new ApSpeedTable();
        cache = new TableHelper<>(
                this.context, "APSpeed.db", null, 1, table);
    }

    /**
     * result stays null until a run completes or the fallback ping succeeds, and it is passed on
     * as it stands. Nothing is recorded while the uploader reports itself disabled.
     */
    public final void collectTelemetry() {
        TelemetryUploader upLoader = TelemetryUploader.getInstance(context);
        if (upLoader.isEnabled()) {
            StarMobileLog.debug("Collect telemetry for %s", jobName);
            ApTelemetryCollector.getInstance(context).recordTelemetry(this.jobName, "neutral",
                    result);
        }
    }

    /**
     * Returns an unexpired, non-empty cached server for this access point. Otherwise it pings
     * every entry of servers, keeps the lowest value under key 100, and caches that. For example,
     * ssid "Home" and bssid "B1" give the key "Home, B1". An empty result is cached too, but the
     * isEmpty check treats it as a miss on the next call.
     */
    private String getBestServer(SpeedTester speedTester, String ssid, String bssid) {
        String bestServer = "";
        try {
            CachedApSpeed cachedApSpeed = (CachedApSpeed) cache.selectByKey(String.format("%s, %s", ssid, bssid));
            if (cachedApSpeed != null) {
                // Because the comparison is >=, an entry whose expiry equals the current time
                // still counts as valid.
                if (cachedApSpeed.expiration >= System.currentTimeMillis()) {
                    bestServer = cachedApSpeed.bestSvr;
                } else {
                    StarMobileLog.info("Cached best server is expired");
                }
            }

            if (!bestServer.isEmpty()) {
                return bestServer;
            }

            String fastestServer = "";
            // The server with the smallest value stored under key 100 is chosen; a server whose
            // ping test fails is never picked.
            double bestPing = Double.MAX_VALUE;
            // servers keeps insertion order, so probes follow the static block's order, and the
            // strict < keeps the earlier server on a tied ping.
            for (String server : servers.keySet()) {
                StarMobileLog.info("Accessing server %s", server);
                NetworkCheck pingTestResult = new SpeedRecord();
                if (speedTester.runPingTest(server, pingTestResult, true)) {
                    double ping = (Double) pingTestResult.get(100);
                    StarMobileLog.debug("Server: %s, ping: %.2f", server, ping);
                    if (ping < bestPing) {
                        bestPing = ping;
                        fastestServer = server;
                    }
                }
            }
            bestServer = fastestServer;

            // the chosen server is cached for three hours
            CachedApSpeed newCachedApSpeed = new CachedApSpeed();
            newCachedApSpeed.bestSvr = bestServer;
            // The expiry is 3 × 3600 × 1000 = 10,800,000 ms ahead; the L suffix makes the product
            // a long.
            newCachedApSpeed.expiration = System.currentTimeMillis() + 3 * 3600 * 1000L;
            newCachedApSpeed.ap = String.format("%s, %s", ssid, bssid);
            cache.insert(newCachedApSpeed);
            return bestServer;
        } catch (Exception ex) {
            StarMobileLog.error("Get or set best server failed", ex);
        } finally {
            // Runs on every path, including the early return of a cached server.
            cache.close();
        }

        // Reached only after an exception, returning whatever bestServer held then: a cached
        // server, a newly picked one, or the empty string.
        return bestServer;
    }

    /**
     * Each failed step sets errorCode and errorMessage and returns null. The error fields are
     * never cleared, so a non-null return can still carry an error code from this or an earlier
     * run.
     */
    public final NetworkCheck runSpeedTest() {
        StarMobileLog.info("1. Check network");
        boolean isNetworkGood = false;
        final String errorMsg;
        if (!NetworkUtils.isConnected(context)) {
            errorMsg = "Network is unavailable";
            setError(8, errorMsg);
        } else if (!NetworkUtils.isNetworkReachable()) {
            errorMsg = "Network is not reachable";
            setError(8, errorMsg);
        } else if (!NetworkUtils.isWifiConnected(context)) {
            errorMsg = "Network is not WiFi";
            setError(8, errorMsg);
        } else {
            isNetworkGood = true;
        }

        if (!isNetworkGood) {
            return null;
        }

        SpeedTester speedTester = new SpeedTester(context, settings);
        NetworkCheck networkCheckRec = new SpeedRecord();
        networkCheckRec.put(12, settings.get(10));
        StarMobileLog.info("2. Get link speed");
        int linkSpeed = 0;
        if (speedTester.wifiInfo != null) {
            linkSpeed = speedTester.wifiInfo.getLinkSpeed();
            StarMobileLog.info("Connected AP is %s, %s, Link speed is %d %s", speedTester.wifiInfo.getSSID(), speedTester.wifiInfo.getBSSID(), linkSpeed, "Mbps");
        }

        // wifiInfo being null also leaves linkSpeed at 0, so this check guards the wifiInfo calls
        // below.
        if (linkSpeed == 0) {
            setError(1, "Zero link speed");
            return null;
        }

        networkCheckRec.put(6, linkSpeed);
        networkCheckRec.put(4, speedTester.wifiInfo.getSSID());
        networkCheckRec.put(5, speedTester.wifiInfo.getBSSID());

        StarMobileLog.info("3. Get best server");
        String bestServer = getBestServer(speedTester, speedTester.wifiInfo.getSSID(), speedTester.wifiInfo.getBSSID());
        // Code 14 is set before the fallback ping, so even a successful fallback returns a record
        // with errorCode 14. Settings key 8 is overwritten with emptyPage on this instance and
        // stays that way for later runs.
        if (bestServer.isEmpty()) {
            setError(14, "No best speed test server");
            StarMobileLog.info("Test ping only with secondary server %s", secondaryServer);
            settings.put(8, emptyPage);
            setServerInfo(networkCheckRec, secondaryServer, "", "");
            if (speedTester.runPingTest(secondaryServer, networkCheckRec, false)) {
                result = networkCheckRec;
                return networkCheckRec;
            } else {
                final String errorMsg2 = "Test ping only failed";
                setError(2, errorMsg2);
            }
            return null;
        } else {
            // Provider and country come from the servers entry for the chosen key and go into
            // record keys 1 to 3 through setServerInfo.
            String country = servers.get(bestServer).get("country");
            String provider = servers.get(bestServer).get("provider");
            setServerInfo(networkCheckRec, bestServer, provider, country);
        }

        if (canceled.get()) {
            setError(6, "Job canceled");
            StarMobileLog.info("%s job canceled.", jobName);
            return null;
        }

        // start is taken after server selection, so the logged duration covers only the three
        // tests and the logging.
        long start = System.currentTimeMillis();
        try {
            StarMobileLog.info("4. Test ping and jitter");
            if (!speedTester.runPingTest(bestServer, networkCheckRec, true)) {
                setError(2, "Test ping failed");
                return null;
            }

            StarMobileLog.info("5. Test download");
            String url = speedTester.buildUrl(bestServer, "download");
            StarMobileLog.debug("Download URL: %s", url);
            if (!speedTester.runTest(url, "download", networkCheckRec)) {
                setError(2, "Test download failed");
                return null;
            }

            StarMobileLog.info("6. Test upload");
            url = speedTester.buildUrl(bestServer, "upload");
            StarMobileLog.info("Upload URL: %s", url);
            if (!speedTester.runTest(url, "upload", networkCheckRec)) {
                setError(2, "Test upload failed");
                return null;
            }
        } catch (Exception ex) {
            StarMobileLog.error("Speed test failed", ex);
            setError(2, ex.getMessage());
            return null;
        }

        result = networkCheckRec;

        // print result and log them
        StarMobileLog.debug("Speed test result:");
        StarMobileLog.debug("- MobConfig extra data version: %d", networkCheckRec.get(12));
        StarMobileLog.debug("- LinkSpeed: %d Mbps", networkCheckRec.get(6));
        StarMobileLog.debug("- Pings: %s", networkCheckRec.get(111));
        StarMobileLog.debug("- Ping: %.2f milliseconds", networkCheckRec.get(100));
        StarMobileLog.debug("- Jitter: %.2f milliseconds", networkCheckRec.get(10));
        StarMobileLog.debug("- Downloads: %s", networkCheckRec.get(211));
        StarMobileLog.debug("- Download: %d bytes in %d milliseconds, speed: %.2f Mbps",
                networkCheckRec.get(207),
                networkCheckRec.get(208),
                networkCheckRec.get(209));
        StarMobileLog.debug("- Uploads: %s", networkCheckRec.get(311));
        StarMobileLog.debug("- Upload: %d bytes in %d milliseconds, speed: %.2f Mbps",
                networkCheckRec.get(307),
                networkCheckRec.get(308),
                networkCheckRec.get(309));
        // Integer division yields whole seconds: 12,750 ms is logged as 12.
        StarMobileLog.debug("Speed test finished in %d seconds", (System.currentTimeMillis() - start) / 1000L);

        return networkCheckRec;
    }

    private void setError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    private static void setServerInfo(NetworkCheck testResult, String bestServer, String provider, String country) {
        testResult.put(1, bestServer);
        testResult.put(2, provider);
        testResult.put(3, country);
    }

    public static String secondaryServer = "http://clients3.google.com";
    public static String emptyPage = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title></title></head><body><body></html>";

    public static final Map<String, Map<String, String>> servers = new LinkedHashMap<>();

    static {
        Map<String, String> map1 = new LinkedHashMap<>();
        map1.put("country", "United States");
        map1.put("provider", "AT&T");
        servers.put("http://lax.speedtest.sbcglobal.net", map1);

        Map<String, String> map2 = new LinkedHashMap<>();
        map2.put("country", "Singapore");
        map2.put("provider", "MyRepublic");
        servers.put("http://speedtest.myrepublic.com.sg", map2);

        SpeedTestUtils.logServers(servers);
    }
}
