package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$DNSSpoof;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$DNSSpoofConfigInfo;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class checks for DNS spoofing attacks. The detection approach works as follows: A) Resolve a fixed list of
 * domains through the system's DNS. B) For any IP-address found in the above step, perform a DNS-over-HTTP based
 * reverse DNS lookup and verify that the SOA authority of the answer matches one of the expected names for the domain.
 */
public final class DnsSpoofJob extends BaseChecker implements ByteWriter {

    /**
     * Map of fixed list of domains to verify. Key: domain-name, Value: <ReverseDNSResponses, WhitelistedIPs>
     *
     * The exclusive IP is the list of address on which the domain is exclusively hosted. An empty string means no
     * whitelisted address.
     */
    private static Map<String, String[]> dnsExpectations = new HashMap<String, String[]>();

    static {
        // Each value is {space-separated SOA names, space-separated whitelisted IPs}. An empty
        // second entry means no whitelist.
        dnsExpectations.put("www.gmail.com",
                new String[] {"dns-admin.google.com google.com", ""});
        dnsExpectations.put("www.facebook.com",
                new String[] {"dns.facebook.com facebook.com", "185.60.216.38 185.60.219.38"});
    }

    /**
     * This is static, so a custom DoH URL set through write() applies to every instance of this
     * class.
     */
    private static String dohUrl = "https://cloudflare-dns.com/dns-query?ct=application/dns-json&type=A&name=";

    private Map<String, String[]> customExpectations = new HashMap<String, String[]>();

    DnsSpoofJob(final Context context) {
        super(context);
        this.name = "DNSSpoof";
        this.priority = 0;
    }

    /**
     * Returns 1 when spoofing is detected, 0 when it is not, and -1 when the check failed. Only 1
     * sets detection.
     */
    private int scanDomain(final String domain, final String[] verifyList) {

        String verifyIps = verifyList[0];
        String whitelistedIps = verifyList[1];

        try {
            StarMobileLog.debug("DNS Spoof scan. Domain : " + domain + ", Verify : " + verifyIps);

            // Perform hostname -> IP check as a first step.
            // Note: This is supposed to take a look at the system's DNS record.
            InetAddress address = resolveAddress(domain);

            if (Arrays.asList(whitelistedIps.split("\\s+")).contains(address.getHostAddress())) {
                StarMobileLog.info("DNS Spoof not detected. Hit IP whitelist: " + address.getHostAddress());
                return 0;
            }

            // Perform the DNS-over-HTTP reverse lookup as a second step.
            String jsonResponse = queryReverseDns(address);

            String authorityData = parseAuthorityData(jsonResponse);

            // Passes when the SOA data contains any listed name as a substring.
            for (String verify : verifyIps.split("\\s+")) {
                if (authorityData.contains(verify)) {
                    StarMobileLog.info("DNS Spoof not detected for domain : " + domain + "," + authorityData
                            + "," + verify);
                    return 0;
                }
            }

            evidence = new DetectionResult(domain, address.getHostAddress());
            StarMobileLog.info("DNS Spoof detected for domain : " + domain);
            return 1;

        } catch (Exception e) {
            StarMobileLog.warn("DnsSpoof check failed for domain : " + domain + ". " + e.getMessage());
            result.reportError(2, "DNS Spoof check failed");
            return -1;
        }
    }

    private static String queryReverseDns(final InetAddress address) throws StaplerException {
        String response = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        InputStream errorStream = null;
        try {
            byte[] octets = address.getAddress();

            // Only IPv4 addresses (4 octets) are supported.
            if (octets.length != 4) {
                throw new StaplerException("Unsupported address format : " + address.getHostAddress());
            }

            StringBuilder ipv4Reverse = new StringBuilder();

            // DNS expects bytes in reverse order - for example: 1.2.3.4 becomes "4.3.2.1".
            for (int index = octets.length - 1; index >= 0; index--) {
                // The mask turns a signed byte into 0 to 255. For example, the byte -1 becomes
                // 255.
                int val = octets[index] & 0xFF;
                ipv4Reverse.append(val + ".");
            }

            // dohUrl must end with a query parameter that is ready for the name to be appended.
            String url = dohUrl + ipv4Reverse.toString() + "in-addr.arpa";

            StarMobileLog.debug("DOH Query : " + url);

            connection = (HttpURLConnection) new URL(url).openConnection();

            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);

            inputStream = connection.getInputStream();
            errorStream = connection.getErrorStream();

            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new StaplerException("Unexpected response code from DOH : " + responseCode);
            }

            // The response is read in chunks of at most 8192 bytes until the end of the stream.
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, 8192)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            if (output.size() > 0) {
                response = output.toString("UTF-8");
                StarMobileLog.debug("DOH Resp : " + response);
            } else {
                throw new StaplerException("Unable to read DOH response completely.");
            }

        } catch (IOException ex) {
            throw new StaplerException(ex);
        } finally {
            StreamUtils.drainAndClose(inputStream);
            StreamUtils.drainAndClose(errorStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    private static InetAddress resolveAddress(final String domain) throws StaplerException {
        try {
            InetAddress address = Inet4Address.getByName(domain);
            StarMobileLog.debug("System DNS entry : " + domain + ", IP : " + address.getHostAddress());
            return address;
        } catch (UnknownHostException e) {
            throw new StaplerException(e);
        }
    }

    private static String parseAuthorityData(final String jsonResponse) throws StaplerException {
        try {
            JSONObject object = new JSONObject(jsonResponse);
            int status = object.getInt("Status");

            // Only status 0 and 3 are accepted; any other status means the reverse DNS lookup failed.
            if ((status != 0) && (status != 3)) {
                throw new StaplerException("DOH query returned error. Status : " + status);
            }

            JSONArray authority = object.getJSONArray("Authority");
            String authData = null;

            for (int index = 0; index < authority.length(); index++) {
                JSONObject object2 = authority.getJSONObject(index);
                // Type 6 is the SOA record type. Only the first SOA record is used.
                if (object2.getInt("type") == 6) {
                    // SOA response, check data and bail immediately.
                    authData = object2.getString("data");
                    return authData;
                }
            }
            throw new StaplerException("DOH response had no valid answers.");
        } catch (JSONException e) {
            throw new StaplerException("Unable to parse DOH response. " + e.getMessage());
        }
    }

    @Override
    public void runCheck() {
        if (!NetworkUtils.isConnected(appContext)) {
            result.reportError(8, "Network unavailable");
            return;
        }

        if (!NetworkUtils.checkNetworkReachability()) {
            result.reportError(8, "Network not reachable");
            return;
        }

        boolean wasJobFailureSeen = false;

        // Custom expectations replace the built-in domains entirely.
        Map<String, String[]> expectations = customExpectations.isEmpty() ? dnsExpectations : customExpectations;

        // Scan domains.
        for (Map.Entry<String, String[]> domainExpectation : expectations.entrySet()) {
            // Scan the domain with the verify list.
            int res = scanDomain(domainExpectation.getKey(), domainExpectation.getValue());

            // The first detection ends the scan. Domains after it are not checked.
            if (res == 1) {
                // Vulnerability detected. Bail out.
                result.report(ResultLevel.DETECTED, "DNS Spoof detected");
                return;
            } else if (res == -1) {
                // Check failed. Report a failure.
                wasJobFailureSeen = true;
            }
        }

        // If no failures were observed, report non-detection.
        if (!wasJobFailureSeen) {
            result.report(ResultLevel.NOT_DETECTED, "DNS Spoof not detected");
        }
    }

    @Override
    public void write(byte[] bytes) throws StaplerException {
        if (bytes == null) {
            return;
        }
        try {
            MobConfigProtobuf$Payload payload = MobConfigProtobuf$Payload.parseFrom(bytes);
            MobConfigProtobuf$DNSSpoof dnsspoofInfo = payload.getDnsspoofInfo();

            if (dnsspoofInfo.getConfigInfosCount() > 0) {
                // dohUrl is replaced only when at least one config entry is present. Entries are
                // added to customExpectations and are never cleared, so domains from earlier
                // payloads stay in the map.
                dohUrl = dnsspoofInfo.getDohUrl();
                for (MobConfigProtobuf$DNSSpoofConfigInfo configInfo : dnsspoofInfo.getConfigInfosList()) {
                    String[] values = {configInfo.getReverseDnsResponse(), configInfo.getExclusiveIp()};
                    customExpectations.put(configInfo.getDomainName(), values);
                }
            }
        } catch (Throwable th) {
            throw new StaplerException(th, 12);
        }
    }
}
