/*
 * Holds a file's SHA-256, package name and certificate SHA-256 as strings, with a bitmask
 * recording which of them carry a usable value.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.utils.IoUtils;

/**
 * Client file identity data holder
 *
 */
public final class FileIdentity {
    public static final int PRESENT_SHA256     = 0x1;
    public static final int PRESENT_PACKAGE    = 0x2;
    public static final int PRESENT_CERT       = 0x4;

    public String sha256;
    public String packageName;
    public String certSha256;
    // Flag indicate if this FileIdentity is an empty object or not
    public boolean empty = false;

    public int flags = 0;

    /**
     * empty is set only when all three arguments are null, and in that case flags stays 0.
     */
    public FileIdentity(byte[] sha256, String packageName, byte[] certSha256) {
        // All three values null means an empty identity.
        if ((sha256 != null) || (packageName != null) || (certSha256 != null)) {
            String sha2 = IoUtils.toHex(sha256);
            this.sha256 = sha2;
            // Each flag is set or cleared from its own field; for example, non-empty SHA and cert
            // hex with package "*" give flags 0x1 | 0x4 = 0x5.
            flags = isPresent(sha2) ? flags | PRESENT_SHA256 : flags & ~PRESENT_SHA256;

            this.packageName = packageName;
            flags = isPresent(packageName) ? flags | PRESENT_PACKAGE : flags & ~PRESENT_PACKAGE;

            String cert = IoUtils.toHex(certSha256);
            this.certSha256 = cert;
            flags = isPresent(cert) ? flags | PRESENT_CERT : flags & ~PRESENT_CERT;
        } else {
            empty = true;
        }
    }

    /**
     * Null, an empty string and the wildcard "*" all count as absent.
     */
    private static boolean isPresent(String value) {
        return (value != null) && (value.length() != 0) && !value.equals("*");
    }

    /**
     * True only when every bit of the mask is set, so hasFlag(PRESENT_SHA256 | PRESENT_PACKAGE)
     * needs both bits.
     */
    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}
