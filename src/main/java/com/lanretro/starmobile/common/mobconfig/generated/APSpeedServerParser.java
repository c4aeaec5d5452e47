package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$APSpeed$Server from the wire. */
final class APSpeedServerParser extends AbstractParser<MobConfigProtobuf$APSpeed$Server> {
    @Override
    public MobConfigProtobuf$APSpeed$Server parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$APSpeed$Server(input, extensionRegistry);
    }
}
