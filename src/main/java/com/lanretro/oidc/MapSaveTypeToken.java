/*
 * Supplies the Map<String, String> type to Gson when OidcTokens.saveTokenMap writes the token map.
 */
package com.lanretro.oidc;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapSaveTypeToken extends TypeToken<Map<String, String>> {

    final OidcTokens tokens;

    MapSaveTypeToken(OidcTokens tokens) {
        this.tokens = tokens;
    }
}
