/*
 * Plain holder for one cached signature row: file hash, expiration time in milliseconds, format
 * version and three optional signature byte arrays. A null array marks that signature as absent,
 * which the query manager checks before sending a job.
 */
package com.lanretro.starmobile.titan;

import java.util.Arrays;

/**
 * Model class for signature, internal only.
 */
    public final class Signature2 {
    public String fileSha2;
    public long expirationTime;
    public int formatVersion;
    public byte[] methodSignature;
    public byte[] manifestSignature;
    public byte[] resourceSignature;

    @Override
    public String toString() {
        return "{" +
                "FileSHA2: " + fileSha2 +
                ", ExpirationTime: " + expirationTime +
                ", FormatVersion: " + formatVersion +
                ", method signature: " + Arrays.toString(methodSignature) +
                ", manifest signature: " + Arrays.toString(manifestSignature) +
                ", resource signature: " + Arrays.toString(resourceSignature) +
                '}';
    }
}
