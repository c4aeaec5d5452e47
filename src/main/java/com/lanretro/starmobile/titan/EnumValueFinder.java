package com.lanretro.starmobile.titan;

import com.google.protobuf.Internal;


/**
 * Maps wire numbers to Status values; unknown numbers resolve to whatever Status.forNumber
 * returns.
 */
final class EnumValueFinder implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return Status.forNumber(number);
    }
}
