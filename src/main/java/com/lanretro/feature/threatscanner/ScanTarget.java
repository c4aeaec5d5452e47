package com.lanretro.feature.threatscanner;

/**
 * What one batch scan job scans: an installed package or a file, with its type, version and
 * display label.
 */
final class ScanTarget {
    String packageOrPath;
    ThreatScanner.ThreatType threatType;
    String version;
    String signature;

    final ScanTarget setPackageOrPath(String packageOrPath) {
        this.packageOrPath = packageOrPath;
        return this;
    }

    final ScanTarget setThreatType(ThreatScanner.ThreatType threatType) {
        this.threatType = threatType;
        return this;
    }

    final ScanTarget setVersion(String version) {
        this.version = version;
        return this;
    }

    final ScanTarget setSignature(String signature) {
        this.signature = signature;
        return this;
    }
}
