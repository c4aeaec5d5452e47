package com.lanretro.starmobile.common.shasta.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of the catalog the server sent, which the client sends back as its key.
 */
public final class CatalogDigest {
    private final byte[] catalog;

    public CatalogDigest(byte[] catalog) {
        this.catalog = catalog;
    }

    /**
     * @return the digest, or null when SHA-256 is not available
     */
    public byte[] compute() {
        try {
            return MessageDigest.getInstance("SHA-256").digest(catalog);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
