package com.lanretro.feature.psl;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

/**
 * Parsed view of a SAS value of the form A:B,C:D; a disabled value always has no entries.
 */
public final class SkuLookup {
    final Map<String, String> entries = new ArrayMap<>();
    private final boolean enabled;

    /**
     * Constructor:
     *
     * @param enabled whether this sas value is enabled
     * @param lookup the sas value which
     *               has a format of A:B,C:D,E:F.
     */
    SkuLookup(boolean enabled, String lookup) {
        this.enabled = enabled;
        if (enabled && !TextUtils.isEmpty(lookup)) {
            String[] pairs = lookup.split(",");
            for (String pair : pairs) {
                // Pairs without exactly one colon, such as "A" or "A:B:C", are skipped; a repeated
                // key keeps its last value.
                String[] entry = pair.split(":");
                if (entry.length == 2) {
                    entries.put(entry[0], entry[1]);
                }
            }
        }
    }

    final boolean isEnabled() {
        return enabled;
    }

    /**
     * Hard lookup of the backing stored list.
     *
     * @param key - the key to search for; it is upper-cased before the lookup, ex. A, B E
     * @return - the result of the lookup. If the key is not found, it will
     *           look up '*' as a fallback.
     */
    @Nullable
    final String getEntry(String key) {
        // Keys are upper-cased with a fixed locale so lookup does not vary with device language;
        // stored keys are not, so lower-case keys in the data never match.
        String skuInfo = entries.get(key.toUpperCase(Locale.US));
        if (TextUtils.isEmpty(skuInfo)) {
            // An empty or missing entry falls back to the "*" wildcard; null is returned when
            // neither exists.
            skuInfo = entries.get("*");
        }
        return skuInfo;
    }
}
