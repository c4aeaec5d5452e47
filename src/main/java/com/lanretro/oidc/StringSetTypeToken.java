/*
 * Supplies the Set<String> type to Gson when OidcTokens parses the stored valid token ids.
 */
package com.lanretro.oidc;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

final class StringSetTypeToken extends TypeToken<Set<String>> {

    final OidcTokens tokens;

    StringSetTypeToken(OidcTokens tokens) {
        this.tokens = tokens;
    }
}
