package com.lanretro.starmobile.accesspoint;

/**
 * One hop of AccessPointUtils.pingAndParse: the captive portal check of the first hop (null for the
 * others), the hop's host name (filled by a reverse lookup after the ping), its address, the time
 * the ping took in milliseconds, whether it answered, and the TTL it was sent with.
 */
public final class PingResult {
    public final CaptivePortalInfo captivePortal;
    public String hostName;
    public final String ip;
    public final float time;
    public final boolean reachable;
    public final int ttl;

    public PingResult(CaptivePortalInfo captivePortal, String hostName, String ip, float time,
                      boolean reachable, int ttl) {
        this.captivePortal = captivePortal;
        this.hostName = hostName;
        this.ip = ip;
        this.time = time;
        this.reachable = reachable;
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "PingResult{ttl=" + ttl + ", ip=" + ip + ", hostName=" + hostName + ", time=" + time
                + ", reachable=" + reachable + "}";
    }
}
