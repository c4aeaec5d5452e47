/*
 * Measures latency, download throughput and upload throughput to a server over HTTP and writes the
 * results into a NetworkCheck under integer keys. buildUrl makes per-test URLs whose timestamp
 * query makes each request distinct. runTest opens a connection, dispatches to the ping, download
 * or upload routine, and disconnects afterwards. Round counts, durations, sizes and prune rates
 * come from the ApSpeedContract by numeric key. Per-round results are kept as SpeedRecord entries,
 * and aggregateSamples sorts, prunes and sums them into totals and a speed in Mbps. runPingTest
 * repeats pings and stores the raw samples, the jitter and a pruned average.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.dendrite.network.check.NetworkCheck;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedTester {
    /**
     * Values are fetched by numeric key and cast to Integer, Double, Long or String at each use,
     * so a key holding another type throws ClassCastException.
     */
    private final ApSpeedContract config;

    WifiInfo wifiInfo;

    SpeedTester(Context context, ApSpeedContract conf) {
        wifiInfo = NetworkUtils.getWifiInfo(context);
        config = conf;
    }

    /**
     * Build url with base url and destination.
     *
     * @param baseUrl make url based on this base url.
     * @param dest url destination(ping, download/upload).
     * @return a full domain url.
     */
    public final String buildUrl(String baseUrl, String dest) {
        // A null dest throws NullPointerException, and an unknown dest yields an empty string. For
        // the download URL, config key 9 fills both size slots, so a value of 350 gives
        // random350x350.jpg.
        switch (dest) {
            case "ping":
                return String.format("%s/speedtest/latency.txt?x=%s.0", baseUrl, System.currentTimeMillis());
            case "download":
                return String.format("%s/speedtest/random%sx%s.jpg?x=%s.0", baseUrl, config.get(9),
                        config.get(9), System.currentTimeMillis());
            case "upload":
                return String.format("%s/speedtest/upload.php?x=%s.0", baseUrl, System.currentTimeMillis());
            default:
                return "";
        }
    }

    /**
     * Run ping test.
     *
     * @param url the url to target server.
     * @param speedLog result will be stored in here.
     * @param withNewUrl whether get new ping url or not
     * @return true if this operation was ok, otherwise false.
     */
    public final boolean runPingTest(String url, com.lanretro.starmobile.dendrite.network.check.NetworkCheck speedLog,
            boolean withNewUrl) {
        ArrayList<Long> pingVals = new ArrayList<>();
        String pingUrl = url;
        int tries = 0;

        for (int i = 1; i <= (Integer) config.get(101); i++) {
            if (withNewUrl) {
                // With withNewUrl set, url is treated as a base and rebuilt on every round to get
                // a fresh timestamp. Otherwise the same complete url is reused.
                pingUrl = buildUrl(url, "ping");
            }

            // Stop after the second failed ping
            boolean success = runTest(pingUrl, "ping", speedLog);

            if (false == success) {
                // tries counts earlier failures. For example, with 10 rounds and failures in
                // rounds 3 and 7, the loop ends after round 7 with at most 5 samples.
                if (tries == 1) {
                    break;
                }
                tries++;
            } else {
                // After a successful ping, key 100 holds this round's half round-trip time, set by
                // measurePing.
                long ping = (long) speedLog.get(100);
                pingVals.add(ping);
            }
        }

        // At least two samples are required so the jitter divisor is at least 1.
        if (pingVals.size() < 2) {
            return false;
        }

        // The list is stored before sorting, so key 111 keeps the measurement order.
        speedLog.put(111, pingVals.toString());

        // Calculate jitter
        int jitterSum = 0;
        for (int i = 0; i < pingVals.size(); i++) {
            // The loop stops before the last element, so it sums n-1 consecutive gaps.
            if (i + 1 > pingVals.size() - 1) {
                break;
            }
            // Samples are already half the round trip, so pings of 31 and 40 give 40 - 31 = 9.
            jitterSum += Math.abs(pingVals.get(i + 1) - pingVals.get(i));
        }

        // The gap sum is averaged over n-1 and rounded to two decimals. Pings of 31, 40 and 36
        // give gaps of 9 and 4, so 13*100/2 = 650, which becomes 6.5.
        double jitter = (double) (Math.round(jitterSum * 100.0 / (pingVals.size() - 1))) / 100.0;
        speedLog.put(10, jitter);
        StarMobileLog.debug("Jitter: " + jitter);

        // Prune by the configured rates, then average the kept pings
        double rateLow = (double) config.get(103);
        double rateHigh = (double) config.get(104);
        Collections.sort(pingVals);
        List pruned = SpeedTestUtils.pruneSamples(pingVals, rateLow, rateHigh);

        StarMobileLog.debug("Pings: " + String.valueOf(pruned));
        // The mean is rounded to whole milliseconds and stored as a Double under 100, replacing
        // the last single sample.
        Double pingAvg = (double) Math.round((double) SpeedTestUtils.sumValues(pruned) / (double) pruned.size());
        speedLog.put(100, pingAvg);

        return true;
    }

    /**
     * Run a test. E.g. measure ping, download speed and upload speed to server over http.
     *
     * @param url URL of target server.
     * @param dest measurement test destination(ping, download, or upload).
     * @param log speed test results will be stored in here.
     * @return speed test result, true if test is fine, otherwise false.
     */
    final boolean runTest(String url, String dest, NetworkCheck log) {
        HttpURLConnection conn = null;
        try {
            // start is taken before the connection is created, so the timing covers connection
            // setup, the request and the wait until getResponseCode returns.
            long start = System.currentTimeMillis();
            conn = openConnection3(url);
            switch (dest) {
                case "ping":
                    return measurePing(conn, start, log);
                case "download":
                    return runDownload(conn, log);
                case "upload":
                    return runUpload(conn, url, log);
                default:
                    return false;
            }
        } catch (MalformedURLException e) {
            StarMobileLog.error("Malformed URL", e);
            return false;
        } catch (Exception e) {
            StarMobileLog.error("Unaware exception encountered", e);
            e.printStackTrace();
            return false;
        } finally {
            // Only the connection opened here is disconnected in this finally block. runUpload
            // disconnects the replacement connections it opens itself.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private boolean measurePing(HttpURLConnection conn, long start, NetworkCheck speedLog) {
        try {
            if (conn.getResponseCode() == 200) {
                // Ping half of rtt
                speedLog.put(100, (System.currentTimeMillis() - start) / 2);
                InputStreamReader read = new InputStreamReader(conn.getInputStream());
                BufferedReader reader = new BufferedReader(read);
                // Config key 8 holds the expected body. Lines are concatenated without
                // terminators, so a multi-line body is compared as a single string.
                String expected = (String) config.get(8);

                StringBuilder sb = new StringBuilder(expected.length() + 1);
                String tmp;
                while ((tmp = reader.readLine()) != null) {
                    sb.append(tmp);
                }
                read.close();
                return sb.toString().equals(expected);
            }
        } catch (SocketTimeoutException e) {
            StarMobileLog.warn("Server is unreachable", e);
        } catch (IOException e) {
            StarMobileLog.warn("IOException when visit server", e);
        }

        return false;
    }

    private boolean runDownload(HttpURLConnection conn, NetworkCheck log) {
        try {
            if (conn.getResponseCode() == 200) {
                BufferedInputStream stream = new BufferedInputStream(conn.getInputStream());
                int bufSize = (int) config.get(207);
                byte[] buffer = new byte[bufSize];
                int downRounds = (int) config.get(201);
                // The single response stream is split into time slices by integer division: 10000
                // ms over 4 rounds gives 2500 ms each. A round count of 0 throws
                // ArithmeticException.
                int eachDuration = (int) config.get(202) / downRounds;
                ArrayList<NetworkCheck> downLogs = new ArrayList<>();

                for (int i = 1; i <= downRounds; i++) {
                    int bytesRead = 0, bytesReadPerTime = 0;
                    long startTime = System.currentTimeMillis();
                    try {
                        // Time is checked before each read, so a round can overrun eachDuration by
                        // one blocking read, which the 20 s read timeout bounds.
                        while ((System.currentTimeMillis() - startTime) <= eachDuration
                                && (bytesReadPerTime = stream.read(buffer, 0, bufSize)) != -1) {
                            bytesRead = bytesRead + bytesReadPerTime;
                        }
                    } catch (SocketTimeoutException e) {
                        // A timeout ends all rounds but keeps the samples already collected.
                        StarMobileLog.warn("Download server is unreachable", e);
                        break;
                    }

                    long duration = System.currentTimeMillis() - startTime;

                    if (bytesRead != 0) {
                        // Mbps
                        double speed = (double) bytesRead * 8.0
                            / ((double) duration / 1000.0) / 1048576.0;

                        StarMobileLog.debug("- %d, %d bytes downloaded in %d milliseconds, speed is %.2f Mbps", i,
                                bytesRead, duration, speed);
                        downLogs.add(newRecord(200, bytesRead, duration, speed));
                    } else {
                        // Nothing received in this round, stop downloading
                        break;
                    }
                }

                stream.close();
                // Fewer than two rounds cannot be pruned meaningfully, so the test counts as
                // failed.
                if (downLogs.size() < 2) {
                    return false;
                }

                double pruneDown = (double) config.get(203);
                double pruneUp = (double) config.get(204);
                aggregateSamples(downLogs, 200, pruneDown, pruneUp, log);

                return true;
            }
        } catch (IOException e) {
            StarMobileLog.warn("Download failed", e);
        }

        return false;
    }

    private boolean runUpload(HttpURLConnection conn, String url, NetworkCheck log) {
        // Keys 305 and 306 hold the starting and maximum data sizes as Long. Keys 301 and 302 hold
        // the round count and the per-round target in milliseconds as Integer.
        long bufSize = (long) config.get(305);
        long maxBufSize = (long) config.get(306);
        // maxDuration caps the summed upload time at rounds × per-round target.
        long maxDuration = (int) config.get(301) * (int) config.get(302);
        int upRounds = (int) config.get(301);
        ArrayList<NetworkCheck> upLogs = new ArrayList<>();
        int eachDuration = (int) config.get(302);
        long totalDuration = 0, duration = 0;
        HttpURLConnection httpConn = conn;

        int upRound = 1;
        // The loop ends once a round meets the per-round target, the size passes the cap, the
        // rounds run out, or the total time reaches maxDuration. duration only changes after a
        // successful round.
        while (duration < eachDuration && bufSize <= maxBufSize && upRound <= upRounds
                && totalDuration < maxDuration) {
            StarMobileLog.debug("Generating %d bytes", bufSize);
            try {
                // Reconnect for every round after the first
                if (upRound != 1) {
                    // Each HttpURLConnection carries one request, so later rounds drop the
                    // previous connection and open a new one to the same url.
                    httpConn.disconnect();
                    httpConn = openConnection3(url);
                }

                // Generate upload data
                String padding = SpeedTestUtils.randomPadding(bufSize);
                byte[] data = padding.getBytes();
                // bufSize is reset to the real byte count, because getBytes uses the platform
                // default charset.
                bufSize = data.length;

                // Upload data
                httpConn.setDoOutput(true);
                httpConn.setRequestMethod("POST");
                httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpConn.setRequestProperty("charset", "utf-8");
                httpConn.addRequestProperty("Connection", "close");
                httpConn.addRequestProperty("Content-Length", String.valueOf(bufSize));
                DataOutputStream outStream = new DataOutputStream(httpConn.getOutputStream());
                StarMobileLog.debug("Uploading %d bytes", bufSize);

                // Timing starts after getOutputStream, so it covers writing the data and waiting
                // for the response code.
                long startTime = System.currentTimeMillis();
                outStream.write(data);
                int responseCode = httpConn.getResponseCode();
                StarMobileLog.debug("Response code is %d", responseCode);
                if (responseCode != 200) {
                    // A non-200 response fails the whole test without aggregating. Only a
                    // connection opened here is disconnected, and conn is left to runTest.
                    if (httpConn != conn) {
                        httpConn.disconnect();
                    }
                    return false;
                }
                duration = System.currentTimeMillis() - startTime;

                totalDuration += duration;
                // Mbps
                double speed = (double) bufSize * 8 / ((double) duration / 1000.0)
                    / 1048576.0;
                StarMobileLog.debug("- %d, %d bytes uploaded in %d milliseconds, " + "speed is %.2f Mbps", upRound,
                        bufSize, duration, speed);

                outStream.close();

                upLogs.add(newRecord(300, bufSize, duration, speed));

                // Scale the data size so that the next round fills the configured duration
                bufSize = (int) (eachDuration / (double) duration * bufSize);
                if (bufSize > maxBufSize) {
                    StarMobileLog.debug("Ideal upload data size is %d bytes", bufSize);
                    StarMobileLog.debug("Exceed max upload data size, revise it to %d", maxBufSize);
                    bufSize = maxBufSize;
                }
            } catch (SocketTimeoutException e) {
                StarMobileLog.warn("Upload server is unreachable", e);
            } catch (Exception e) {
                StarMobileLog.warn("Upload failed", e);
            }
            upRound++;
        }
        // Disconnects the last replacement connection. The original conn is left to runTest's
        // finally.
        if (httpConn != conn) {
            httpConn.disconnect();
        }

        // Insufficient data collected
        if (upLogs.size() < 2) {
            return false;
        }

        // Prune
        double pruneDown = (double) config.get(303);
        double pruneUp = (double) config.get(304);
        aggregateSamples(upLogs, 300, pruneDown, pruneUp, log);

        return true;
    }

    /**
     * curRound is the test type. Keys type+7, +8 and +9 hold bytes, duration and speed, so type
     * 200 maps to 207, 208 and 209. The values box as Long, Long and Double, which matches the
     * casts in aggregateSamples.
     */
    private static NetworkCheck newRecord(int curRound, long bytes, long duration, double speed) {
        NetworkCheck speedLog = new SpeedRecord();
        curRound += 7;
        speedLog.put(curRound, bytes);
        speedLog.put(++curRound, duration);
        speedLog.put(++curRound, speed);
        return speedLog;
    }

    private static HttpURLConnection openConnection3(String url) throws IOException {
        URL target = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        // Redirects are not followed, so a 3xx response fails every test, since each one requires
        // 200.
        conn.setUseCaches(false);
        // Disable redirection
        conn.setInstanceFollowRedirects(false);
        // Hitting either timeout surfaces as a SocketTimeoutException in the callers.
        conn.setReadTimeout(20000);
        conn.setConnectTimeout(20000);

        return conn;
    }

    // For download/upload test use only
    private static void aggregateSamples(ArrayList<NetworkCheck> rawSamples, int type, double pruneRateLow,
            double pruneRateHigh, NetworkCheck log) {
        List logList = new ArrayList<>();
        try {
            // Gather intermediate samples
            for (int i = 0; i < rawSamples.size(); i++) {
                JSONObject jLog = new JSONObject();
                // Per-round usage and duration are kept in measurement order and stored as a
                // string under type+11. A JSONException stops gathering, and what was collected so
                // far is kept.
                jLog.put("usage", (long) rawSamples.get(i).get(type + 7));
                jLog.put("duration", (long) rawSamples.get(i).get(type + 8));
                logList.add(jLog);
            }
        } catch (JSONException e) {
            StarMobileLog.error("Gather intermediates failed, %s", e.getMessage());
        }

        log.put(type + 11, logList.toString());
        // Sort with speed
        Collections.sort(rawSamples, new ScoreComparator(type + 9));
        List pruned = SpeedTestUtils.pruneSamples(rawSamples, pruneRateLow, pruneRateHigh);

        // Update Log
        long totalUsage = 0, totalDuration = 0;
        // Only the kept rounds are summed, so the speed is total bits over total time rather than
        // a mean of round speeds. 1 MiB in 1000 ms plus 3 MiB in 1000 ms gives 4 MiB*8/2 s = 16
        // Mbps.
        for (int i = 0; i < pruned.size(); i++) {
            NetworkCheck record = (NetworkCheck) pruned.get(i);
            totalUsage = totalUsage + (long) record.get(type + 7);
            totalDuration = totalDuration + (long) record.get(type + 8);
        }

        // These aggregates reuse the per-round key numbers on the caller's log, under type+7, +8
        // and +9.
        log.put(type + 7, totalUsage);
        log.put(type + 8, totalDuration);
        double speed = (double) totalUsage * 8 / ((double) totalDuration / 1000.0) / 1048576.0;
        log.put(type + 9, speed);
    }
}
