package com.lanretro.feature.management;

import com.google.gson.reflect.TypeToken;

/**
 * The type of the stored command URL record, for reading it back (written from its caller).
 */
final class CommandUrlInfoTypeToken extends TypeToken<CommandWebBridge.CommandUrlInfo> {
    CommandUrlInfoTypeToken(CommandWebBridge bridge) {
    }
}
