/*
 * Plain holder for one cached reputation row: file hash, absolute expiration time in milliseconds,
 * format version and raw payload bytes, with a readable toString for logging.
 */
package com.lanretro.starmobile.titan;

import java.util.Arrays;

/**
 * Model class for reputation, internal only.
 */
    public final class Reputation {
    public String fileSha2;
    public long expirationTime;
    public int formatVersion;
    public byte[] payload;

    @Override
    public String toString() {
        return "{" +
                "FileSHA2: " + fileSha2 +
                ", ExpirationTime: " + expirationTime +
                ", FormatVersion: " + formatVersion +
                ", Reputation: " + Arrays.toString(payload) +
                '}';
    }
}
