/*
 * Marks reputation results whose access point matches a default SSID pattern or a known default
 * network setup, and records each result's encryption level in field 24. doScan2 walks every
 * result and first sets field 24 to 0. When field 21 is 0 and field 22 is not, it only stores the
 * encryption level. When both are 0, it runs the SSID check and, for the AP the device is
 * connected to, the DHCP signature check, and adds the threat name if the server allows results.
 * Capabilities missing from a query are filled from a scan list cached per call, and a telemetry
 * log entry is added to the batch for each result when telemetry is enabled.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Flags access points that look like a WiFi Pineapple, either by their default SSID
 * or by a known default network configuration.
 */
public class PineappleApDetector extends AbstractApScan {



    /**
     * Set from the query context at the start of each doScan2 call; matchesSignature and
     * resolveBssid read its Wi-Fi snapshot.
     */
    private ApReputationBatch scanContext = null;

    private WifiSnapshot wifiState = null;

    /**
     * Profiles checked in order by matchesSignature; the first that matches decides.
     */
    private List<ApProfile> signatures = new ArrayList<ApProfile>();

    /**
     * Scan list cache for resolveBssid, reset to null at the start of each doScan2 call.
     */
    private List<ScanResult> scanResults;

    private Context context;

    private ApSecurityUtil securityParser = new ApSecurityUtil();

    /**
     * Last gateway MAC read through ARP; it is kept across results and calls, and used only when
     * non-empty.
     */
    private String gatewayMac = "";

    @Override
    public final String getName() {
        // Scanner name; the same string is added as the threat name and as the telemetry log
        // entry.
        return "ApPineapple";
    }


    public PineappleApDetector(final Context context, final MobConfig config) {
        super(context, config);
        this.context = context;
        signatures.add(new ApProfileVendorA());
        signatures.add(new ApProfileVendorB());
    }

    @Override
    public final void doScan2(final Object queryContext, final Map<Integer, QueryInfo> queryData,
                              final Map<Integer, ResponseInfo> scanResults) {
        try  {
            StarMobileLog.debug("ApSuspicious doScan()");
            scanContext = (ApReputationBatch) queryContext;
            wifiState = scanContext.wifiHelper;
            wifiState.refresh(context);
            // Clears the cache so each call reads a fresh scan list.
            this.scanResults = null;
            for (Map.Entry<Integer, ResponseInfo> entry : scanResults.entrySet()) {
                ApQueryResult apScanResult = (ApQueryResult) entry.getValue();
                int rating = (int) (apScanResult.get(21));
                // Level 0 stays for results skipped by the checks below or whose capabilities
                // cannot be found.
                apScanResult.put(24, 0);
                // Field 21 of 0 with a nonzero field 22 only gets an encryption level, and both at
                // 0 go to the full check. A nonzero field 21 gets neither.
                if (rating == 0) {
                    int ec = (int)apScanResult.get(22);
                    if (ec != 0) {
                        StarMobileLog.debug("Rating is not unknown, it is %s,"
                                + " getting encryption level now!", ec);
                        QueryInfo ssidAndBssid = queryData.get(entry.getKey());
                        String bssid = (String)ssidAndBssid.get(2);
                        String ssid = (String)ssidAndBssid.get(1);
                        // A null or empty SSID or BSSID leaves level 0.
                        if (bssid != null && !bssid.isEmpty() && ssid != null && !ssid.isEmpty()) {

                            String capabilities = (String)ssidAndBssid.get(5);
                            capabilities = resolveBssid(capabilities, ssid, bssid);

                            if (capabilities != null) {
                                int encryptionLevel = ApSecurityUtil.validateSecurityTypes(capabilities);
                                apScanResult.put(24, encryptionLevel);
                            }
                        }
                    } else {
                    QueryInfo ssidAndBssid = queryData.get(entry.getKey());
                    String bssid = (String)ssidAndBssid.get(2);
                    String ssid = (String)ssidAndBssid.get(1);
                    String capabilities = (String)ssidAndBssid.get(5);

                    // Unlike the branch above, capabilities are resolved before the SSID and BSSID
                    // are checked.
                    capabilities = resolveBssid(capabilities, ssid, bssid);

                    if (bssid != null && !bssid.isEmpty() && ssid != null && !ssid.isEmpty()) {
                        // use the gateway MAC instead of the BSSID when connected to this AP
                        String macAddress = bssid;
                        // When the device is connected to this AP, the gateway MAC from ARP
                        // replaces the BSSID; a failed or empty lookup keeps the BSSID.
                        if (wifiState.wifiInfo != null && AccessPointUtils.isSameWifi(ssid, bssid, capabilities, wifiState)) {
                                 gatewayMac = fetchGatewayMac();
                                 if (gatewayMac != null && !gatewayMac.isEmpty()) {
                                     macAddress = gatewayMac;
                                 }
                        }

                        StarMobileLog.info("ssid: %s, bssid: %s", ssid, macAddress);
                        boolean behavior;
                        String rateStr = "";
                        String temp = "";
                        // Builds the expected default SSID from the last five characters with
                        // colons removed and upper-cased: aa:bb:cc:dd:b2:c3 gives b2:c3, then
                        // B2C3, and the SSID must equal the fixed prefix plus B2C3, as is or with
                        // quotes stripped. The SSID is not upper-cased, so its case must match.
                        // Five or fewer characters fail the check.
                        if (macAddress.length() > 5) {

                            temp = macAddress.substring(macAddress.length() - 5);
                            temp = temp.replace(":", "");
                            StarMobileLog.info("lastFourBSSID: " + temp);
                            rateStr = "Pineapple_" + temp.toUpperCase();
                            behavior = ssid.equals(rateStr) || AccessPointUtils.stripQuotes(ssid).equals(
                                                    rateStr);
                        } else {
                            StarMobileLog.info("Invalid BSSID %s", macAddress);
                            behavior = false;
                        }
                        String check = "";
                        if (behavior) {
                            check = "PINEAPPLE_DEFAULT_SSID";
                        } else {
                            // Checked only when the default SSID did not match; it needs the
                            // device connected to this AP and a profile match on the chosen MAC.
                            String [] sigs = ApSecurityUtil.parseBracketedList(capabilities);
                            if (AccessPointUtils.isSameWifi(ssid, bssid, capabilities, wifiState) && matchesSignature(macAddress, sigs)) {
                                check = "PINEAPPLE_DEFAULT_CONFIG";
                            }
                        }

                        // On a match, the threat name is added only when the server configuration
                        // allows showing results; otherwise the match is only logged.
                        if (!check.isEmpty()) {
                            if (shouldShowResults()) {
                                StarMobileLog.info("Ap suspicious detected for: %s, %s", ssid, bssid);
                                ProtocolCodec.addThreatName(apScanResult, "ApPineapple");
                            } else {
                                StarMobileLog.info("Ap suspicious shouldShowResults is false, revoke by server configuration");
                            }
                        }
                        if (capabilities != null) {
                            int encryptionLevel = ApSecurityUtil.validateSecurityTypes(capabilities);
                            apScanResult.put(24, encryptionLevel);
                        }
                    }
                    }
                }
                // Runs for every result, whatever the branches above did, so the batch can get one
                // entry per result.
                if (shouldCollectTelemetry()) {
                            String bssid = (String) queryData.get(entry.getKey()).get(2);
                            StarMobileLog.debug("should collect telemetry for %s SSID(%s) BSSID(%s)",
                                    "ApPineapple", (String) queryData.get(
                                            entry.getKey()).get(1), bssid);

                            scanContext.addLog("ApPineapple");
                }
            }
        } catch (CommonException e) {
            // A CommonException stops the loop, so the remaining results get no reset of field 24
            // and no checks.
            StarMobileLog.debug("Do suspicious scan failed, " + e.getMessage());
        }
    }

    @Override
    public final void updateExtraData(final byte[] extraData) {

    }

    /**
     * Tries each profile in turn. A profile needs DHCP info, a MAC of at least 17 characters, as
     * in aa:bb:cc:dd:ee:ff, and exactly one security type. It matches when the DHCP server, one of
     * the two DNS servers and the gateway all equal the profile's gateway IP, the security type
     * equals its network type ignoring case, and the MAC prefix equals the profile's or is not
     * accepted by the OUI filter.
     */
    private boolean matchesSignature(final String bssid, final String[] securityTypes) {
        for (ApProfile sig : signatures) {
            OuiDatabase db = OuiDatabase.getInstance();
            DhcpInfo dhcpInfo = scanContext.wifiHelper.dhcpInfo;
            if (dhcpInfo != null && bssid != null && bssid.length() >= 17 && securityTypes != null && securityTypes.length == 1) {
                String serverIpAddress = AccessPointUtils.intToIp(dhcpInfo.serverAddress);
                String dnsIpAddress1 = AccessPointUtils.intToIp(dhcpInfo.dns1);
                String dnsIpAddress2 = AccessPointUtils.intToIp(dhcpInfo.dns2);
                String gateway = AccessPointUtils.intToIp(dhcpInfo.gateway);
                StarMobileLog.debug("serverIpAddress: " + serverIpAddress + ", dnsIpAddress1: " + dnsIpAddress1 + ", dnsIpAddress2: " + dnsIpAddress2
                        + ", gateway: " + gateway + ", gatewayMac: " + bssid);
                String macPrefix = AccessPointUtils.toMacPrefix(bssid);
                String securityType = securityTypes[0];
                StarMobileLog.debug(serverIpAddress + "==" + sig.gatewayIp);
                StarMobileLog.debug(dnsIpAddress1 + "||" + dnsIpAddress2 + "==" + sig.gatewayIp);
                StarMobileLog.debug(gateway + "==" + sig.gatewayIp);
                StarMobileLog.debug(securityType + "==" + sig.networkType);
                StarMobileLog.debug(macPrefix + "==" + sig.macPrefix);
                StarMobileLog.debug("isLegitOUI " + ApProfile.matchesFilter(db, macPrefix));
                if (serverIpAddress.equals(sig.gatewayIp)
                        && (dnsIpAddress1.equals(sig.gatewayIp) || dnsIpAddress2.equals(sig.gatewayIp))
                        && gateway.equals(sig.gatewayIp)
                        && sig.networkType.equalsIgnoreCase(securityType)
                        && (macPrefix.equals(sig.macPrefix) || !ApProfile.matchesFilter(db, macPrefix))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the gateway IP and then its ARP entry. An IOException gives an empty string, so the
     * caller keeps the BSSID; other exceptions are not caught here.
     */
    private String fetchGatewayMac() {
        try {
            String gatewayIp = AccessPointUtils.getGatewayIp(context);
            ArpEntry arpEntry = AccessPointUtils.fillArpEntry(gatewayIp, new ArpEntry());
            return arpEntry.macAddress.trim();
        } catch (IOException e) {
            StarMobileLog.error("Failed to get gateway IP or MAC.", e);
            return "";
        }
    }

    /**
     * Returns the given capabilities when they are non-empty; otherwise looks them up by SSID and
     * BSSID in the cached scan list.
     */
    private String resolveBssid(String capabilities, String ssid, String bssid) {
        if (capabilities == null || capabilities.isEmpty()) {
            // Scan results are fetched once per scan and cached on the detector. An empty list is fetched
            // again on later calls.
            if (scanResults == null || scanResults.size() == 0) {
                scanResults = scanContext.wifiHelper.getScanResults();
                // A null list becomes an empty one, so the lookup always receives a list.
                if (scanResults == null) {
                    scanResults = new ArrayList<>();
                }
            }
            return AccessPointUtils.getCapabilities(ssid, bssid, scanResults);
        } else {
           return capabilities;
        }
    }
}
