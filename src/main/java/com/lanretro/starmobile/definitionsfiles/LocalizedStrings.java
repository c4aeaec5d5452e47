package com.lanretro.starmobile.definitionsfiles;

import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.StringIDValuePair;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.StringTable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The language specific string table. The string IDs are normalized to lower-case letters before performing any lookup.
 */
public final class LocalizedStrings {
    /**
     * Table keys are lower-cased on load, so the default key has to be lower-cased the same way to
     * match.
     */
    private static final String DEFAULT_LANGUAGE = IoUtils.toLowerEnglish("en");
    private Map<String, Map<String, String>> tables = new HashMap<String, Map<String, String>>();

    /**
     * Strip region code of language such as zh-CN.
     *
     * @param language language locale string
     * @return the language prefix, remove the region
     */
    public static String stripRegion(String language) {
        if (language == null) {
            return language;
        }

        try {
            // The text after the last '-' is removed. For example, "zh-hant-tw" becomes "zh-hant".
            // With no '-', lastIndexOf gives -1, substring throws, and the input is returned
            // unchanged.
            return language.substring(0, language.lastIndexOf('-'));
        } catch (StringIndexOutOfBoundsException e) {
            return language;
        }

    }

    /**
     * Lookup the localized string for the specified language.
     *
     * @param locale   locale
     * @param stringId string Id
     * @return localized string
     */
    public String lookup(String locale, String stringId) {
        // The locale must not be null here, because it is lower-cased and later compared with
        // equals.
        locale = IoUtils.toLowerEnglish(locale);
        String name = IoUtils.toLowerEnglish(stringId);

        Map<String, String> table = tables.get(locale);

        // Handle locale as String such as zh-CN, which has the format of language-region,
        // remove the content from the last '-' and rerun a new search
        if (table == null) {
            table = tables.get(stripRegion(locale));
        }


        // Unless the locale is the default language, a missing id falls back to the English table
        // even when the locale's own table exists.
        if ((table != null) && (table.get(name) != null)) {
            return table.get(name);
        }

        // If the locale is already "en", the default table is not searched again; the lookup below
        // reuses whatever table was found first, possibly none.
        if (!locale.equals(DEFAULT_LANGUAGE)) { // English is a fall back of all languages
            // We are looking for the code or name of backup language
            table = tables.get(DEFAULT_LANGUAGE); // Try code *first*
            if (table == null) {
                table = tables.get("english"); // Try name *second*
            }
        }

        // The result is null when no table or entry is found.
        return table == null ? null : table.get(name);
    }

    /**
     * Returns an unmodifiable view of the tables in the LocalizedStrings.
     *
     * @return unmodifiable tables
     */
    public Map<String, Map<String, String>> getTables() {
        return Collections.unmodifiableMap(tables);
    }

    /**
     * Loads the list of localized string tables.
     *
     * @param stringTables string table loaded from file
     * @return true if no string ID was already defined for its language, false otherwise
     */
    public boolean load(List<MalwareDefsProtobuf.StringTable> stringTables) {
        boolean result = true;
        Iterator<MalwareDefsProtobuf.StringTable> iterator = stringTables.iterator();
        while (iterator.hasNext()) {
            MalwareDefsProtobuf.StringTable stringTable = iterator.next();

            // Language names are lower-cased so that lookup ignores case.
            String table = IoUtils.toLowerEnglish(stringTable.getLanguageName());

            Map<String, String> kv = new HashMap<String, String>();
            for (MalwareDefsProtobuf.StringIDValuePair pair : stringTable.getStringIDValPairsList()) {
                String id = IoUtils.toLowerEnglish(pair.getStringID());
                // This flags only ids already present from an earlier load for the same language.
                // A repeated id within one table just overwrites and is not reported.
                boolean isDuplicate = tables.get(table) != null && tables.get(table).get(id) != null;
                if (isDuplicate) {
                    result = false;
                }
                kv.put(id, pair.getStringVal());
            }

            // Keep it!  The last applied entry wins
            Map<String, String> existing = tables.get(table);
            if (existing != null) {
                existing.putAll(kv);
            } else {
                tables.put(table, kv);
            }
            // remove the loaded string table from the list
            iterator.remove();
        }
        return result;
    }

    /**
     * Returns true if any of the keys that is also in keys2check is not available in tables.
     *
     * @param keys string keys needed
     * @param keys2check string keys to check
     * @return true if any of the keys is not available in tables, false otherwise.
     */
    public boolean hasMissingKeys(Set<String> keys, Set<String> keys2check) {
        for (String key : keys) {
            if (keys2check.contains(key) && !tables.containsKey(key)) {
                return true;
            }
        }
        return false;
    }
}
