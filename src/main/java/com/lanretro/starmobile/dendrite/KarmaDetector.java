/*
 * Checks for a nearby access point that answers for any network name by saving a hidden WPA-PSK
 * network under a random 12-character SSID, waiting through Wi-Fi scans, and alerting if any scan
 * result advertises that SSID. runCheck first requires Wi-Fi to be on and, on Android M and later,
 * coarse-location permission. It then fills decoyNetworks (network id to unquoted SSID), scans,
 * reports OK and upgrades to ALERT on a match. A finally block removes the saved decoys before the
 * outer catch turns any exception into error code 2.
 */
package com.lanretro.starmobile.dendrite;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.lanretro.starmobile.common.StarMobileLog.debug;
import static com.lanretro.starmobile.common.StarMobileLog.error;
import static com.lanretro.starmobile.common.StarMobileLog.info;
import static com.lanretro.starmobile.common.StarMobileLog.warn;

/**
 * Karma attack checker module.
 */
public final class KarmaDetector extends BaseChecker {

    private WifiManager wifiManager;
    /**
     * Keys are ids returned by addNetwork or taken from an existing configuration; values are the
     * bare SSIDs, compared directly against ScanResult.SSID.
     */
    private Map<Integer, String> decoyNetworks;
    private static final String FAKE_NETWORKS_STR = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The creation loop runs while i <= this value, so 0 yields exactly one decoy.
     */
    private static final int FAKE_NETWORK_NUM = 0;
    private static final int FAKE_NETWORKS_PASSPHRASE_LEN = 63;
    private static final int FAKE_NETWORK_SSID_LEN = 12;
    /**
     * Between the two scan requests the thread sleeps WIFI_SCAN_TIMES × WIFI_SCAN_INTERVAL = 5 ×
     * 2000 ms = 10 seconds.
     */
    private static final int WIFI_SCAN_INTERVAL = 2000;
    private static final int WIFI_SCAN_TIMES = 5;

    public KarmaDetector(Context context) {
        super(context);

        this.name = "Karma";
        this.priority = 0;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.decoyNetworks = new HashMap<>();
    }

    /**
     * Each character is drawn independently from the 36-symbol alphabet with SecureRandom, so a
     * 12-character SSID has 36^12 possible values.
     */
    private static String randomString(int size) {
        Random rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            sb.append(FAKE_NETWORKS_STR.charAt(rnd.nextInt(FAKE_NETWORKS_STR.length())));
        }
        return sb.toString();
    }

    /**
     * Asks WifiManager to forget every recorded id; a failed removal is only logged and does not
     * stop the remaining removals.
     */
    private void removeDecoyNetworks() {
        for (int networkId : decoyNetworks.keySet()) {
            debug("removing %d", networkId);
            if (wifiManager.removeNetwork(networkId)) {
                info("removed network %d", networkId);
            } else {
                warn("removing network %d error.", networkId);
            }
        }
    }

    @Override
    public void runCheck() {
        // Without Wi-Fi on, no network can be added or scanned, so the check ends with error code
        // 8.
        if (!wifiManager.isWifiEnabled()) {
            reporter.reportError(8, "Wi-Fi is not enabled");
            return;
        }
        // From Android M, scan results require location permission; without it the check ends with
        // error code 6 before any network is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            reporter.reportError(6, "ACCESS_COARSE_LOCATION permission is not granted");
            return;
        }
        try {
            try {
                List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
                info("wifiConfigurationList size: %s", wifiConfigurationList.size());
                for (int i = 0; i <= FAKE_NETWORK_NUM; i++) {
                    String ssid = randomString(FAKE_NETWORK_SSID_LEN);
                    // Regenerates until the SSID differs from every decoy already recorded, so two
                    // map entries never share a name.
                    while (decoyNetworks.values().contains(ssid)) {
                        ssid = randomString(FAKE_NETWORK_SSID_LEN);
                    }
                    // look for an already configured network with this SSID
                    WifiConfiguration existWifiConfiguration = null;
                    for (WifiConfiguration configuration : wifiConfigurationList) {
                        // Saved configurations store the SSID wrapped in double quotes, so the
                        // bare random SSID is quoted before comparing; a match reuses that id
                        // instead of adding a duplicate.
                        if (configuration.SSID.equals("\"" + ssid + "\"")) {
                            existWifiConfiguration = configuration;
                            break;
                        }
                    }
                    int netId;
                    if (existWifiConfiguration != null) {
                        info("already have decoy network: %s", ssid);
                        netId = existWifiConfiguration.networkId;
                    } else {
                        WifiConfiguration wifiConfig = new WifiConfiguration();
                        wifiConfig.SSID = "\"" + ssid + "\"";
                        // A quoted key is taken as an ASCII passphrase; 63 characters is the
                        // longest length WPA allows, making the key unguessable.
                        wifiConfig.preSharedKey = "\"" + randomString(FAKE_NETWORKS_PASSPHRASE_LEN) + "\"";
                        // Marking the SSID hidden makes the device probe for it by name, which is
                        // how a responder that claims any requested name would reveal itself.
                        wifiConfig.hiddenSSID = true;
                        wifiConfig.status = WifiConfiguration.Status.ENABLED;
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                        wifiConfig.allowedPairwiseCiphers.set(2);
                        wifiConfig.allowedPairwiseCiphers.set(3);
                        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

                        // addNetwork returns -1 on failure; the network is then skipped and never
                        // recorded.
                        netId = wifiManager.addNetwork(wifiConfig);
                        if (netId == -1) {
                            info("Error adding decoy network!");
                            netId = -1;
                        } else {
                            info("Network '" + ssid + "' created with id: " + netId);

                            // An enable failure removes the added network at once and sets netId
                            // to -1, so it stays out of decoyNetworks.
                            if (!wifiManager.enableNetwork(netId, false)) {
                                info("Error enabling the decoy network!");
                                wifiManager.removeNetwork(netId);
                                netId = -1;
                            }
                        }
                    }

                    // Only successfully added or reused networks are recorded, so
                    // removeDecoyNetworks touches only ids this check owns.
                    if (netId != -1) {
                        decoyNetworks.put(netId, ssid);
                    }
                }

                // With no decoy in place there is nothing to look for, so the check fails with
                // code 2; the finally block still runs.
                if (decoyNetworks.isEmpty()) {
                    reporter.reportError(2, "Unsafe networks check failed");
                    return;
                }
                // Cancellation is checked once, after set-up and before the 10-second wait;
                // returning here still removes the decoys.
                if (cancelled.get()) {
                    info("%s job canceled.", "Karma");
                    return;
                }
                wifiManager.startScan();
                // An interrupt is swallowed, so only that one sleep is cut short and the loop
                // continues with the rest.
                for (int i = 0; i < WIFI_SCAN_TIMES; i++) {
                    try {
                        Thread.sleep(WIFI_SCAN_INTERVAL);
                    } catch (InterruptedException e) {
                        //do nothing
                    }
                }
                // Results are read whether or not this second scan request is accepted; the
                // latest available results are used.
                wifiManager.startScan();
                {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    info("scanResults size: %d", scanResults.size());
                    // OK is reported before the scan results are examined; the first result whose
                    // SSID matches a decoy adds an ALERT and stops the search.
                    reporter.report(ResultLevel.OK, "Unsafe networks are not detected");
                    for (ScanResult result : scanResults) {
                        // ScanResult.SSID carries no quotes, unlike WifiConfiguration.SSID, so it
                        // is compared against the bare names in decoyNetworks.
                        if (result.SSID != null && result.BSSID != null) {
                            info("Checking %s ...", result.SSID);
                            if (decoyNetworks.values().contains(result.SSID)) {
                                info("Found unsafe network.");
                                reporter.report(ResultLevel.ALERT, "Unsafe network(s) detected");
                                break;
                            }
                        }
                    }
                }
            } finally {
                // decoy networks are removed on every path
                removeDecoyNetworks();
            }
        } catch (Exception e) {
            // Reached by failures in the check itself and by any exception thrown while removing
            // decoys in the finally block.
            error("Exception.", e);
            reporter.reportError(2, "Unsafe networks check failed");
        }
    }
}
