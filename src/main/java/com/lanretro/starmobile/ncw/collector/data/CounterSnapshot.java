/*
 * Holds sent and received byte and packet counts as public fields; perform, from Callback, zeroes
 * all four.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

public class CounterSnapshot implements Callback {
    /** Outgoing bytes */
    public long bytesSent = 0;

    /** Incoming bytes */
    public long bytesReceived = 0;

    /** Outgoing packets */
    public long packetsSent = 0;

    /** Incoming packets */
    public long packetsReceived = 0;

    @Override
    public final void perform() {
        bytesSent = 0;
        bytesReceived = 0;
        packetsSent = 0;
        packetsReceived = 0;
    }

    @Override
    public String toString() {
        // Passes the counters in the order bytes sent, bytes received, packets sent, packets
        // received.
        return CollectorUtils.formatLocale("", bytesSent, bytesReceived, packetsSent, packetsReceived);
    }
}
