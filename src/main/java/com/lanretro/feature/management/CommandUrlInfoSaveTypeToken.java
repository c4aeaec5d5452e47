package com.lanretro.feature.management;

import com.google.gson.reflect.TypeToken;

/**
 * The type of the stored command URL record, for saving it (written from its caller).
 */
final class CommandUrlInfoSaveTypeToken extends TypeToken<CommandWebBridge.CommandUrlInfo> {
    CommandUrlInfoSaveTypeToken(CommandWebBridge bridge) {
    }
}
