/*
 * Keeps a map from two browser package names to integer codes, filled once when the class loads.
 */
package com.lanretro.feature.safesearch;

import android.support.v4.util.ArrayMap;

import java.util.Map;

final class BrowserCodes {

    static Map<String, Integer> browserCodes;

    static {
        BrowserCodes.browserCodes = new ArrayMap<>(2);
        BrowserCodes.browserCodes
                .put("org.mozilla.firefox", 2015380177);
        BrowserCodes.browserCodes
                .put("com.UCMobile.intl", 326);
    }

}
