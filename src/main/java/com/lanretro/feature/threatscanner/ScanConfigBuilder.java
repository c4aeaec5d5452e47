/*
 * The fluent setters return the same builder for chaining. Unset options keep Java defaults, so
 * build() with no setter calls gives quickScan false and a null checksum.
 */
package com.lanretro.feature.threatscanner;

public final class ScanConfigBuilder {
    boolean quickScan;
    String checksum;

    public final ScanConfigBuilder withQuickScan(boolean quickScan) {
        this.quickScan = quickScan;
        return this;
    }

    public final ScanConfigBuilder withChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public final ScanConfig build() {
        return new ScanConfig(this);
    }
}
