package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Internal;

/** Finds a MobConfigProtobuf$OpsStatus by its wire number. */
final class OpsStatusValueMap implements Internal.EnumLiteMap<MobConfigProtobuf$OpsStatus> {
    @Override
    public MobConfigProtobuf$OpsStatus findValueByNumber(int number) {
        return MobConfigProtobuf$OpsStatus.valueOf(number);
    }
}
