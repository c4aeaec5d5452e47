package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Reads MobConfigProtobuf$Throttling from the wire. */
final class ThrottlingParser extends AbstractParser<MobConfigProtobuf$Throttling> {
    @Override
    public MobConfigProtobuf$Throttling parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$Throttling(input, extensionRegistry, (byte) 0);
    }
}
