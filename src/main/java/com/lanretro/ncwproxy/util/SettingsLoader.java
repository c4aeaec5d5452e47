package com.lanretro.ncwproxy.util;

import android.content.Context;
import android.util.Log;

import com.lanretro.ncwproxy.smrs.collector.CollectorSettings;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the collector's settings file (key=value lines) into the collector settings. Written
 * from its caller (LoaderUtil).
 */
final class SettingsLoader implements LibraryLoader {

    @Override
    public boolean load(Context context, String path) {
        Properties settings = new Properties();
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            settings.load(is);
        } catch (IOException e) {
            Log.w("Smrs", "collector settings not loaded: " + path, e);
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        for (String key : settings.stringPropertyNames()) {
            CollectorSettings.putSetting(context, key, settings.getProperty(key));
        }
        return true;
    }
}
