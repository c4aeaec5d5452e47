package com.lanretro.starmobile.dendrite;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The telemetry group of each kind of record: "device" records carry certificate snapshots,
 * "apping" records an anomaly seen on the access point, "speed" records a speed test.
 */
final class ApTypeGroups extends HashMap<String, List<String>> {
    ApTypeGroups() {
        put("device", Arrays.asList("UntrustedCertificate"));
        put("apping", Arrays.asList("SSLMITM", "Karma", "ContentTamper", "DNSSpoof"));
        put("speed", Arrays.asList("APSpeed"));
    }
}
