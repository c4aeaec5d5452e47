package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Internal;

/** Finds a MobConfigProtobuf$ModuleStatus by its wire number. */
final class ModuleStatusValueMap implements Internal.EnumLiteMap<MobConfigProtobuf$ModuleStatus> {
    @Override
    public MobConfigProtobuf$ModuleStatus findValueByNumber(int number) {
        return MobConfigProtobuf$ModuleStatus.valueOf(number);
    }
}
