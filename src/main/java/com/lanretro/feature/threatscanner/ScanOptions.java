/*
 * Holds scan parameters as one space-separated string per key, which Stapler reads through
 * Encoder.encode. Repeated values for a key are appended in order, once each; encode returns null
 * for a key that was never added.
 */
package com.lanretro.feature.threatscanner;

import android.support.v4.util.ArrayMap;

import com.lanretro.starmobile.stapler.Encoder;

import java.util.Arrays;
import java.util.Map;

public final class ScanOptions implements Encoder {
    private final Map<String, String> values;

    public ScanOptions() {
        this.values = new ArrayMap<>();
    }

    public final void addValue(String key, String value) {
        if (!values.containsKey(key)) {
            values.put(key, value);
        } else {
            String str = values.get(key);
            // Whole-word test, so "ware" is still added after "greyware"; e.g. "security" then
            // "greyware" gives "security greyware".
            if (!Arrays.asList(str.split(" ")).contains(value)) {
                str = str + " " + value;
                values.put(key, str);
            }
        }
    }

    @Override
    public final String encode(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        else {
            // An absent key yields null, not an empty string.
            return null;
        }
    }
}
