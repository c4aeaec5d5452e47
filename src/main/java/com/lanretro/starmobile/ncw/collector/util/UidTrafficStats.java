/*
 * Reads per-uid TCP byte counters from the kernel's /proc/uid_stat tree, with one file for each
 * direction. Each getter builds the path from the uid, reads the first line of the file and parses
 * it with NumberParser.parseLong. Both return -1 whenever the file is missing, is unreadable, or
 * fails to read or parse. Callers must therefore check for -1 before adding a result to any total,
 * since 0 is a real count.
 */
package com.lanretro.starmobile.ncw.collector.util;

import com.lanretro.starmobile.ncw.collector.device.PowerUsageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Set;

/**
 * collect network traffic stats for uids.
 *
 */
public final class UidTrafficStats {
        private static final String[] mobileInterfaces = {
                "pdp0",
                "ppp0",
                "ppp1",
                "rmnet0",
                "rmnet1",
                "rmnet2",
                "rmnet3",
                "pdp_ip0",
                "cdma_rmnet4"
        };
        private static final String[] wifiInterfaces = {
                "wlan0",
                "tiwlan0",
                "athwlan0",
                "eth0",
                "eth1"
        };
        /**
         * Read once, when the class loads, from the wifi.interface system property through
         * PowerUsageUtils.
         */
        private static String wifiInterfaceName = PowerUsageUtils.getSystemProperty("wifi.interface");
        private static long lastUpdateMillis;
        private static Set<Integer> trackedUids;

        /**
         * get received bytes
         *
         * @param uid
         *            uid
         * @return traffic stat for uid.
         */
        public static long getTcpReceivedBytes(final int uid) {
                try {
                        // For uid 10050 this reads /proc/uid_stat/10050/tcp_rcv; only the first
                        // line is parsed.
                        File file = new File("/proc/uid_stat/" + uid + "/tcp_rcv");
                        if (file.exists()) {
                                if (!file.canRead()) {
                                        // An existing but unreadable file gives -1, the same value
                                        // as a missing file, so callers cannot tell the two cases
                                        // apart.
                                        return -1;
                                }
                                BufferedReader reader = new BufferedReader(new FileReader(file), 1024);
                                try {
                                        long bytes = NumberParser.parseLong(reader.readLine());
                                        // When parsing throws, the reader is still closed before the
                                        // exception is swallowed.
                                        return bytes;
                                } finally {
                                        reader.close();
                                }
                        }
                } catch (Exception e) {
                        // do nothing here.
                }
                // Reached when the file is absent or when an exception was swallowed above.
                return -1;
        }

        /**
         * get sent bytes.
         *
         * @param uid
         * @return traffic stat for uid.
         */
        public static long getTcpSentBytes(final int uid) {
                try {
                        File file = new File("/proc/uid_stat/" + uid + "/tcp_snd");
                        if (file.exists()) {
                                if (!file.canRead()) {
                                        return -1;
                                }
                                // The 100-character buffer only limits how many characters are
                                // fetched per read, not how long a line readLine can return.
                                BufferedReader reader = new BufferedReader(new FileReader(file), 100);
                                try {
                                        long bytes = NumberParser.parseLong(reader.readLine());
                                        return bytes;
                                } finally {
                                        // The reader is closed even when parsing throws, before
                                        // the exception is swallowed by the outer catch.
                                        reader.close();
                                }
                        }
                } catch (final Exception e) {
                        // do nothing here.
                }
                // Reached when the file is absent or when an exception was swallowed above.
                return -1;
        }
}
