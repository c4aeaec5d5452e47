package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.Internal$EnumLite;
import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Maps a wire number to a Logging$Field$Types constant for parsing the ValueType enum.
 */
final class FieldTypeMap implements Internal$EnumLiteMap
{
    @Override
    public final Internal$EnumLite findValueByNumber(final int n) {
        return Logging$Field$Types.valueOf(n);
    }
}
