package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Reads MobConfigProtobuf$AccessPointInfo from the wire. */
final class AccessPointInfoParser extends AbstractParser<MobConfigProtobuf$AccessPointInfo> {
    @Override
    public MobConfigProtobuf$AccessPointInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$AccessPointInfo(input, extensionRegistry, (byte) 0);
    }
}
