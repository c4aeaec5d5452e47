package com.lanretro.starmobile.results;

/**
 * Conversions of the reputation server's values into the scan engine's terms. Written from its
 * caller (beryllium's ReputationScanner); the rating's mapping is the one the Insight scanner
 * (titan's TitanScanner) applies to the same security rating.
 */
public final class ClassifierSettings {

    private ClassifierSettings() {
    }

    /**
     * Maps a security rating onto a confidence level: 6 or more gives 20; 1..4 gives 10; 0 or 5
     * gives 0; -1..-4 gives -10; below -4 gives -20.
     */
    public static int toGinsengRating(int offset) {
        if (offset >= 6) {
            return 20;
        } else if ((offset > 0) && (offset != 5)) {
            return 10;
        } else if (offset >= 0) {
            return 0;
        } else if (offset >= -4) {
            return -10;
        }
        return -20;
    }
}
