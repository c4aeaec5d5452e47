/*
 * Subclasses Gson's TypeToken so WifiScanPrefs.getMotHistory can parse its stored JSON as
 * Map<String, Long>.
 */
package com.lanretro.feature.wifisecurity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MotHistoryTypeToken extends TypeToken<Map<String, Long>> {

    final WifiScanPrefs prefsHolder;

    MotHistoryTypeToken(WifiScanPrefs prefs) {
        prefsHolder = prefs;
    }
}
