package com.lanretro.feature.wifisecurity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for parsing the json string of map of (SSID, timestamp).
 */
final class CompromisedTimestampTypeToken extends TypeToken<Map<String, Long>> {

    /**
     * Holds the prefs reference; the type alone drives Gson parsing.
     */
    final WifiScanPrefs prefsHolder;

    CompromisedTimestampTypeToken(WifiScanPrefs prefs) {
        prefsHolder = prefs;
    }
}
