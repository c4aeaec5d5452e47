package com.lanretro.feature.threatscanner;

public final class ScanConfigBuilder {
    boolean quickScan;
    String checksum;
    boolean fullScan;
    boolean deepScan;
    String packageName;

    public final ScanConfigBuilder withQuickScan(boolean quickScan) {
        this.quickScan = quickScan;
        return this;
    }

    public final ScanConfigBuilder withChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public final ScanConfigBuilder withFullScan(boolean fullScan) {
        this.fullScan = fullScan;
        return this;
    }

    public final ScanConfigBuilder withDeepScan(boolean deepScan) {
        this.deepScan = deepScan;
        return this;
    }

    /**
     * Scans this one installed package instead of a batch.
     */
    public final ScanConfigBuilder withPackage(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final ScanConfig build() {
        return new ScanConfig(this);
    }
}
