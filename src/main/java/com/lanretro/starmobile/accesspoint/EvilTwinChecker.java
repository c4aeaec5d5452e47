/*
 * Holds the rules that decide whether a queried access point is a lone impostor among networks
 * sharing its SSID. The constructor captures the scan list once. partitionResults splits same-SSID
 * networks by security type into candidates and a group. isValidEvilTwin accepts exactly one
 * candidate matching the queried BSSID. isValidApGroup requires at least threshold group members
 * that share SSID, capabilities and MAC prefix.
 */
package com.lanretro.starmobile.accesspoint;

import android.net.wifi.ScanResult;
import android.os.Build;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.List;

// tool for evil twin detection, currently, it checks Ap configuration
public final class EvilTwinChecker {
    ApSecurityUtil ratingChecker = new ApSecurityUtil();
    private WifiSnapshot wifiInfo;
    /**
     * Package-visible so that ApEvilTwinScanner can replace it with the server value.
     */
    int threshold = 1; // minimum size of the ap group
    private final int fixedCount = 1; // the AP under query
    List<ScanResult> scanResults;

    public EvilTwinChecker(WifiSnapshot wifiInfo) {
        this.wifiInfo = wifiInfo;
        // Taken once, so later checks all see this snapshot even if the system scan list changes.
        scanResults = this.wifiInfo.getScanResults();
        for (ScanResult result : scanResults) {
            StarMobileLog.debug(result.toString());
        }
    }

    /**
     * Matching ignores surrounding quotes and letter case. Networks giving -5 become candidates,
     * and all other matches join the group. Returns false at the first match giving 0, which can
     * leave both lists partly filled.
     */
    final boolean partitionResults(String ssid, List<ScanResult> evilTwinList, List<ScanResult> apGroup) {
        for (final ScanResult sr : scanResults) {
            StarMobileLog.info("APET: %s, %s", ssid, sr.SSID);
            if (AccessPointUtils.stripQuotes(ssid).equalsIgnoreCase(AccessPointUtils.stripQuotes(sr.SSID))) {
                StarMobileLog.info("APET filtered: %s", sr.toString());
                int securityType = ApSecurityUtil.validateSecurityTypes(sr.capabilities);
                if (securityType == 0) {
                    return false;
                }
                if (securityType == -5) {
                    evilTwinList.add(sr);
                    continue;
                }
                apGroup.add(sr);
            }
        }
        return true;
    }

    final boolean isValidApGroup(List<ScanResult> apGroup) {
        // With the default threshold of 1, an empty group fails. With threshold 3, two members
        // fail.
        if (apGroup.size() < threshold) {
            StarMobileLog.info("Evil twin ap group: size %d, skip...", apGroup.size());
            return false;
        }

        // The first member is the reference. Every member, including itself, must equal it in SSID
        // and capabilities exactly, and match it in MAC prefix.
        ScanResult aRandomAp = apGroup.get(0);
        String aSpecificOUI = AccessPointUtils.toMacPrefix(aRandomAp.BSSID);
        // A reference without a usable prefix fails the whole group, because nothing can be
        // compared against it.
        if (aSpecificOUI == null || aSpecificOUI.isEmpty()) {
            return false;
        }

        for (ScanResult ap : apGroup) {
            if (!aRandomAp.SSID.equals(ap.SSID)) {
                StarMobileLog.info("SSID is not same: %s, %s", aRandomAp.SSID, ap.SSID);
                return false;
            }

            if (!aRandomAp.capabilities.equals(ap.capabilities)) {
                StarMobileLog.info("capabilities is not same: %s, %s", aRandomAp.capabilities, ap.capabilities);
                return false;
            }

            // check bssid OUI
            String otherOUI = AccessPointUtils.toMacPrefix(ap.BSSID);
            if (!aSpecificOUI.equals(otherOUI)) {
                StarMobileLog.info("BSSID OUI is different: %s, %s, %s, %s",
                        aRandomAp.BSSID, ap.BSSID, aSpecificOUI, otherOUI);
                return false;
            }
        }
        return true;
    }

    static boolean isValidEvilTwin(String bssidHash, List<ScanResult> evilTwinList) {
        // Zero candidates, or two or more, both fail. Each candidate is logged for diagnosis.
        if (evilTwinList.size() != 1) {
            StarMobileLog.info("Evil twin list size is not %d, it's %d", 1, evilTwinList.size());
            for (ScanResult pending : evilTwinList) {
                StarMobileLog.info("Evil Twin List: %s", pending.toString());
            }
            return false;
        }
        ScanResult evilTwin = evilTwinList.get(0);
        // The BSSID is compared ignoring case.
        if (!bssidHash.equalsIgnoreCase(evilTwin.BSSID)) {
            StarMobileLog.info("Evil twin scan result is not same bssid with expected: %s", evilTwin.BSSID);
            return false;
        }

        // passpoint networks are not treated as evil twins
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && evilTwin.isPasspointNetwork()) {
            StarMobileLog.info("Evil twin scan result is passpoint network, skip");
            return false;
        }

        return true;
    }

}
