package com.lanretro.starmobile.ncw.collector.device;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.DataCache;
import com.lanretro.starmobile.ncw.collector.data.CounterMap;
import com.lanretro.starmobile.ncw.collector.data.CounterSnapshot;
import com.lanretro.starmobile.ncw.collector.data.StringRecord;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.NumberParser;
import com.lanretro.starmobile.ncw.collector.util.UidTrafficStats;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the total network traffic usage for each application. The
 * usage is sampled when the active network has changed, or when an
 * update is forced.
 */
public final class TrafficMonitor {
    /**
     * Constructed only through getInstance, which keeps one shared instance per process.
     */
    protected /* singleton */ TrafficMonitor() {
        totals = new CounterMap();
    }

    public static synchronized TrafficMonitor getInstance() {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    /**
     * Scans the installed packages, and fills a map with one traffic record
     * per UID, holding its byte counters and the digests of the packages
     * sharing that UID.
     *
     * @param uidMap the map to fill
     */
    private static void populateUidMap(Map<String, UidTraffic> uidMap) {
        uidMap.clear();
        // Packages whose names contain a space or a colon, or equal "Display", are skipped and
        // contribute no record.
        for (PackageInfo info : AppPackage.getInstalledPackages()) {
            final String pkgName = info.packageName;
            ApplicationInfo pkgInfo = null;
            if (pkgName != null && pkgName != null && pkgName.indexOf(" ") < 0
                    && pkgName.indexOf(":") < 0 && !pkgName.equals("Display")) {
                PackageInfo pkgComps = AppPackage.queryPackageInfo(pkgName,
                        PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
                pkgInfo = pkgComps != null ? pkgComps.applicationInfo : null;
            }
            if (pkgInfo != null) {
                // Packages sharing a UID share one record: the byte counters are read once, when
                // the UID is first seen, and later packages only add their digest.
                final String uid = Long.toString(pkgInfo.uid);
                UidTraffic record = uidMap.get(uid);
                if (record == null) {
                    record = new UidTraffic();
                    record.recvBytes = UidTrafficStats.getTcpReceivedBytes(pkgInfo.uid);
                    record.sentBytes = UidTrafficStats.getTcpSentBytes(pkgInfo.uid);
                    uidMap.put(uid, record);
                }
                StringRecord digest = AppPackage.getDigestForPackage(pkgName);
                if (digest != null) {
                    String pkgHash = digest.third;
                    if (pkgHash != null) {
                        record.packages.add(pkgHash);
                    }
                }
            }
        }
    }

    /**
     * Adds the traffic used since the last snapshot to the totals. Traffic
     * usage is measured as the difference between past usage and current
     * usage. The delta is added on top of any past recorded values,
     * if available and the app has not been changed.
     *
     * @param recordToWifi true if usage to be recorded to wifi container,
     *                     false to mobile
     * @see #totals CounterMap that keeps traffic usage records
     */
    private void saveDelta(boolean recordToWifi) {
        if (lastSnapshot == null) {
            return;
        }
        // The map comes from DataCache and is handed back to it later, once the next snapshot
        // replaces it.
        Map<String, UidTraffic> current = (Map<String, UidTraffic>) DataCache.get(HashMap.class);
        TrafficMonitor.populateUidMap(current);
        try {
            Map<String, UidTraffic> last = lastSnapshot;
            // Only UIDs present in both snapshots yield a delta; a UID that appeared or vanished
            // since the last sample adds nothing.
            Set<String> current2last = new HashSet<String>(current.keySet());
            current2last.retainAll(last.keySet());
            // Totals for UIDs no longer installed are dropped, so totals never hold UIDs missing
            // from the current scan.
            totals.keySet().retainAll(current2last);
            for (String uid : current2last) {
                UidTraffic curr = current.get(uid);
                UidTraffic prev = last.get(uid);
                Set<String> packages = Collections.synchronizedSet(curr.packages);
                Set<String> previousPackages = Collections.synchronizedSet(prev.packages);
                // A changed set of package digests means the app under this UID was replaced or
                // changed, so its accumulated totals are discarded instead of extended.
                if (packages != null && previousPackages != null && !packages.equals(previousPackages)) {
                    DataCache.retain(totals.remove(uid));
                } else {
                    CounterSnapshot counter = totals.get(uid);
                    if (counter == null) {
                        counter = DataCache.get(CounterSnapshot.class);
                        totals.put(uid, counter);
                    }
                    // Counters may drop, for example after a reboot, so negative deltas are
                    // clamped to zero below: prev 5000 and curr 1200 adds 0, not -3800.
                    long recvTimes = curr.recvBytes - prev.recvBytes;
                    long sentTimes = curr.sentBytes - prev.sentBytes;
                    if (recordToWifi) {
                        counter.bytesReceived += Math.max(0, recvTimes);
                        counter.bytesSent += Math.max(0, sentTimes);
                    } else {
                        counter.packetsReceived += Math.max(0, recvTimes);
                        counter.packetsSent += Math.max(0, sentTimes);
                    }
                    if (CollectorSettings.isCollectorDebug() && recvTimes > 0) {
                        CollectorUtils.logDebug(CollectorUtils.formatLocale("Diff bytes %s recv: %d", recordToWifi ? "wifi" : "mobile", recvTimes));
                        CollectorUtils.logDebug("of uid:" + uid + "pkgname:" + AppPackage.getPackageNameForUid(NumberParser.parseInt(uid)));
                    }
                }
            }
        } finally {
            // Runs even if the delta fails, so the current scan always becomes the baseline for
            // the next call and no interval is counted twice.
            DataCache.retain(lastSnapshot);
            lastSnapshot = current;
        }
    }

    /**
     * Checks the current state of the WIFI and data state, and updates the
     * total usage values for the active network.
     *
     * @param isForce force update
     */
     public final void update(boolean isForce) {
        // The first call only takes a baseline and records the network state; nothing is added
        // until a later call.
        if (lastSnapshot == null) {
            lastSnapshot = new HashMap<String, UidTraffic>();
            populateUidMap(lastSnapshot);
            wifiActive = DeviceUtils.hasNetworkAccess();
            mobileActive = DeviceUtils.hasDataConnection();
            return;
        }
        boolean isNetworkActive = DeviceUtils.hasNetworkAccess();
        boolean isMobileActive = DeviceUtils.hasDataConnection();
        if (isNetworkActive != wifiActive || isMobileActive != mobileActive || isForce) {
            // The delta is charged to the network that was active during the interval just ended,
            // taken from the stored state rather than the new one. With neither active, no delta
            // is saved and lastSnapshot stays as it is.
            if (wifiActive) {
                CollectorUtils.logInfoIfDebug("Saved last to wifi data.");
                saveDelta(true);
            } else if (mobileActive) {
                CollectorUtils.logInfoIfDebug("Saved last to mobile data.");
                saveDelta(false);
            }
            // The first argument selects wifi (1) or mobile (0), the second received (1) or sent
            // (0).
            CollectorUtils.logInfoIfDebug("Get accum total recv wifi bytes:" + totals.totalFor(1, 1));
            CollectorUtils.logInfoIfDebug("Get accum total send wifi bytes:" + totals.totalFor(1, 0));
            CollectorUtils.logInfoIfDebug("Get accum total recv mobile bytes:" + totals.totalFor(0, 1));
            CollectorUtils.logInfoIfDebug("Get accum total send mobile bytes:" + totals.totalFor(0, 0));
        }
        // Stored on every call, so the next change is detected against this sample even when
        // nothing was saved.
        wifiActive = isNetworkActive;
        mobileActive = isMobileActive;
    }
    public CounterMap totals = null;
    private static TrafficMonitor instance = null;
    private boolean wifiActive = false;
    private boolean mobileActive = false;
    private Map<String, UidTraffic> lastSnapshot = null;
}
