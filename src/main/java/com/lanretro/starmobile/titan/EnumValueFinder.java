package com.lanretro.starmobile.titan;

import com.google.protobuf.Internal;


/**
 * Maps wire numbers to Status2 values; unknown numbers resolve to whatever Status2.forNumber
 * returns.
 */
final class EnumValueFinder implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return Status2.forNumber(number);
    }
}
