/*
 * Maps a provider key to the scan names that depend on it, with a single entry for "apping".
 */
package com.lanretro.starmobile.accesspoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

final class ProviderDependencies extends HashMap<String, List<String>> {
    ProviderDependencies() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove names.
        put("apping", Arrays.asList("ApPineapple", "ApEvilTwin", "AccessPoint"));
    }
}
