package com.lanretro.starmobile.ncw.collector.data;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe map from a String key to a CounterSnapshot of packet and byte counts sent and
 * received. It can read one counter for one key, total a counter across all keys, or list the keys
 * that have any nonzero counter. Each of these methods, and clone, synchronizes on the map itself.
 */
public class CounterMap extends ConcurrentHashMap<String, CounterSnapshot> implements Cloneable {

    /**
     * Sums valueFor over every key; for example, bytes received of 100 and 250 under two keys give
     * 350.
     */
    public synchronized final long totalFor(int type, int direction) {
        long total = 0;
        for (String k: ((AbstractMap<String, CounterSnapshot>) this).keySet()) {
            total += valueFor(k, type, direction);
        }
        return total;
    }

    // type 1: bytes, 0: packets; direction 1: received, 0: sent
    public synchronized final long valueFor(String key, int type, int direction) {
        long ret = 0;
        CounterSnapshot ss = this.get(key);
        if (ss == null) {
            return ret;
        }

        if (type == 1) {
            if (direction == 1) {
                ret = ss.bytesReceived;
            } else if (direction == 0) {
                ret = ss.bytesSent;
            }
        } else if (type == 0) {
            if (direction == 1) {
                ret = ss.packetsReceived;
            } else if (direction == 0) {
                ret = ss.packetsSent;
            }
        }

        return ret;
    }

    /**
     * Skips entries whose key or value is null, and keeps a key if any of its four counters is
     * nonzero.
     */
    public synchronized final List<String> nonZeroKeys() {
        List<String> ret = new java.util.LinkedList<>();
        for (Map.Entry<String, CounterSnapshot> e: entrySet()) {
            String key = e.getKey();
            CounterSnapshot value = e.getValue();
            if (key == null) {
                continue;
            }
            if (value == null) {
                continue;
            }
            if (value.packetsReceived != 0 ||
                    value.packetsSent != 0 ||
                    value.bytesReceived != 0 ||
                    value.bytesSent != 0) {
                ret.add(key);
            }
        }

        return ret;
    }

    @Override
    public synchronized Object clone() {
        CounterMap ret = new CounterMap();
        ret.putAll(this);
        return ret;
    }

}
