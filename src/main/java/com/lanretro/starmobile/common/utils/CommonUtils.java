package com.lanretro.starmobile.common.utils;

import android.util.Base64;

/**
 * Text form of binary keys and hashes: URL-safe Base64 without line breaks.
 */
public final class CommonUtils {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private CommonUtils() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, FLAGS);
    }

    /**
     * @return the bytes, or null for null or malformed text
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text, FLAGS);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
