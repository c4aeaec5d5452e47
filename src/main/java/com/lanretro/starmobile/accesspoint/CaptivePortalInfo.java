/*
 * Mutable pair of a URL and its IP address, where the IP may be empty.
 */
package com.lanretro.starmobile.accesspoint;

public final class CaptivePortalInfo {

    public String url;
    public String ip;

    public CaptivePortalInfo(String url, String ip) {
        this.url = url;
        this.ip = ip;
    }
}
