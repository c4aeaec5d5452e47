/*
 * Resolves a wire number to its Logging$LogPriority$Level constant by delegating to that enum's
 * valueOf lookup.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.Internal;

final class PriorityLevelMap implements Internal.EnumLiteMap
{
    @Override
    public final Internal.EnumLite findValueByNumber(final int n) {
        return Logging$LogPriority$Level.valueOf(n);
    }
}
