/*
 * Maps a wire number to its ApInsightProto.ResultCode through forNumber, which lets the protobuf
 * runtime look up enum values by number.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.Internal;

final class RatingValueMap implements Internal.EnumLiteMap<ApInsightProto.ResultCode> {
    @Override
    public final ApInsightProto.ResultCode findValueByNumber(int number) {
        return ApInsightProto.ResultCode.forNumber(number);
    }
}
