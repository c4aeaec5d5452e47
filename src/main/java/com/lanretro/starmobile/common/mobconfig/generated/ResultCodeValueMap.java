package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Internal;

/** Finds a MobConfigProtobuf$ResultCode by its wire number. */
final class ResultCodeValueMap implements Internal.EnumLiteMap<MobConfigProtobuf$ResultCode> {
    @Override
    public MobConfigProtobuf$ResultCode findValueByNumber(int number) {
        return MobConfigProtobuf$ResultCode.valueOf(number);
    }
}
