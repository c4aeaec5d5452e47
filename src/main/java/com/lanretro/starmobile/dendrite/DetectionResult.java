package com.lanretro.starmobile.dendrite;

/**
 * This class contains the DNSSpoof domain and IP information.
 */

public final class DetectionResult {

    // domain name that resulted in suspicious IP
    public String domain;

    // Suspicious IP address which the domain resolved to
    public String ip;

    /**
     * Holds the domain and the address it resolved to when a scan failed to verify it. The fields
     * are public and can be changed.
     */
    public DetectionResult(final String domain, final String ip) {
        this.domain = domain;
        this.ip = ip;
    }
}
