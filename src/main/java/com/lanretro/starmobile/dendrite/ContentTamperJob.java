/*
 * Detects content injection by downloading fixed test pages and comparing their text against an
 * expected body. runCheck first requires a connected and reachable network. It then walks the
 * protocol groups (http, then https), taken either from the built-in defaults or from the set
 * supplied through write, and reports detection when every URL in one group returns a page that
 * differs. checkUrls drives fetchAndCompare, which opens the connection and hands the stream to
 * verifyContent. On a mismatch, verifyContent stores a JSON telemetry record in evidence if
 * telemetry is allowed. write must run before runCheck for custom URLs to take effect, because
 * runCheck falls back to the defaults only when no custom URLs exist.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.webkit.URLUtil;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$ContentTamper;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$UriInfo;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This job checks for content injection in http and https requests. The detection approach is to compare a fixed
 * content with actual content.
 */
public final class ContentTamperJob extends BaseChecker implements ByteWriter {

    // Test pages for HTTP and HTTPS.
    private static final Map<String, List<Pair<String, String>>> urlTestPayloads
            = new LinkedHashMap<String, List<Pair<String, String>>>();

    private final static Map<String, String> injectionPatterns = new LinkedHashMap<String, String>();

    /**
     * Expected page text for the default URLs. It contains no line breaks because verifyContent
     * joins the lines it reads with readLine, which drops line terminators.
     */
    private static final String MOBCONFIG_BODY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title></title>"
            + "</head><body><body></html>";

    /**
     * Per-instance URL groups filled by write. When this map is empty, runCheck uses the static
     * defaults instead; insertion order keeps http before https.
     */
    private final Map<String, List<Pair<String, String>>> customTestUrls
            = new LinkedHashMap<String, List<Pair<String, String>>>();


    static {
        // Each protocol maps to a list of (URL, expected body) pairs. The default map inserts http
        // before https, so the http group is checked first.
        List<Pair<String, String>> urlList =
                new ArrayList<Pair<String, String>>();
        urlList.add(new Pair<String, String>("http://clients3.google.com", MOBCONFIG_BODY));
        urlTestPayloads.put("http", urlList);

        // HTTPS
        List<Pair<String, String>> httpsUrlList =
                new ArrayList<Pair<String, String>>();
        httpsUrlList.add(new Pair<String, String>("https://clients3.google.com", MOBCONFIG_BODY));
        urlTestPayloads.put("https", httpsUrlList);

        // Javascript injection
        injectionPatterns.put("javascript", "<script");
        injectionPatterns.put("javascript-inline", "javascript:");

        // php injection
        injectionPatterns.put("php", "<?");

    }

    ContentTamperJob(final Context context) {
        super(context);
        this.name = "ContentTamper";
        this.priority = 0;
    }

    /**
     * This method collects following telemetry in JSON format: - URL, - Header, -Response code, - Body (first 1000
     * characters)
     *
     * @param body the body
     * @param connection the connection
     * @return the collected telemetry
     */

    private static List<byte[]> collectTelemetry(final String body, final HttpURLConnection connection) {
        // Holds at most one entry: the JSON record, or nothing when collection throws.
        List<byte[]> telemetry = new ArrayList<byte[]>();
        try {
            // create the json object to hold the data
            JSONObject jsonData = new JSONObject();
            Map<String, List<String>> httpHeaders = new HashMap<String, List<String>>();
            // collect headers
            if (connection.getHeaderFields() != null) {
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection reports the status line under a null key. Null keys and
                    // null values are skipped so they never reach the JSON headers.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        httpHeaders.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            // toURI and getResponseCode can throw. Any exception drops the whole record and an
            // empty list is returned, so a failed collection does not change the tamper verdict.
            jsonData.put("URL", connection.getURL().toURI().toString());
            jsonData.put("ResCode", connection.getResponseCode());
            // put headers
            jsonData.put("Headers", httpHeaders);
            // put body
            jsonData.put("Body", (body.length() >= 1000) ? body.substring(0, 1000) : body);
            // The body was cut to 1000 chars above; for example, a 1500-char body keeps only its
            // first 1000. The JSON is then encoded with the platform default charset.
            telemetry.add(jsonData.toString().getBytes());
        } catch (Exception exception) {
            // will not collect the telemetry
            StarMobileLog.error("Telemetry collection for Content Tamper failed: ", exception);
        }
        return telemetry;
    }

    /**
     * Verify tamper detection by comparing contents of the stream with the expected static page.
     *
     * @param is the is
     * @param expectedPage the expected page
     * @param connection the connection
     * @return whether tampering was detected
     * @throws java.io.IOException
     */

    private boolean verifyContent(final InputStream is, final String expectedPage, final HttpURLConnection connection)
            throws IOException {

        boolean tamperDetectedFlag = false;

        InputStreamReader inr = new InputStreamReader(is);
        BufferedReader buff = new BufferedReader(inr);

        // Read only about 1000 chars as we do not need much data

        StringBuilder contents = new StringBuilder(80);

        // Lines are appended until at least 1000 chars are held, so the last line can push the
        // total past 1000. Because readLine drops line terminators, a page "a\nb" is compared as
        // "ab".
        while (contents.length() < 1000) {
            String line = buff.readLine();
            if (line == null) {
                break;
            }
            contents.append(line);
        }

        String actual = contents.toString();

        // Any difference counts as tampering, including a shorter or longer body, because an
        // exact, case-sensitive string match against expectedPage is required.
        if (!actual.equals(expectedPage)) {
            tamperDetectedFlag = true;
            StarMobileLog.debug("Content Tamper Detected");
            StarMobileLog.debug("expected: %s, size: %d", expectedPage, expectedPage.length());
            StarMobileLog.debug("actual: %s, size: %d", actual, actual.length());

            // Evidence is overwritten only on a mismatch and only when telemetry is allowed;
            // otherwise any earlier evidence is left as it was.
            if (ApTelemetryCollector.getInstance(appContext).isTelemetryAllowed()) {
                // telemetry collection
                evidence = collectTelemetry(contents.toString(), connection);
            }
        }

        return tamperDetectedFlag;
    }

    private boolean fetchAndCompare(final String urlString, final String expectedPage) throws Exception {
        HttpURLConnection urlConnection = null;
        InputStream stream = null;
        InputStream errorStream = null;

        try {
            StarMobileLog.debug("Content Tamper check for %s", urlString);
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();

            // Turning off caches and asking the server to close the connection makes each check
            // fetch the page fresh from the network.
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Connection", "close");

            // Both timeouts are 50000 ms, so one URL can wait up to about 50 s to connect and up
            // to 50 s on each blocked read.
            urlConnection.setReadTimeout(50000);
            urlConnection.setConnectTimeout(50000);

            stream = urlConnection.getInputStream();
            errorStream = urlConnection.getErrorStream();

            // Only a 200 response is compared. Any other code reports error 2 and the method
            // returns false, which checkUrls treats as no tampering for that URL.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return verifyContent(stream, expectedPage, urlConnection);
            } else {
                StarMobileLog.warn("Content Tamper failed, response code is %d", urlConnection.getResponseCode());
                result.reportError(2,
                        "Content Tamper failed, response code is " + urlConnection.getResponseCode());
            }
        } catch (Exception e) {
            StarMobileLog.error("Content Tamper failed, ", e);
            // The caught exception is logged and replaced by a fixed message, which checkUrls
            // passes on as the error text.
            throw new Exception("Content Tamper detection failed.");
        } finally {
            // Runs on every exit path, including the early return from verifyContent, so both
            // streams are closed and the connection is released.
            StreamUtils.closeQuietly(stream);
            StreamUtils.closeQuietly(errorStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return false;
    }

    /**
     * Returns true only when every pair in the list is fetched and differs from its expected body.
     * The first URL that matches or answers with a non-200 code ends the loop with false, and an
     * empty list is also false. A failed fetch reports error 2 with the exception message and
     * yields false.
     */
    private boolean checkUrls(final List<Pair<String, String>> urls) {
        if (urls.isEmpty()) {
            return false;
        }

        try {
            for (Pair<String, String> pair : urls) {
                if (!fetchAndCompare(pair.first, pair.second)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            result.reportError(2, e.getMessage());
            return false;
        }
    }

    @Override
    public void runCheck() {
        // first confirm Internet availability
        if (!NetworkUtils.isConnected(appContext)) {
            // Error code 8 covers both the disconnected and the unreachable case, and the check
            // stops before any request is sent.
            result.reportError(8, "Network unavailable");
            return;
        }

        if (!NetworkUtils.checkNetworkReachability()) {
            result.reportError(8, "Network not reachable");
            return;
        }

        // Not-detected is reported before scanning, so it is what was reported when no group
        // detects tampering or the job is cancelled mid-loop. Detection and errors are reported
        // later through the same result.
        result.report(ResultLevel.NOT_DETECTED, "Content Tamper attack is not detected");

        // Custom groups from write replace the defaults entirely; they are not added to them.
        Map<String, List<Pair<String, String>>> tamperUrls =
                customTestUrls.isEmpty() ? urlTestPayloads : customTestUrls;

        for (Map.Entry<String, List<Pair<String, String>>> entriesForProtocol : tamperUrls.entrySet()) {
            // stop when the job has been cancelled
            if (cancelled.get()) {
                StarMobileLog.info("%s job canceled.", "ContentTamper");
                return;
            }

            if (checkUrls(entriesForProtocol.getValue())) {
                result.report(ResultLevel.DETECTED, "Content Tamper attack detected");
                StarMobileLog.debug("ContentTamper found from " + entriesForProtocol.getKey());
                return;
            }

            // A group that did not count as a detection may still have set evidence from one of
            // its differing URLs. Clearing it keeps evidence tied to a reported detection only.
            evidence = null;
        }

    }

    @Override
    public void write(byte[] bytes) throws StaplerException {
        // Null input is ignored and leaves the current custom URLs in place.
        if (bytes == null) {
            return;
        }
        try {
            MobConfigProtobuf$Payload payload = MobConfigProtobuf$Payload.parseFrom(bytes);
            MobConfigProtobuf$ContentTamper tamperInfo = payload.getTamperInfo();
            // A payload with no URI entries leaves customTestUrls untouched, so the earlier custom
            // URLs or the defaults stay in effect.
            if (tamperInfo.getUriInfosCount() > 0) {
                List<Pair<String, String>> httpDestinations = new ArrayList<Pair<String, String>>();
                List<Pair<String, String>> httpsDestinations = new ArrayList<Pair<String, String>>();
                for (int i = 0; i < tamperInfo.getUriInfosCount(); i++) {
                    MobConfigProtobuf$UriInfo uriInfo = tamperInfo.getUriInfos(i);
                    String url = uriInfo.getUrl();
                    String content = uriInfo.getContent();
                    // URLs that are neither http nor https are dropped. For example, an ftp entry
                    // is ignored, while two https entries both land in the https group.
                    if (URLUtil.isHttpUrl(url)) {
                        httpDestinations.add(new Pair<String, String>(url, content));
                    } else if (URLUtil.isHttpsUrl(url)) {
                        httpsDestinations.add(new Pair<String, String>(url, content));
                    }
                }
                // The map is rebuilt with http before https, so both keys exist even when one list
                // is empty. An empty group then yields false in checkUrls.
                customTestUrls.clear();
                customTestUrls.put("http", httpDestinations);
                customTestUrls.put("https", httpsDestinations);
            }
        } catch (Throwable th) {
            // Any failure while parsing or reading the payload, including errors that are not
            // exceptions, is wrapped with code 12.
            throw new StaplerException(th, 12);
        }
    }
}
