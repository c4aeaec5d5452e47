/*
 * A Gson type token whose getType() gives HashMap<String, ExpiringEntry> for reading the whitelist
 * JSON.
 */
package com.lanretro.feature.urlreputation;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class WhitelistLoadType extends TypeToken<HashMap<String, ExpiringEntry>> {
    private final DomainWhitelist whitelist;
    WhitelistLoadType(DomainWhitelist whitelist) { this.whitelist = whitelist; }
}
