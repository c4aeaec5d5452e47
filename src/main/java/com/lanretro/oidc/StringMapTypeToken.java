/*
 * Supplies the Map<String, String> type to Gson when OidcTokens.loadTokenMap parses the stored
 * token map.
 */
package com.lanretro.oidc;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> {

    final OidcTokens tokens;

    StringMapTypeToken(OidcTokens tokens) {
        this.tokens = tokens;
    }
}
