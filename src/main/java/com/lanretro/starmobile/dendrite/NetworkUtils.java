package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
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
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.mobconfig.common.CommonSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * NetworkUtils is for network related utilities
 */
public final class NetworkUtils {

    /**
     * Matches the first eight whitespace-separated word columns of a /proc/net/route line; group 2
     * is the destination and group 3 the gateway, both as hex text.
     */
    private static final Pattern ROUTE_LINE_PATTERN = Pattern.compile("^(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+" +
            "(\\w+)\\s+(\\w+)\\s+(\\w+).*$");

    /**
     * Captures the IPv4 address, the flags column (skipping the HW type) and a six-octet MAC;
     * anything after the MAC is ignored.
     */
    private static final Pattern ARP_LINE_PATTERN =
            Pattern.compile("^(\\d+\\.\\d+\\.\\d+\\.\\d+)\\s+\\w+\\s+(\\w+)\\s+(\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2})(.*).*$");

    /**
     * Not referenced by any method in this class.
     */
    private static final int DEFAULT_LOOKUP_LIMIT = 17;


    /**
     * Read entry of targetIp from "/proc/net/arp",
     * and save it into the ArpEntry object.
     * @param targetIp - IP to look up "/proc/net/arp"
     * @param arpEntry - the ArpEntry object to be filled
     * @return ArpEntry object
     * @throws IOException - IO exception
     */
    public static ArpEntry readArpEntry(String targetIp, ArpEntry arpEntry) throws IOException {

        // The kernel ARP table has one header line followed by one line per neighbour entry.
        final File f = new File("/proc/net/arp");

        BufferedReader br = null;

        // Counts every line including the header, so a count of 1 or less means the table holds no
        // entries.
        int lineLength = 0;
        try {
            br = new BufferedReader(new FileReader(f));

            String line;
            while ((line = br.readLine()) != null) {
                StarMobileLog.info(line);
                lineLength++;
                Matcher m = ARP_LINE_PATTERN.matcher(line);
                if (m.find() && m.group(1).matches(targetIp)) {
                    // The loop does not stop at the first hit, so if several lines match, the last
                    // one wins for flags and complete.
                    arpEntry.flags = m.group(2);
                    // Avoid recording bogus mac address (00:00:00:00:00:00)
                    if (!m.group(3).equals("00:00:00:00:00:00")) {
                        arpEntry.mac = m.group(3);
                    }
                    // Flag 0x6 marks a completed entry; any other flag leaves complete as it was.
                    if (m.group(2).matches("0x6")) {
                        arpEntry.complete = true;
                    }
                }
            }
            if (lineLength <= 1) {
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
     * Get wifi capabilities
     *
     * @param context the context object
     * @param ssid network name
     * @return network capabilities
     */
    public static Object getWifiCapabilities(Context context, String ssid) {

        // Returns a String in every path even though the declared type is Object; callers get ""
        // when nothing is found.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = new ArrayList<>();
        String cap = "";

        if (wifiManager == null) {
            return "";
        }

        // Scan results need either fine or coarse location; without both, the method returns ""
        // before scanning.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            StarMobileLog.error("Location permission is not granted. authentication return empty");
            return cap;
        }

        // If startScan is refused, scanResults stays the empty list, so the loop finds nothing and
        // "" is returned.
        if (wifiManager.startScan()) {
            scanResults = wifiManager.getScanResults();
        }

        if (scanResults == null) {
            return "";
        }

        for (ScanResult sr : scanResults) {
            if (sr.SSID == null || sr.BSSID == null) {
                continue;
            }
            // Connected SSIDs come back wrapped in double quotes, so they are stripped before
            // comparing with the scan's SSID; ssid must not be null.
            if (sr.SSID.equals(ssid.replaceAll("\"", ""))) {
                cap = sr.capabilities;
                break;
            }
        }
        return cap;
    }

    /**
     * Get gateway IP
     *
     * @param context the request context
     * @return gateway ip
     * @throws IOException call from getRouterIp
     */
    public static String getGatewayIp(Context context) throws IOException {

        // try router information
        String gatewayIp = getRouterIp();
        // The route table is tried first; DHCP is only a fallback when it yields no gateway.
        StarMobileLog.info("getGatewayIPFromRT:%s", gatewayIp);

        // get from DHCP
        if (TextUtils.isEmpty(gatewayIp)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                StarMobileLog.info("getGatewayIPFromDHCP: no wifi manager");
                gatewayIp = "";
            } else {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                if (dhcpInfo != null) {
                    gatewayIp = intToIpString(dhcpInfo.gateway);
                } else {
                    gatewayIp = "";
                }
            }
            StarMobileLog.info("getGatewayIPFromDHCP:%s", gatewayIp);
        }

        return gatewayIp;
    }

    /**
     * Convert from integer to ip String
     *
     * @param rawIp raw ip
     * @return ip string in dotted notation
     */
    private static String intToIpString(int rawIp) {
        return String.format("%d.%d.%d.%d",
                (rawIp & 0xff),
                (rawIp >>> 8 & 0xff),
                (rawIp >>> 16 & 0xff),
                (rawIp >>> 24));
    }

    /**
     * Returns the content of the "defaultValue" in case the string supplied
     * is null, else returns the string.
     *
     * @param string the string supplied
     * @param defaultValue content of this value is returned if string is null
     * @return string or defaultValue
     */
    public static String defaultIfNull(String string, String defaultValue) {
        return string == null ? defaultValue : string;
    }

    /**
     * Check the network reachability
     *
     * @return if the network is reachable
     */
    public static boolean isNetworkReachable() {
        // Uses only the first URL in stringSettings; its expected code must exist in
        // defaultIntSettings or unboxing throws NullPointerException. An empty map throws
        // NoSuchElementException.
        StarMobileLog.debug("Checking for network reachability using Microsoft's static page");
        final Map.Entry<String, String> entry = CommonSettings.stringSettings.entrySet().iterator().next();
        final String url = entry.getKey();
        final String expectedContent = entry.getValue();
        int expectedCode = CommonSettings.defaultIntSettings.get(url);
        return isUrlReachable(url, expectedCode, expectedContent);
    }


    /**
     * Check if a given url is reachable and return the result.
     *
     * @param urlString       url to check for reachability
     * @param expectedCode    expected result code
     * @param expectedContent back content we expect to receive from the url
     * @return result
     */
    private static boolean isUrlReachable(String urlString, int expectedCode, String expectedContent) {

        HttpURLConnection urlConnection = null;
        InputStream is = null;
        try {
            URL captiveUrl = new URL(urlString);
            urlConnection = (HttpURLConnection) captiveUrl.openConnection();
            // Redirects are not followed so a captive portal's 302 surfaces as a code mismatch
            // rather than the portal page.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.82 Safari/537.36");

            int socketRelatedTimeOut = 10000; //10 seconds

            urlConnection.setReadTimeout(socketRelatedTimeOut); //(millisecond) - set the stream read timeout to the specified timeout, in milliseconds.
            urlConnection.setConnectTimeout(socketRelatedTimeOut); //(millisecond) - sets a specified timeout value, in milliseconds, to be used when opening a communications
            // link to the resource referenced by this URLConnection. If the timeout expires before the connection can be established, a java.net.SocketTimeoutException
            // is raised. A timeout of zero is interpreted as an infinite timeout.
            urlConnection.connect();

            is = urlConnection.getInputStream();
            // The body is checked by byte length, not character count, so multi-byte UTF-8 content
            // is compared correctly.
            int expectedLength = expectedContent.getBytes("UTF-8").length;

            StarMobileLog.debug("Captive check Response code: %d", urlConnection.getResponseCode());
            StarMobileLog.debug("Captive check Location header: %s", urlConnection.getHeaderField("Location"));
            StarMobileLog.debug("Captive check Expected Content: %s, Length: %d", expectedContent, expectedLength);
            // CP for Captive Portal
            StarMobileLog.alwaysInfo("CP : %.15s, %d, %d", urlString, urlConnection.getResponseCode(), urlConnection.getContentLength());
            // Any status other than the configured one, such as a portal redirect, counts as
            // unreachable.
            if (expectedCode != urlConnection.getResponseCode()) {
                return false;
            }

            byte[] buf = new byte[1024];
            // Reads until end of stream or 1024 bytes, so expected content must fit in 1024 bytes.
            int bytesRead = 0;
            int n;
            while (bytesRead < buf.length && (n = is.read(buf, bytesRead, buf.length - bytesRead)) > 0) {
                bytesRead += n;
            }
            // A read of -1 at end of stream is treated as zero bytes so it fails the length check
            // instead of reaching new String.
            if (bytesRead <= 0) {
                bytesRead = 0;
            }

            // Ensuring length of the data is same as what is expected
            if (bytesRead != expectedLength) {
                StarMobileLog.error("Unable to read the expected content length. Network not proper, %d", bytesRead);
                return false;
            }

            // We expect the data to be UTF-8 format. So decode it properly.
            String data = new String(buf, 0, bytesRead, "UTF-8");
            if (!expectedContent.equals(data)) {
                StarMobileLog.error("Expected content from the URL does not match. Received: %s", data);
                return false;
            }

            StarMobileLog.debug("Captive Check received expected content. Network works fine.");

            return true;
        } catch (IOException e) {
            StarMobileLog.error("Unable to check for network reachability", e);
        } finally {
            StreamUtils.closeQuietly(is);
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        // Reached only after an IOException; every other path returns earlier.
        return false;
    }


    /**
     * get DNS servers from DHCP
     *
     * @param context the request context
     * @return list of DNS servers
     */
    public static List<String> getDnsServers(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            StarMobileLog.info("getDNSIPFromDHCP: no wifi manager");
        } else {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                List<String> dnss = new ArrayList<>();
                dnss.add(intToIpString(dhcpInfo.dns1));
                dnss.add(intToIpString(dhcpInfo.dns2));
                return dnss;
            } else {
                StarMobileLog.info("DhcpInfo is not available");
            }
        }
        return Collections.emptyList();
    }

    /**
     * Check the network reachability
     *
     * @return if the network is reachable
     */
    public static boolean checkNetworkReachability() {
        // Every configured URL must pass; the first failure returns false. An empty map returns
        // true.
        for (Map.Entry<String, String> entry : CommonSettings.stringSettings.entrySet()) {
            String url = entry.getKey();
            String expectedContent = entry.getValue();
            Integer expectedCode = CommonSettings.defaultIntSettings.get(url);
            StarMobileLog.info("Checking network reachability using url: %s", url);
            // A URL with no entry in defaultIntSettings makes intValue throw NullPointerException.
            if (!isUrlReachable(url, expectedCode.intValue(), expectedContent)) {
                StarMobileLog.warn("Network validation failed using the url: %s. Probably network unreachable or captive portal.", url);
                return false;
            }
            StarMobileLog.info("Network is proper via url: %s", url);
        }
        return true;
    }

    /**
     * This is for check whether String is IP address.
     *
     * @param ip String of IP
     * @return true or false
     */
    private static boolean isIpAddress(String ip) {
        try {
            // A literal IP resolves without a lookup and prints back unchanged; a host name or a
            // non-canonical form prints differently and is rejected. An empty string resolves to
            // the loopback address and does not equal "", so it is rejected.
            InetAddress address = InetAddress.getByName(ip);
            String addressString = address.getHostAddress();
            if (addressString.equals(ip)) {
                //valid
                return true;
            } else {
                //invalid
                return false;
            }
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * This method is for getting the public IP address.
     *
     * @return http response
     */
    public static String getPublicIp() {
        StringBuilder result = new StringBuilder();
        String ipResult = "";
        BufferedReader rd = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://whatismyip.akamai.com");

            conn = (HttpURLConnection) url.openConnection();
            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = "";
            while ((line = rd.readLine()) != null) {
                result.append(line);
            }
            ipResult = result.toString();

        } catch (MalformedURLException e) {
            StarMobileLog.error("Invalid url", e);
        } catch (IOException e) {
            StarMobileLog.error("Exception happened when open connection.", e);
        } finally {
            try {
                if (rd != null) {
                    rd.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
            }
        }
        // Anything that is not an exact IP literal, including an error page or an empty body, is
        // returned as "".
        if (!NetworkUtils.isIpAddress(ipResult)) {
            ipResult = "";
        }
        return ipResult;
    }

    /**
     * This is for getting HTTP proxy host.
     *
     * @param context the request context
     * @return proxy host, or empty if none
     */
    public static String getHttpProxyHost(Context context) {
        String proxyHost = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            StarMobileLog.error("getHttpProxyHost: failed to get HttpProxyHost.");
            return proxyHost;
        }

        // Before API 23 this always returns "", since getActiveNetwork does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network mNetwork = connectivityManager.getActiveNetwork();
            if (mNetwork == null) {
                return proxyHost;
            }
            // getLinkProperties is not null-checked; only a missing proxy is handled.
            ProxyInfo mProxyInfo = connectivityManager.getLinkProperties(mNetwork).getHttpProxy();
            if (mProxyInfo == null) {
                return proxyHost;
            }
            proxyHost = mProxyInfo.getHost();
        }

        return proxyHost;

    }

    /**
     * Returns null when there is no connectivity manager, Wi-Fi is not connected, or there is no
     * WifiManager.
     */
    public static WifiInfo getWifiInfo(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo wifiInfo = null;
        if (connectivityManager == null) {
            StarMobileLog.info("getWifiInfo: no connection manager");
        } else {
            if (isWifiConnected(context)) {
                StarMobileLog.info("getWifiInfo: wifi connected");
                WifiManager wifiManager =
                        (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    StarMobileLog.error("getWifiInfo: failed to get WifiManager.");
                } else {
                    wifiInfo = wifiManager.getConnectionInfo();
                }
            } else {
                StarMobileLog.info("getWifiInfo: wifi not connected");
            }
        }
        return wifiInfo;
    }

    /**
     * Get route information
     *
     * @return gateway IP of the default route, or empty
     * @throws IOException if the route table cannot be read
     */
    private static String getRouterIp() throws IOException {


        // Analyse /proc/net/route
        final File f = new File("/proc/net/route");

        BufferedReader br = null;

        String ip = "";
        try {
            br = new BufferedReader(new FileReader(f));

            String line;
            while ((line = br.readLine()) != null) {
                StarMobileLog.info(line);
                Matcher m = ROUTE_LINE_PATTERN.matcher(line);
                if (m.find()) {
                    // Destination 00000000 is the default route; if several exist, the last one
                    // read wins.
                    if (m.group(2).matches("00000000")) {
                        // The gateway column is hex text.
                        ip = decimalToIp(m.group(3));
                        StarMobileLog.info("IP from router: %s", ip);
                    }
                }
            }
        } finally {
            if (br != null) {
                br.close();
            }
        }

        return ip;
    }


    /**
     * Parses a hex number and converts it to an IP string.
     *
     * @param decimalIP decimal IP
     * @return IP, or empty if it cannot be parsed
     */
    private static String decimalToIp(final String decimalIP) {

        int decimalInt;
        String ip = "";
        try {
            // Values that are not valid hex fail here and yield "".
            decimalInt = (int) Long.parseLong(decimalIP, 16);
            ip = intToIpString(decimalInt);
        } catch (NumberFormatException e) {
            // can not transform, ignore
        }
        return ip;
    }

    /**
     * Check if WiFi is connected
     *
     * @param context the request context
     * @return if it is connected
     */
    public static boolean isWifiConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            StarMobileLog.error("isConnected: Failed to get ConnectivityManager.");
            return false;
        }

        boolean result = false;
        // Before API 21 getAllNetworks is unavailable, so the legacy per-type lookup is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            result = (wifiNetworkInfo != null && wifiNetworkInfo.isConnected());
        } else {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                for (Network network : allNetworks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * isConnected
     * Check whether the network is connected or not.
     *
     * @param context - activity instance
     * @return if the active network is connected
     */
    public static boolean isConnected(Context context) {
        // Uses the given context directly, unlike the Wi-Fi methods which go through the
        // application context.
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect == null) {
            return false;
        }
        NetworkInfo networkInfo;
        networkInfo = connect.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }

        return networkInfo.isConnected();
    }

    /**
     * getActiveNetworkType
     * Get the active network type from the phone.
     * (ConnectivityManager.TYPE_ETHERNET, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)
     *
     * @param context - activity instance
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            // -1 stands for no connectivity manager or no active network, distinct from every
            // ConnectivityManager type constant.
            return -1;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        if (active == null) {
            return -1;
        }
        return active.getType();
    }
}
