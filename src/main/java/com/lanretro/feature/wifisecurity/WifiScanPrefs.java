package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Helper class for managing shared preferences used by Wi-Fi security and some related local
 * broadcasts.
 */
final class WifiScanPrefs {
    /**
     * The application context is kept so broadcasts do not hold a reference to an activity.
     */
    private final Context appContext;
    private final SharedPreferences prefs;

    WifiScanPrefs(@NonNull Context context) {
        appContext = context.getApplicationContext();
        prefs = context.getApplicationContext()
                .getSharedPreferences("WifiSecurityPreference", Context.MODE_PRIVATE);
    }

    /**
     * Record current time in millisecond as the timestamp of the last auto scan on UI.
     */
    final void recordAutoScan() {
        // Wall-clock time, which shouldAutoScan compares against System.currentTimeMillis.
        prefs.edit().putLong("LastAutoScanOnUI", System.currentTimeMillis()).apply();
    }

    /**
     * Whether we should run auto scan on UI launch or not. If the previous auto scan was made
     * more than 60 seconds ago, we should do a new auto scan.
     */
    final boolean shouldAutoScan() {
        // A missing record reads as 0, so the first launch always auto-scans.
        long lastTimestamp = prefs.getLong("LastAutoScanOnUI", 0);
        long currentTimestamp = System.currentTimeMillis();
        // A stored time in the future, such as after a clock change, also triggers a scan so the
        // throttle cannot stick.
        return currentTimestamp - lastTimestamp > 60000L ||
                lastTimestamp > currentTimestamp;
    }

    /**
     * Save the new scan result with the corresponding compromised SSID if applicable.
     */
    final void saveScanResult(WifiScanResult scanResult) {
        prefs.edit().putString("WifiScanResult", new Gson().toJson(scanResult)).apply();

        // Only issue type 2 records a compromised timestamp; other results only replace the saved
        // result.
        if (2 == scanResult.issueType) {
            String ssid = scanResult.ssid;
            String timestampStr = prefs.getString("LastCompromisedTimestamp", "");

            Map<String, Long> timestampMap;
            if (!TextUtils.isEmpty(timestampStr)) {
                try {
                    timestampMap = new Gson().fromJson(timestampStr,
                            new CompromisedTimestampTypeToken(this).getType());
                } catch (JsonSyntaxException e) {
                    // Corrupt JSON resets the map, so earlier compromised timestamps are lost on
                    // the next save.
                    timestampMap = new HashMap<>();
                    SymLogger.error("Settings", e.getMessage());
                }
            } else {
                timestampMap = new HashMap<>();
            }

            // Repeated saves for the same SSID overwrite its timestamp with the latest time.
            timestampMap.put(ssid, System.currentTimeMillis());
            prefs.edit().putString("LastCompromisedTimestamp",
                    new Gson().toJson(timestampMap)).apply();
        }
    }

    /**
     * Get the saved Wi-Fi scan result.
     */
    @Nullable
    final WifiScanResult getScanResult() {
        // An empty string parses to null in Gson, so a missing result is returned as null.
        String scanResultStr = prefs.getString("WifiScanResult", "");
        WifiScanResult result;
        try {
            result = new Gson().fromJson(scanResultStr, WifiScanResult.class);
        } catch (JsonSyntaxException e) {
            result = null;
        }
        return result;
    }

    /**
     * Remove a suppressed Wi-Fi with the given SSID from the Wi-Fi suppress list
     * and notify the change, if any. No-op if the Wi-Fi is not in the list.
     */
    final void removeSuppressedWifi(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            SymLogger.warn("Settings", "ssid is empty");
            return;
        }

        // Make a copy because we should never modify a set returned by getStringSet.
        Set<String> suppressedList = new ArraySet<>(getSuppressedWifiSet());
        // Writes and broadcasts only when the SSID was present, so repeated removals stay silent.
        if (suppressedList.remove(ssid)) {
            // only broadcast the change if it is removed from or added to the suppress list
            prefs.edit().putStringSet("WarningSuppressedWifiList", suppressedList).apply();
            broadcastSuppressedChange(ssid, false);
        }
    }

    /**
     * Add a Wi-Fi with the given SSID to the Wi-Fi suppress list and notify the change,
     * if any. No-op if the Wi-Fi is already in the list.
     */
    final void addSuppressedWifi(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            SymLogger.warn("Settings", "ssid is empty");
            return;
        }

        // Make a copy because we should never modify a set returned by getStringSet.
        Set<String> suppressedList = new ArraySet<>(getSuppressedWifiSet());
        // Writes and broadcasts only when the SSID was absent, so repeated additions stay silent.
        if (suppressedList.add(ssid)) {
            // only broadcast the change if it is removed from or added to the suppress list
            prefs.edit().putStringSet("WarningSuppressedWifiList", suppressedList).apply();
            broadcastSuppressedChange(ssid, true);
        }
    }

    /**
     * Check if a Wi-Fi with the given SSID is suppressed.
     *
     * @param ssid
     * @return true if the Wi-Fi is suppressed, or false otherwise
     */
    final boolean isWifiSuppressed(String ssid) {
        return getSuppressedWifiSet().contains(ssid);
    }

    private void broadcastSuppressedChange(String ssid, boolean added) {
        Intent intent = new Intent("UpdateSuppressedWarningWifiList");
        intent.putExtra("WifiSsid", ssid);
        intent.putExtra("Suppressed", added);
        WifiServiceLocator.getInstance().createNetworkHelper(
                appContext).sendBroadcast(intent);
    }

    private Set<String> getSuppressedWifiSet() {
        // The returned set must not be modified; callers copy it before changing it.
        return prefs.getStringSet("WarningSuppressedWifiList", new ArraySet<String>());
    }

    final boolean isNonHomeWifi(String ssid) {
        // A missing set means no SSID has been marked non-home.
        Set<String> nonHomeWifiSet = prefs.getStringSet("NonHomeWifiSet", null);
        return nonHomeWifiSet != null && nonHomeWifiSet.contains(ssid);
    }

    final void addNonHomeWifi(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return;
        }

        // Make a copy because we should never modify a set returned by getStringSet.
        Set<String> nonHomeWifiSet = new ArraySet<>(prefs.getStringSet("NonHomeWifiSet", new ArraySet<String>()));
        // This set is only ever added to; there is no matching removal here.
        nonHomeWifiSet.add(ssid);
        prefs.edit().putStringSet("NonHomeWifiSet", nonHomeWifiSet).apply();
    }

    final void setHomeWifi(String ssid, boolean isHome) {
        if (TextUtils.isEmpty(ssid)) {
            return;
        }

        // Make a copy because we should never modify a set returned by getStringSet.
        Set<String> homeWifiSet = new ArraySet<>(prefs.getStringSet("HomeWifiSet", new ArraySet<String>()));
        if (isHome) {
            homeWifiSet.add(ssid);
        }
        else {
            homeWifiSet.remove(ssid);
        }
        // Written back even when nothing changed.
        prefs.edit().putStringSet("HomeWifiSet", homeWifiSet).apply();
    }

    final boolean isHomeWifi(String ssid) {
        Set<String> homeWifiSet = prefs.getStringSet("HomeWifiSet", null);
        return homeWifiSet != null && homeWifiSet.contains(ssid);
    }

    /**
     * Checks whether it is still within the cool-off time for MoT alert.
     * Returns true when there is no MoT for this SSID within the past moment of truth frequency
     * cap, or there is a cap but it is not reached yet.
     *
     * @param ssid
     * @param type 1 for warning or 2 for threat.
     * @return
     */
    final boolean shouldShowMotAlert(String ssid, int type) {
        Map<String, Long> motHistory = getMotHistory(type);
        long capInMs;
        // Caps: type 1 is 28800000 ms (8 h) and type 2 is 14400000 ms (4 h); any other type never
        // shows an alert.
        switch (type) {
            case 1:
                capInMs = 28800000L;
                break;

            case 2:
                capInMs = 14400000L;
                break;

            default:
                return false;
        }

        if (motHistory.containsKey(ssid)) {
            long currentTimestamp = System.currentTimeMillis();
            long motTimestamp = motHistory.get(ssid);
            // A stored time in the future does not suppress the alert, so a clock change cannot
            // block alerts.
            if (currentTimestamp > motTimestamp
                    && currentTimestamp - motTimestamp < capInMs) {
                return false;
            }
        }
        return true;
    }

    /**
     * Record the MoT alert for the ssid with given type. Remove all expired records
     * according to frequency cap.
     *
     * @param ssid
     * @param timestamp
     * @param type 1 for warning or 2 for threat.
     */
    final void recordMotAlert(String ssid, long timestamp, int type) {
        Map<String, Long> motHistory = getMotHistory(type);
        // The new entry is also pruned below if its timestamp is already outside the cap or in the
        // future.
        motHistory.put(ssid, timestamp);

        long currentTimestamp = System.currentTimeMillis();
        long capInMs;
        // Unknown types return here, before anything is saved.
        switch (type) {
            case 1:
                capInMs = 28800000L;
                break;

            case 2:
                capInMs = 14400000L;
                break;

            default:
                return;
        }

        // Pruning on every record keeps the stored history bounded by SSIDs alerted within the
        // cap.
        for (Iterator<Map.Entry<String, Long>> itor = motHistory.entrySet().iterator();
             itor.hasNext(); ) {
            Map.Entry<String, Long> entry = itor.next();
            long motTimestamp = entry.getValue();
            if (currentTimestamp < motTimestamp ||
                    currentTimestamp - motTimestamp >= capInMs) {
                // Remove the item if it is too old, or its timestamp is in the future.
                itor.remove();
            }
        }

        String prefKey;
        switch (type) {
            case 1:
                prefKey = "WarningMOTHistory";
                break;

            case 2:
                prefKey = "ThreatMOTHistory";
                break;

            default:
                return;
        }

        prefs.edit().putString(prefKey, new Gson().toJson(motHistory)).apply();
    }

    @NonNull
    final Map<String, Long> getMotHistory(int type) {
        Map<String, Long> motHistory;
        String prefKey;
        switch (type) {
            case 1:
                prefKey = "WarningMOTHistory";
                break;

            case 2:
                prefKey = "ThreatMOTHistory";
                break;

            default:
                return new ArrayMap<>();
        }

        String motHistoryStr = prefs.getString(prefKey, "");
        if (!TextUtils.isEmpty(motHistoryStr)) {
            try {
                motHistory = new Gson().fromJson(motHistoryStr,
                        new MotHistoryTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                SymLogger.error("Settings", e.getMessage());
                motHistory = new ArrayMap<>();
            }
        } else {
            motHistory = new ArrayMap<>();
        }
        return motHistory;
    }

    /**
     * True until the first scans were started from the main screen.
     */
    final boolean isPreScanPending() {
        return prefs.getBoolean("PreScanPending", true);
    }

    final void clearPreScanPending() {
        prefs.edit().putBoolean("PreScanPending", false).apply();
    }

    final void setShowWarningAlert(boolean enabled) {
        prefs.edit().putBoolean("ShowWarningAlert", enabled).apply();
    }

    final boolean isShowWarningAlert() {
        // Warning alerts are shown by default until they are turned off.
        return prefs.getBoolean("ShowWarningAlert", true);
    }

    /**
     * Returns 0 when there is no entry, the entry is too old or the data is corrupt.
     */
    final long getLastCompromisedTime(String ssid) {
        String timestampStr = prefs.getString("LastCompromisedTimestamp", "");
        if (!TextUtils.isEmpty(timestampStr)) {
            Map<String, Long> timestampMap;
            try {
                timestampMap = new Gson().fromJson(timestampStr,
                        new CompromisedTimestampTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                SymLogger.error("Settings", e.getMessage());
                return 0;
            }

            Long timestamp = timestampMap.get(ssid);
            if (timestamp != null) {
                long currentTimestamp = System.currentTimeMillis();
                // 2592000000 ms is 30 days; older entries are removed and written back when read.
                if (currentTimestamp - timestamp < 2592000000L) {
                    return timestamp;
                } else {
                    // remove the timestamp data that out of cap
                    timestampMap.remove(ssid);
                    prefs.edit().putString("LastCompromisedTimestamp",
                            new Gson().toJson(timestampMap)).apply();
                }
            }
        }
        return 0;
    }

    final void setLastConnectedSsid(String ssid) {
        prefs.edit().putString("LastConnectedSsid", ssid).apply();
    }

    /**
     * Get the last SSID the user connected to. May be empty if it is absent.
     *
     * @return the last SSID the user connected to
     */
    @NonNull
    final String getLastConnectedSsid() {
        // Returns an empty string, never null, when nothing is saved.
        return prefs.getString("LastConnectedSsid", "");
    }

    final void setNortonVpnConnected(boolean connected) {
        prefs.edit().putBoolean("isNortonVpnConnected", connected).apply();
    }

    final boolean isNortonVpnConnected() {
        return prefs.getBoolean("isNortonVpnConnected", false);
    }
}
