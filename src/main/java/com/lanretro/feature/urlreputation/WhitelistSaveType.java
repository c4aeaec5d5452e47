/*
 * Gson type token for HashMap<String, ExpiringEntry>; DomainWhitelist.save passes its type to
 * toJson.
 */
package com.lanretro.feature.urlreputation;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class WhitelistSaveType extends TypeToken<HashMap<String, ExpiringEntry>> {
    private final DomainWhitelist whitelist;
    public WhitelistSaveType(DomainWhitelist whitelist) { this.whitelist = whitelist; }
}
