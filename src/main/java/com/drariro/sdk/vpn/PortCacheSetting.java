/*
 * Enumerates port cache settings, each with a fixed integer code returned by getCode.
 */
package com.drariro.sdk.vpn;

public enum PortCacheSetting {
    NONE(0),
    CACHE_USED(1),
    CACHE_UNUSED(2);

    private final int code;

    PortCacheSetting(int code) {
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }

}
