package com.lanretro.feature.threatscanner;

/**
 * Options of one scan request, built with ScanConfigBuilder.
 */
public final class ScanConfig {
    private final boolean quickScan;
    private final String checksum;
    private final boolean fullScan;
    private final boolean deepScan;
    private final String packageName;

    ScanConfig(ScanConfigBuilder builder) {
        quickScan = builder.quickScan;
        checksum = builder.checksum;
        fullScan = builder.fullScan;
        deepScan = builder.deepScan;
        packageName = builder.packageName;
    }

    public final boolean isQuickScan() {
        return quickScan;
    }

    public final String getChecksum() {
        return checksum;
    }

    /**
     * Whether the files on the SD cards are scanned too.
     */
    public final boolean isFullScan() {
        return fullScan;
    }

    /**
     * Whether enabled system apps are scanned too.
     */
    public final boolean isDeepScan() {
        return deepScan;
    }

    /**
     * The one installed package to scan, or null for a batch scan.
     */
    public final String getPackageName() {
        return packageName;
    }
}
