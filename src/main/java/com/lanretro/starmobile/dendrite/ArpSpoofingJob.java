package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * This class is implementation for ARP spoofing attack check. The gateway MAC address and BSSID are compared with the
 * cached ones: if the BSSID is the same but the MAC address is different, an attack is detected. The MAC address and
 * BSSID are cached when no MAC address has been cached yet. The check is not supported above API level 25.
 */
public final class ArpSpoofingJob extends BaseChecker {

    public ArpSpoofingJob(final Context context) {
        super(context);
        this.name = "ARPSpoofing";
        this.priority = 0;
    }

    @Override
    public void runCheck() {
        // Above API level 25 the check reports error 13 and stops. No preference is read or
        // written, so the cache is left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            StarMobileLog.alwaysInfo("ARP Spoof not supported on : " + Build.VERSION.SDK_INT);
            result.reportError(13, "ARP spoofing check not supported on this platform.");
            return;
        }
        try {
            ArpNetworkInfo arpNetworkInfo = new ArpNetworkInfo(appContext);
            String currentMacAddress = arpNetworkInfo.getGatewayMacAddress();
            String cachedMacAddress = arpNetworkInfo.preferences.getString("cached_mac", null);
            String currentBssid = arpNetworkInfo.getGatewayBssid();
            String cachedBssid = arpNetworkInfo.preferences.getString("cached_bssid", null);

            StarMobileLog.info("Cached MAC Address: %s, Current MAC Address: %s", cachedMacAddress,
                    currentMacAddress);
            StarMobileLog.info("Cached BSSID Address: %s, Current BSSID Address: %s", cachedBssid, currentBssid);
            // Check if the MAC Address has been changed and BSSID is not changed
            // If yes, it might be an indication of attack.
            boolean detected = false;
            // Any missing value, an unchanged MAC or a changed BSSID counts as no attack. Only the
            // same non-empty BSSID together with a different non-empty MAC reaches the else
            // branch.
            if (TextUtils.isEmpty(cachedMacAddress) || TextUtils.isEmpty(currentMacAddress)
                    || cachedMacAddress.equals(currentMacAddress) || TextUtils.isEmpty(cachedBssid)
                    || TextUtils.isEmpty(currentBssid) || !cachedBssid.equals(currentBssid)) {
                // Cache and attempt to cache gateway MAC address If the cached
                // gateway MAC address is empty,
                // otherwise retain the existing one.
                // We also have to cache the gateway BSSID.
                if (TextUtils.isEmpty(cachedMacAddress) && NetworkUtils.isNetworkReachable()) {
                    // A current value that was empty is read again once more. The cached MAC or
                    // BSSID can still end up null.
                    String macAddress = TextUtils.isEmpty(currentMacAddress) ? arpNetworkInfo.getGatewayMacAddress()
                            : currentMacAddress;
                    String newBssid =
                            TextUtils.isEmpty(currentBssid) ? arpNetworkInfo.getGatewayBssid() : currentBssid;
                    // Cache the MAC address.
                    StarMobileLog.info("Going to cache the MAC address: %s", macAddress);
                    SharedPreferences.Editor editor = arpNetworkInfo.preferences.edit();
                    editor.putString("cached_mac", macAddress);
                    editor.putString("cached_bssid", newBssid);
                    // apply() writes asynchronously, so a read right after this call in another
                    // run may still see the old values.
                    editor.apply();
                }
            } else {
                // We detect that the BSSID is the same but MAC address has been changed.
                if (!NetworkUtils.isNetworkReachable()) {
                    // Do not report an attack while the network is unreachable.
                    throw new Exception("ARP Spoofing detected but network is not reachable.");
                } else {
                    // An attack is reported only when the network is reachable. An unreachable
                    // network goes to the catch block and is reported as error 2.
                    detected = true;
                }
            }

            if (detected) {
                result.report(ResultLevel.DETECTED, "ARP spoofing is detected");
            } else {
                result.report(ResultLevel.NOT_DETECTED, "ARP spoofing is not detected");
            }

        } catch (Exception exception) {
            // Every failure, including an unreachable network during a mismatch, is reported as
            // error 2 instead of a result level.
            StarMobileLog.error("Unable to verify ARP spoofing", exception);
            result.reportError(2, "ARP spoofing check failed");
        }
    }


}
