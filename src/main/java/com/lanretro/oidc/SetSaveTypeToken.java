/*
 * Supplies the Set<String> type to Gson when OidcTokens.saveTokenMap writes the valid token ids.
 */
package com.lanretro.oidc;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

final class SetSaveTypeToken extends TypeToken<Set<String>> {

    final OidcTokens tokens;

    SetSaveTypeToken(OidcTokens tokens) {
        this.tokens = tokens;
    }
}
