/*
 * Collects facts about the device's current network: Wi-Fi identity and scan results, gateway and
 * DNS addresses, the gateway's ARP state, the HTTP proxy, the external address, a three-hop ping
 * trace, and where a captive-portal probe URL finally lands. Gateway discovery reads the kernel
 * route table first and falls back to Wi-Fi DHCP data. Both sources pass through intToIp, which
 * turns little-endian integers into dotted text. Captive-portal detection chains
 * getCaptivePortalInfo through followRedirects, which recurses over HTTP redirects and HTML meta
 * refreshes and then resolves the final host. pingAndParse runs the system ping once per TTL and
 * parses its text output; several calls here block on file, process or network I/O.
 */
package com.lanretro.starmobile.accesspoint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; every member is static and the three constants are only read.
 */
public final class AccessPointUtils {

    /**
     * Groups: 1 = IPv4 address, 2 = the HW type column, 3 = the flags column in /proc/net/arp,
     * 4 = a colon-separated MAC of six two-character fields.
     */
    private static final Pattern ARP_PATTERN = Pattern
            .compile("^(\\d+\\.\\d+\\.\\d+\\.\\d+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2})(.*).*$");

    /**
     * Matches a /proc/net/route row by its first eight whitespace-separated word columns: group 2
     * is the destination and group 3 the gateway, both hex words; the header row also matches, but
     * its Destination text never equals 00000000.
     */
    private static final Pattern ROUTE_PATTERN = Pattern
            .compile("^(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+).*$");

    /**
     * Seventeen characters, six two-digit fields and five colons; toMacPrefix rejects any other
     * length.
     */
    private static final int MAC_LENGTH = "00:11:22:AA:BB:CC".length();

    /**
     * Finds the scan result whose SSID (compared with and without surrounding quotes)
     * and BSSID match the given ones.
     */
    public static ScanResult findScanResult(String ssid, String bssid, List<ScanResult> scanResults) {
        // Returns the first match in list order, or null when nothing matches; a null ssid never
        // matches because both comparisons fail, and each result needs non-null SSID and BSSID,
        // which getWifiScanResults ensures by filtering.
        for (ScanResult result : scanResults) {
            // The second test lets "Home" and Home match in either direction.
            if ((result.SSID.equals(ssid) || stripQuotes(result.SSID).equals(stripQuotes(ssid)))
                    && result.BSSID.equals(bssid)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Reads every line of the kernel ARP table and fills the caller's entry in place for rows
     * whose address matches gatewayIP, returning that same object. The gateway string is used as a
     * whole-string regular expression against group 1, and if several rows match, later rows
     * overwrite earlier fields. An IOException from opening or reading the file reaches the caller
     * after the reader is closed.
     */
    public static ArpEntry fillArpEntry(String gatewayIP, ArpEntry arpEntry) throws IOException {

        // Read all entries and search for the specified gateway
        BufferedReader br = null;
        // Counts every line including the column header, so a value of 1 means a header with no
        // entries.
        int arpCount = 0;
        try {
            br = new BufferedReader(new FileReader(
                    new File("/proc/net/arp")));

            String line;

            while ((line = br.readLine()) != null) {
                arpCount++;
                StarMobileLog.info(line);

                Matcher m = ARP_PATTERN.matcher(line);
                if (m.find() && m.group(1).matches(gatewayIP)) {
                    arpEntry.hwType = m.group(2);
                    // only set mac if it's not all zeros.
                    // e.g.
                    // IP address       HW type     Flags       HW address            Mask     Device
                    // 192.168.0.254    0x1         0x2         00:11:22:33:44:55     *        wlan0
                    // 192.168.0.1      0x1         0x0         00:00:00:00:00:00     *        wlan0
                    if (!m.group(4).equals("00:00:00:00:00:00")) {
                        arpEntry.macAddress = m.group(4);
                    }

                    // Group 3 holds the flags column; "complete" is true when the 0x2 flag is
                    // set.
                    if ((Integer.decode(m.group(3)) & 0x2) != 0) {
                        // Integer.decode reads the 0x prefix, so 0x2 gives 2 and sets this, while
                        // 0x0 leaves complete unchanged; flag text that decode can't parse throws
                        // NumberFormatException out of this method.
                        arpEntry.complete = true;
                    }
                }
            }

            // With no lines or only the header, the entry is marked empty; its other fields keep
            // whatever the caller set.
            if (arpCount <= 1) {
                arpEntry.empty = true;
            }
        } finally {
            if (br != null) {
                br.close();
            }
        }

        return arpEntry;
    }

    /**
     * Follows the probe URL to its last target and, when that differs from the start, returns it
     * along with the resolved address of its host. It returns null when the URL doesn't move or
     * when any step other than the DNS lookup fails.
     */
    public static CaptivePortalInfo getCaptivePortalInfo(String baseUrl) {
        try {
            StarMobileLog.debug("Collecting captive portal info via %s", baseUrl);
            // A fresh chain list is shared by every recursive step, so a URL seen twice ends the
            // walk.
            String collectedUrl = followRedirects(baseUrl, 0, new ArrayList<String>());
            if (collectedUrl.equals("") || collectedUrl.equals(baseUrl)) {
                // nothing collected or page doesn't redirect anywhere
                return null;
            }
            String url = collectedUrl;
            URI uri = new URI(url);
            // strip www subdomain:
            String host = uri.getHost();
            if (host.startsWith("www.")) {
                host = host.substring(4);
            }
            try {
                InetAddress inetAddress = InetAddress.getByName(host);
                StarMobileLog.debug("Captive portal collected! ip: %s", inetAddress.getHostAddress());
                StarMobileLog.debug("Captive portal collected! url: %s", inetAddress);
                return new CaptivePortalInfo(url, inetAddress.getHostAddress());

            } catch (UnknownHostException e) {
                StarMobileLog.debug("unable to lookup ip, will return domain only");
                // use url only:
                return new CaptivePortalInfo(url, "");
            }
        } catch (MalformedURLException e) {
            StarMobileLog.error("caught malformed URL exception %s", e.getMessage());
        } catch (IOException e) {
            StarMobileLog.error("caught IO exception %s", e.getMessage());
        } catch (Exception e) {
            // Reached, for example, when the final URL has no host, since getHost then returns
            // null and startsWith throws.
            StarMobileLog.error("caught exception %s", e.getMessage());
        }

        return null;
    }

    /**
     * Fetches the body of the external-address service and returns it only if it is a literal IP
     * address, otherwise an empty string; URL and network errors are logged and also yield empty.
     */
    public static String getExternalIp() {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String ip = "";

        try {
            URL ipServiceURL = new URL("http://whatismyip.akamai.com");
            connection = (HttpURLConnection) ipServiceURL.openConnection();

            InputStream inputStream = connection.getInputStream();

            reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder builder = new StringBuilder();
            String line = reader.readLine();
            while (line != null) {
                builder.append(line);
                line = reader.readLine();
            }
            ip = builder.toString();
        } catch (MalformedURLException e) {
            StarMobileLog.error("Invalid url", e);
        } catch (IOException e) {
            StarMobileLog.error("Exception happened when open connection.", e);
        } finally {
            // Close errors are swallowed so cleanup never replaces the result.
            try {
                StarMobileLog.debug("getExternalIP: closing inputStream and connection");
                if (reader != null) {
                    reader.close();
                }
                StarMobileLog.debug("getExternalIP: inputStream closed");
                if (connection != null) {
                    connection.disconnect();
                }
                StarMobileLog.debug("getExternalIP: connection disconnected");
            } catch (IOException e) {
            }
        }
        // Any body that isn't itself an address, such as an HTML page, fails this check and
        // becomes empty.
        ip = isIpLiteral(ip) ? ip : "";
        StarMobileLog.debug("getExternalIP: %s", ip);
        return ip;
    }

    /**
     * Reads the int as four bytes, lowest byte first, so 0x0100A8C0 gives 192.168.0.1. The last
     * byte needs no mask because the unsigned shift >>> 24 already leaves only eight bits, so
     * negative ints still give values up to 255.
     */
    public static String intToIp(int ip) {
        return String.format("%d.%d.%d.%d", (ip & 0xff), (ip >>> 8 & 0xff), (ip >>> 16 & 0xff), ip >>> 24);
    }

    public static String getGatewayIp(Context context) throws IOException {
        String gatewayIp = getRouterIp();
        StarMobileLog.info("getGatewayIPFromRT:%s", gatewayIp);

        if (!TextUtils.isEmpty(gatewayIp)) {
            return gatewayIp;
        }

        // Fall back to the gateway reported by DHCP
        gatewayIp = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            StarMobileLog.info("getGatewayIPFromDHCP: no wifi manager");
        } else {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                gatewayIp = intToIp(dhcpInfo.gateway);
            }
        }
        StarMobileLog.info("getGatewayIPFromDHCP:%s", gatewayIp);
        return gatewayIp;
    }

    /**
     * Runs the system ping once with the given TTL and a ten-second reply wait and deadline, and
     * returns its full standard output with each line ended by a newline. Empty output throws
     * IllegalArgumentException, and launch or read failures become an IOException whose message
     * holds the command without the address.
     */
    private static String ping(String remoteAddress, final int ttl) throws IOException {
        String timeoutSeconds = "10"; // timeout in seconds
        String pingCount = "1"; // -c param
        String deadline = timeoutSeconds; // -w param
        String waitTime = timeoutSeconds; // -W param

        String cmd = String.format("ping -c %s -t %d -W %s -w %s ", pingCount, ttl, waitTime, deadline);
        StarMobileLog.debug("Will launch : " + cmd + remoteAddress);

        Process p = null;
        try {
            try {
                p = Runtime.getRuntime().exec(cmd + remoteAddress);
                final BufferedReader is = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line = null;
                String ans = "";
                while ((line = is.readLine()) != null) {
                    ans += line + "\n";
                }
                StarMobileLog.debug("ping output : " + ans.replace("\n", ";"));

                if (!ans.equals("")) {
                    return ans;
                } else {
                    throw new IllegalArgumentException("Fail to launch ping: " + cmd);
                }
            } catch (IOException e) {
                throw new IOException("Fail to launch ping: " + cmd);
            }
        } finally {
            // The process is destroyed on every exit path, including normal completion.
            if (p != null) {
                p.destroy();
            }
        }
    }

    private static String followRedirects(String location, int currentDepth, List<String> chain) throws IOException {
        StarMobileLog.debug("captive portal: trying to get final url %s current depth %s", location, currentDepth);
        if (currentDepth >= 15) {
            // max depth reached
            return location;
        }
        if (chain.contains(location)) {
            // loop detected:
            return location;
        } else {
            chain.add(location);
        }

        // URL parsing, opening and connect sit outside the try, so their failures propagate to
        // getCaptivePortalInfo instead of returning location.
        URL url = new URL(location);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(10000);
        // Redirects are followed by this method rather than by the connection, so each hop is
        // recorded in chain and counted against the depth limit.
        connection.setInstanceFollowRedirects(false);
        connection.setDefaultUseCaches(false);
        connection.setUseCaches(false);
        connection.connect();


        try {
            // The stream is left open for the meta-refresh read, which closes it; other paths
            // close it before returning.
            InputStream in = connection.getInputStream();

            int responseCode = connection.getResponseCode();
            // A 200 is included so a page that redirects through a Location header or an HTML meta
            // refresh is still followed.
            if (responseCode == 301 || responseCode == 302 || responseCode == 200) {

                String redirectLink = connection.getHeaderField("Location");
                if (redirectLink == null) {
                    // A meta URL equal to the current location is not followed; otherwise the
                    // connection's own URL is returned as final.
                    String metaUrl = parseMetaRefreshUrl(connection);
                    if (!metaUrl.equals("") && !metaUrl.equals(location)) {
                        return followRedirects(metaUrl, currentDepth + 1, chain);
                    }
                    return connection.getURL().toString();
                }

                in.close();
                // A relative Location value is resolved against the URL just fetched before
                // recursing.
                redirectLink = new URL(url, redirectLink).toString();
                return followRedirects(redirectLink, currentDepth + 1, chain);
            }
            in.close();
            return location;

        } catch (IOException e) {
            // treat the latest known url as final
            StarMobileLog.debug("caught IO exception, will return the latest known URL");
            return location;
        }
    }

    private static String parseMetaRefreshUrl(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Each read fills at most 500000 bytes of the scratch array, and the buffer grows until
        // read reports end of stream.
        byte[] temp = new byte[500000];
        int bytesRead;
        try {
            while (
                    (bytesRead = in.read(temp)) > 0) {
                buffer.write(temp, 0, bytesRead);
            }
            String content = buffer.toString("UTF-8");
            String match = "url=";
            String url = "";
            // find "url=" and take the value up to the next quote
            int start = content.indexOf(match);
            if (start != -1) {
                start += match.length();
            } else {
                return url;
            }
            String afterMatch = content.substring(start);
            int end = -1;
            for (int i = 0; i < afterMatch.length(); i++) {
                char current = afterMatch.charAt(i);
                if (current == '"' || current == '\'') {
                    end = i;
                    break;
                }
            }
            if (end != -1) {
                url = afterMatch.substring(0, end);
            }
            return url;

        } finally {
            in.close();
            buffer.close();
        }

    }

    /**
     * Removes every double quote anywhere in both strings, unlike stripQuotes, which drops only
     * one surrounding pair, so a"b equals ab; a null argument throws NullPointerException.
     */
    public static boolean equalsIgnoreQuotes(String first, String second) {
        return first.replaceAll("\"", "").equals(second.replaceAll("\"", ""));
    }

    /**
     * True when the snapshot's connected network has the given SSID, ignoring one surrounding pair
     * of quotes, and exactly the given BSSID. Security capabilities are also compared, but only
     * when both the caller's value and the snapshot's scan result for that SSID and BSSID are
     * known; if either is missing, the check rests on name and BSSID alone.
     */
    public static boolean isSameWifi(String ssid, String bssid, String capabilities, WifiSnapshot snapshot) {
        if (snapshot == null) {
            StarMobileLog.debug("wifiInfoCache is null, returning false");
            return false;
        }

        WifiInfo wifiInfo = snapshot.wifiInfo;
        if (wifiInfo == null) {
            StarMobileLog.debug("wifiInfo is null, returning false");
            return false;
        }

        String scanCapabilities = getCapabilities(ssid, bssid, snapshot.getScanResults());

        if (scanCapabilities != null && capabilities != null) {
            return stripQuotes(wifiInfo.getSSID()).equals(stripQuotes(ssid)) &&
                    wifiInfo.getBSSID().equals(bssid) &&
                    capabilities.equals(scanCapabilities);
        } else {
            return stripQuotes(wifiInfo.getSSID()).equals(stripQuotes(ssid)) &&
                    wifiInfo.getBSSID().equals(bssid);
        }
    }

    /**
     * Returns the gateway of the last default-route row, one whose destination column is 00000000,
     * or empty when there is none or its gateway isn't valid hex. Later default rows overwrite
     * earlier ones.
     */
    private static String getRouterIp() throws IOException {
        String gatewayIp = "";
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(new File("/proc/net/route")));

            String line;
            while ((line = br.readLine()) != null) {
                StarMobileLog.info(line);
                Matcher m = ROUTE_PATTERN.matcher(line);
                if (m.find() && m.group(2).matches("00000000")) {
                    gatewayIp = parseRouteIp(m.group(3));
                    StarMobileLog.info("IP from router: %s", gatewayIp);
                }
            }
        } finally {
            if (br != null) {
                br.close();
            }
        }

        return gatewayIp;
    }

    /**
     * Removes one leading and one trailing double quote only when both are present, so "Home"
     * becomes Home, while "Home, a lone " and null come back unchanged.
     */
    public static String stripQuotes(String text) {
        if (text != null &&
                text.length() >= 2 &&
                text.charAt(0) == '"' &&
                text.charAt(text.length() - 1) == '"') {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    /**
     * Only null is replaced; an empty string is returned as it is.
     */
    public static String orDefault(String text, String defaultValue) {
        if (text == null) {
            return defaultValue;
        } else {
            return text;
        }
    }

    /**
     * Returns the capabilities text of the matching scan result, or null when none matches, which
     * isSameWifi treats as unknown.
     */
    public static String getCapabilities(String ssid, String bssid, List<ScanResult> scanResults) {
        ScanResult scanResult = findScanResult(ssid, bssid, scanResults);
        return scanResult != null ? scanResult.capabilities : null;
    }

    public static List<String> getDnsServers(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String errorMessage;
        if (wifiManager == null) {
            errorMessage = "getDNSIPFromDHCP: no wifi manager";
        } else {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                List<String> dnsServers = new ArrayList<String>();
                dnsServers.add(AccessPointUtils.intToIp(dhcpInfo.dns1));
                dnsServers.add(AccessPointUtils.intToIp(dhcpInfo.dns2));
                return dnsServers;
            } else {
                errorMessage = "DhcpInfo is not available";
            }
        }

        StarMobileLog.info(errorMessage);
        return Collections.emptyList();
    }

    /**
     * Returns the HTTP proxy host of the active network on API 23 and later. Below that level, and
     * whenever the manager, active network, link properties or proxy is missing, it returns an
     * empty string.
     */
    public static String getHttpProxyHost(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            StarMobileLog.error("getHttpProxyHost: failed to get HttpProxyHost.");
            return "";
        }

        String httpProxyHost = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return httpProxyHost;
            }
            LinkProperties lp = connectivityManager.getLinkProperties(network);
            // getLinkProperties can return null for a network that has just disconnected.
            if (lp == null) {
                return httpProxyHost;
            }
            ProxyInfo proxyInfo = lp.getHttpProxy();
            if (proxyInfo == null) {
               return httpProxyHost;
            }

            httpProxyHost = proxyInfo.getHost();
        }

        return httpProxyHost;
    }

    // Returns the lowercased first six hex digits of a MAC address
    public static String toMacPrefix(String mac) {
        // Returns null unless the text is exactly 17 characters; AA:BB:CC:00:11:22 becomes
        // AABBCC001122, then AABBCC, then aabbcc.
        if (mac == null || mac.length() != MAC_LENGTH) {
            return null;
        }
        return mac.replace(":", "").substring(0, 6).toLowerCase();
    }

    /**
     * Returns the connected Wi-Fi details only when isWifiConnected reports a connected Wi-Fi
     * network, else null; the ConnectivityManager fetched here serves only as an early null check.
     */
    public static WifiInfo getWifiInfo(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager == null) {
            StarMobileLog.info("getWifiInfo: no connection manager");
            return null;
        }

        if (isWifiConnected(context)) {
            StarMobileLog.info("getWifiInfo: wifi connected");
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                StarMobileLog.error("getWifiInfo: failed to get WifiManager.");
                return null;
            }
            return wifiManager.getConnectionInfo();
        }

        StarMobileLog.info("getWifiInfo: wifi not connected");
        return null;
    }

    /**
     * Pings the address with TTL 1, 2 and 3 in turn and returns one result per hop in that order,
     * each timed from process launch to the end of its output. Each call blocks until ping exits,
     * up to its ten-second deadline, and any ping or lookup failure aborts the whole trace with an
     * exception.
     */
    public static List<PingResult> pingAndParse(String remoteAddress) throws IOException {
        List<PingResult> pingResults = new ArrayList<PingResult>();

        int ttl = 1;
        final int maxTTL = 3;

        while (ttl <= maxTTL) {

            long start = System.nanoTime();
            String ans = ping(remoteAddress, ttl);
            long end = System.nanoTime();
            float time = (end - start) / 1000000f; // time in ms

            String remote = "";
            CaptivePortalInfo captivePortalInfo = null;
            PingResult res;

            if (ttl == 1) { // first hop: record the resolved target address
                String ip = "";
                if (ans.contains("PING")) {
                    ip = ans.substring(ans.indexOf("(") + 1, ans.indexOf(")"));
                }

                captivePortalInfo = new CaptivePortalInfo(remoteAddress, ip);
            }

            if (ans.contains("From")) { // ip or domain name
                String afterFrom = ans.substring(ans.indexOf("From") + 5);
                if (afterFrom.contains("(")) {
                    remote = afterFrom.substring(afterFrom.indexOf("(") + 1, afterFrom.indexOf(")"));
                } else {
                    String from = afterFrom.substring(0, afterFrom.indexOf("\n"));
                    String delimetr = " "; // will split by first space
                    if (from.contains(":")) {
                        delimetr = ":";
                    }
                    remote = from.substring(0, from.indexOf(delimetr));
                }
            } else {
                // Without a From line, the first parenthesised text is used, which is the target
                // address from the PING header.
                remote = ans.substring(ans.indexOf("(") + 1, ans.indexOf(")"));
            }

            // A hop counts as reached unless every packet was lost with no TTL-exceeded reply; an
            // exceeded reply means something at that hop answered.
            if (ans.contains("100%") && !ans.contains("exceed")) { // 100% of packets lost
                res = new PingResult(captivePortalInfo, "", remote, time, false, ttl);
            } else {
                if (ans.contains("exceed")) {
                    StarMobileLog.debug("ping exceeded");
                }
                res = new PingResult(captivePortalInfo, "", remote, time, true, ttl);
            }

            // The result's ip field is resolved, and getHostName does a reverse lookup that can
            // block; when the reverse lookup fails, the address text is returned instead.
            InetAddress inetAddress = InetAddress.getByName(res.ip);
            String host = inetAddress.getHostName();
            inetAddress.getCanonicalHostName();

            res.hostName = host;
            pingResults.add(res);
            StarMobileLog.debug(res.toString());
            ttl++;
        }
        return pingResults;
    }

    private static String parseRouteIp(String ip) {
        try {
            // Route fields are hex words, read here as an unsigned 32-bit value.
            return intToIp((int) Long.parseLong(ip, 16));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Below API 21 it asks for the Wi-Fi NetworkInfo directly; on later levels it checks every
     * network and returns true as soon as one Wi-Fi network is connected.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            StarMobileLog.error("isConnected: Failed to get ConnectivityManager.");
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            @SuppressWarnings("deprecation") NetworkInfo networkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo != null && networkInfo.isConnected();
        } else {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                            networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns the ConnectivityManager type constant of the active network, or -1 when there is no
     * manager or no active network; unlike the other helpers, it uses the given context rather
     * than the application context.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            return -1;
        }

        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
          return -1;
        }

       return activeNetworkInfo.getType();
    }

    private static boolean isIpLiteral(String input) {
        try {
            return InetAddress.getByName(input).getHostAddress().equals(input);
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * Needs fine or coarse location permission, else returns null; it also returns null without a
     * WifiManager. The scan started here isn't awaited, so getScanResults returns whatever results
     * the system already holds. Entries with a null SSID or BSSID are dropped, which lets
     * findScanResult call equals on them.
     */
    public static List<ScanResult> getWifiScanResults(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            StarMobileLog.error("Location permission is not granted. wifi scan result is null");
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.startScan();
            List<ScanResult> scanResults = wifiManager.getScanResults();
            List<ScanResult> filteredResults = new ArrayList<>();
            for (ScanResult scanResult : scanResults) {
                if (scanResult.SSID != null && scanResult.BSSID != null) {
                    filteredResults.add(scanResult);
                }
            }
            return filteredResults;
        } else {
            return null;
        }
    }

    /**
     * Returns the Wi-Fi DHCP data, or null when no WifiManager is available or getDhcpInfo itself
     * returns null.
     */
    public static DhcpInfo getDhcpInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.getDhcpInfo();
        } else {
            return null;
        }
    }

}
