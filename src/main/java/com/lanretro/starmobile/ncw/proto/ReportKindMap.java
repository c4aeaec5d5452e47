/*
 * Resolves enum wire numbers to Verdict constants through Verdict.forNumber.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.Internal;

final class ReportKindMap implements Internal.EnumLiteMap {

    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return Verdict.forNumber(number);
    }
}
