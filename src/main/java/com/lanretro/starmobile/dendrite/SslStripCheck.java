/*
 * Detects SSL stripping by requesting plain HTTP URLs without following redirects, and checking
 * that each one answers with a 301 or 302 whose Location header equals an expected HTTPS address.
 * runCheck first requires connectivity and reachability, then probes the URL pairs, falling back
 * to the built-in pair when write has supplied none. write parses a protobuf config payload and
 * replaces the pairs, so custom pairs apply only if it runs before runCheck.
 */
package com.lanretro.starmobile.dendrite;

import android.util.Pair;
import android.content.Context;

import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$SSLStrip;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$UriInfo;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SslStripCheck extends BaseChecker implements ByteWriter {

    /**
     * Each pair holds the HTTP URL to request and the exact Location value expected in its
     * redirect.
     */
    private static final List<Pair<String, String>> defaultUrls = Arrays.asList(new Pair<>("http://www.portal.example",
            "https://www.portal.example/"));
    /**
     * Stays empty unless write received at least one URI entry, and empty means defaultUrls are
     * probed.
     */
    private List<Pair<String, String>> customUrls;

    SslStripCheck(Context context) {
        super(context);
        customUrls = new ArrayList<>();

        this.name = "SSLStrip";
        this.priority = 0;
    }

    /**
     * check result: true - is ssl stripped. false - is not ssl stripped.
     */
    private static boolean isSslStripped(final Pair<String, String> url) throws IOException {
        InputStream is = null;
        InputStream es = null;
        HttpURLConnection connection = null;
        try {
            // Returns false only for a 301 or 302 whose Location equals url.second exactly, so a
            // trailing slash present in one string but absent in the other counts as stripped.
            connection = (HttpURLConnection) new URL(url.first).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            // If redirects were followed, getResponseCode would report the final response and the
            // first Location header would be lost.
            connection.setInstanceFollowRedirects(false);
            StarMobileLog.debug("Response code: %d", connection.getResponseCode());
            final String location = connection.getHeaderField("Location");
            StarMobileLog.debug("Location: %s", location);

            // getInputStream throws for status 400 and above, so it is opened only below that, and
            // the error stream may be null.
            if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                is = connection.getInputStream();
            }
            es = connection.getErrorStream();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                    || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                if (url.second.equals(location)) {
                    return false;
                }
            }
            return true;
        } finally {
            StreamUtils.drainAndClose(is);
            StreamUtils.drainAndClose(es);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final void runCheck() {
        // Both network failures report error code 8 and skip probing, with no result level.
        if (!NetworkUtils.isConnected(context)) {
            reporter.reportError(8, "Network unavailable");
            return;
        }

        if (!NetworkUtils.checkNetworkReachability()) {
            reporter.reportError(8, "Network not reachable");
            return;
        }

        final List<Pair<String, String>> urls = customUrls.isEmpty() ? defaultUrls : customUrls;
        try {
            // One correctly redirecting URL is enough for SAFE, and THREAT needs every pair to
            // look stripped. An IOException aborts the loop as error code 2.
            for (Pair<String, String> url: urls) {
                if (!isSslStripped(url)) {
                    reporter.report(ResultLevel.SAFE, "SSL Stripping attack is not detected");
                    return;
                }
            }
            reporter.report(ResultLevel.THREAT, "SSL Stripping attack detected");
        } catch (Exception e) {
            StarMobileLog.error("Check SSL Strip failed.", e);
            reporter.reportError(2, "SSL Stripping attack check failed.");
        }
    }

    @Override
    public final void write(byte[] configInfo) throws StaplerException {
        if (configInfo == null) return;
        
        try {
            MobConfigProtobuf$Payload payload = MobConfigProtobuf$Payload.parseFrom(configInfo);
            MobConfigProtobuf$SSLStrip sslStripInfo = payload.getSslStripInfo();
            // An empty entry list keeps the previous pairs. Entries fill a new list that is
            // assigned only after the loop, so a failure midway leaves customUrls unchanged.
            if (sslStripInfo.getUriInfosCount() > 0) {
                List<Pair<String, String>> tempUrls = new ArrayList<>();
                for (MobConfigProtobuf$UriInfo uriInfo : sslStripInfo.getUriInfosList()) {
                    String url = uriInfo.getUrl();
                    String content = uriInfo.getContent();
                    tempUrls.add(new Pair<>(url, content));
                }
                customUrls = tempUrls;
            }
        } catch (Throwable t) {
            // Any failure, including a protobuf parse error, becomes a StaplerException with code
            // 12.
            throw new StaplerException(t, 12);
        }
    }
}
