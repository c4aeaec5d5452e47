/*
 * Hashes the string's bytes, taken in the platform default charset, with SHA-1. It returns the
 * digest as uppercase hex pairs joined by colons, so 20 bytes give 59 characters. A null input, or
 * a platform without SHA-1, returns null.
 */
package com.lanretro.util;

import android.support.annotation.Nullable;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class Sha1Hex {
    @Nullable
    public static String sha1Hex(String source) {
        if (source != null) {
            MessageDigest digester;
            try {
                digester = MessageDigest.getInstance("SHA1");
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
            digester.update(source.getBytes(Charset.defaultCharset()));
            byte[] digest = digester.digest();
            StringBuilder b = new StringBuilder();

            for(int i = 0; i < digest.length; ++i) {
                // Masking with 255 maps negative bytes to 0–255, and single digits get a leading
                // zero, so 0x0C gives "0c" before uppercasing.
                String x = Integer.toHexString(255 & digest[i]);
                if(x.length() == 1) {
                    b.append("0").append(x);
                } else {
                    b.append(x);
                }

                if(i < digest.length - 1) {
                    b.append(":");
                }
            }

            return b.toString().toUpperCase(Locale.US);
        } else {
            return null;
        }
    }
}
