/*
 * Gson type token capturing Map<String, String> for deserializing RPC facts.
 */
package com.lanretro.android.lifecycle;

import java.util.Map;

final class FactsTypeToken extends com.google.gson.reflect.TypeToken<Map<String, String>> {

    final Facts facts;

    FactsTypeToken(Facts facts) {
        this.facts = facts;
    }
}
