package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * A holder class for the total bytes sent/received according to an
 * app's user id, and the digests of the packages sharing the UID.
 */
public final class UidTraffic {
    /**
     * Digests of every package on this UID; TrafficMonitor compares these sets to tell whether the
     * app changed.
     */
    Set<String> packages = new HashSet<String>();
    /**
     * Counters are cumulative readings taken at scan time, not deltas.
     */
    long recvBytes = 0; // per uid
    long sentBytes = 0; // per uid
    @Override public final String toString() {
        return CollectorUtils.formatLocale("[recv:%d, sent:%d]", recvBytes, sentBytes);
    }
}
