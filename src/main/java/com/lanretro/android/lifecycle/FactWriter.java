/*
 * Static helpers that write one fact into a string map, with a prefix that shows the kind of
 * value: "=" for plain values, "ex=" plus the exception class name, and "er=" for error text.
 * Every helper goes through putFact, which skips the write when the map or key is null and stores
 * "0" when the value is null.
 */
package com.lanretro.android.lifecycle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.symlog.SymLogger;

import java.util.Map;

public final class FactWriter {

    public static void addLongFact(@NonNull Map<String, String> map, @NonNull String key, long value) {
        addStringFact(map, key, Long.toString(value));
    }

    public static void addStringFact(@NonNull Map<String, String> map, @NonNull String key, @Nullable String value) {
        // Example: value "7" is stored as "=7", and addLongFact(map, k, 42) stores "=42".
        String fact = value == null ? null : String.format("=%s", value);
        putFact(map, key, fact);
    }

    public static void addExceptionFact(@NonNull Map<String, String> map, @NonNull String key, @Nullable Exception exception) {
        String fact = exception == null ? null : String.format("ex=%s", exception.getClass().getName());
        putFact(map, key, fact);
    }

    public static void addErrorFact(@NonNull Map<String, String> map, @NonNull String key, @Nullable String error) {
        String fact = error == null ? null : String.format("er=%s", error);
        putFact(map, key, fact);
    }

    // A missing fact value is stored as "0"
    private static void putFact(@Nullable Map<String, String> map, @NonNull String key, @Nullable String fact) {
        if (map == null) {
            SymLogger.warn("LifeCycleHelper", "skipping fact; map is null");
            return;
        }

        if (key == null) {
            SymLogger.warn("LifeCycleHelper", "skipping fact; key is null");
            return;
        }

        // A null fact is kept as the bare "0", so the key is still present and has no prefix.
        if (fact == null) {
            map.put(key, "0");
        } else {
            map.put(key, fact);
        }
    }
}
