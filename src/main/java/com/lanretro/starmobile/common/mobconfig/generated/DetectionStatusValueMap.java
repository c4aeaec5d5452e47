package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Internal;

/** Finds a MobConfigProtobuf$DetectionStatus by its wire number. */
final class DetectionStatusValueMap implements Internal.EnumLiteMap<MobConfigProtobuf$DetectionStatus> {
    @Override
    public MobConfigProtobuf$DetectionStatus findValueByNumber(int number) {
        return MobConfigProtobuf$DetectionStatus.valueOf(number);
    }
}
