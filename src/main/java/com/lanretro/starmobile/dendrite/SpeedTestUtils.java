package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class SpeedTestUtils {
    public static long sumValues(List<Long> values) {
        long sum = 0;
        for (Long val : values) {
            sum += val;
        }

        return sum;
    }

    /**
     * Generate padding character sequence with arbitrary length.
     *
     * @param length length of padding bytes to be generated.
     * @return generated padding character sequence.
     */
    public static String randomPadding(long length) {
        String padSeq = randomChars(15L);
        StringBuilder padding = new StringBuilder();

        // Repeats one random 15-character block, then tops up with fresh characters to the exact
        // length, e.g. 40 gives two blocks plus 10 characters.
        while ((padding.length() + padSeq.length()) < length) {
            padding.append(padSeq);
        }

        padding.append(randomChars(length - padding.length()));

        return padding.toString();
    }

    /**
     * Prune the sorted values by low/high rates.
     *
     * @param values the collections whose elements will be pruned.
     * @return returned pruned collections.
     */
    public static List<?> pruneSamples(ArrayList<?> values, double lowRate, double highRate) {
        int size = values.size();
        // Both cut points truncate: size 10 with rates 0.1 and 0.2 keeps indices 1 to 7.
        int low = (int) (size * lowRate);
        int high = (int) (size - highRate * size);
        StarMobileLog.debug("Prune, size:top:bottom = %d:%d:%d", values.size(), low, high);
        // If the cuts would leave nothing, the full list is returned; the result is a view backed
        // by the input list.
        return (0 <= low && high <= size && high > low) ? values.subList(low, high) : values;
    }

    /**
     * Log speed test config in debug level.
     *
     * @param config the configuration to be dumped.
     */
    public static void logConfig(ApSpeedContract config) {
        StarMobileLog.debug("Speed test config:");
        StarMobileLog.debug("- MobConfig extra data version: %d", config.get(10));
    }

    public static void logServers(Map<String, Map<String, String>> config) {
        StarMobileLog.debug("Speed test servers:");
        for (String svr : config.keySet()) {
            StarMobileLog.debug("- Server: %s, from %s in %s", svr, config.get(svr).get("provider"),
                    config.get(svr).get("country"));
        }
    }

    /**
     * Cast long to int.
     *
     * @param value value to be cast
     * @return casted value
     */
    public static int longToInt(long value) {
        // Rejects values outside int range instead of letting the cast wrap around.
        if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE) {
            throw new IllegalArgumentException(value + " cannot be cast to int.");
        }

        return (int) value;
    }

    private static String randomChars(long length) {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        while (sb.length() < length) {
            // nextFloat is below 1, so the index stays within 0 to 35.
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt((int) (rand.nextFloat() * 36.0F)));
        }

        return sb.toString();
    }
}
