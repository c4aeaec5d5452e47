package com.lanretro.mobilesecurity.flu;

import com.lanretro.forcedlayoutupdate.JsonConfig;

/**
 * Reads the update server's texts for the dashboard message.
 */
final class FluConfigReader {

    static String getString(JsonConfig config, String key) {
        return config.getValue(key);
    }
}
