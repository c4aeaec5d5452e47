package com.lanretro.util.encoding;

import com.lanretro.util.Sha1Hex;

/**
 * Turns a text such as a carrier name or Wi-Fi SSID into a key that does not show the text.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String text) {
        return Sha1Hex.sha1Hex(text);
    }
}
