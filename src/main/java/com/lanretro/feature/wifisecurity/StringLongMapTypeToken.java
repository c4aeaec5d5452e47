/*
 * Gson type token for Map<String, Long>, a generic type that a plain Class object cannot carry
 * after erasure.
 */
package com.lanretro.feature.wifisecurity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringLongMapTypeToken extends TypeToken<Map<String, Long>> {
    final WifiScanPrefs owner;

    StringLongMapTypeToken(WifiScanPrefs prefs) {
        this.owner = prefs;
    }
}
