/*
 * Holds one APSpeed row: ap, best server and expiration value.
 */
package com.lanretro.starmobile.dendrite;

public final class CachedApSpeed {
    public String ap;
    public String bestSvr;
    public long expiration;
}
