/*
 * Holds the options of a ScanConfigBuilder in fixed form: the constructor copies both fields once,
 * so later builder changes do not alter a config already built.
 */
package com.lanretro.feature.threatscanner;

/**
 * Options of one scan request, built with ScanConfigBuilder.
 */
public final class ScanConfig {
    private final boolean quickScan;
    private final String checksum;

    ScanConfig(ScanConfigBuilder builder) {
        quickScan = builder.quickScan;
        checksum = builder.checksum;
    }

    public final boolean isQuickScan() {
        return quickScan;
    }

    public final String getChecksum() {
        return checksum;
    }
}
