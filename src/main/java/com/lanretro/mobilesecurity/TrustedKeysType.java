/*
 * Gson type token for a String-to-String map, used by getHashes to parse the trusted-keys JSON.
 */
package com.lanretro.mobilesecurity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class TrustedKeysType extends TypeToken<Map<String, String>>
{

    final NmsApp app;

    TrustedKeysType(NmsApp nmsapp)
    {
        super();
        app = nmsapp;
    }
}
