/*
 * Fixed map from a category key to the check names grouped under it: one check under "device", six
 * under "apping" and one under "speed", all filled in by the constructor.
 */
package com.lanretro.starmobile.dendrite;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("serial")
final class CheckCategories extends HashMap<String, List<String>> {
    CheckCategories() {
        put("device", Arrays.asList("UntrustedCertificate"));
        put(
                "apping",
                Arrays.asList(
                        "ARPSpoofing",
                        "ContentTamper",
                        "Karma",
                        "SSLMITM",
                        "SSLStrip",
                        "DNSSpoof"));
        put("speed", Arrays.asList("APSpeed"));
    }
}
