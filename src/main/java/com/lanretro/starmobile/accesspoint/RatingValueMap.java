/*
 * Turns a wire number into its ResultCode by delegating to ResultCode.forNumber, so protobuf can
 * decode that enum.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.Internal;

final class RatingValueMap implements Internal.EnumLiteMap<ResultCode> {
    @Override
    public final ResultCode findValueByNumber(int number) {
        return ResultCode.forNumber(number);
    }
}
