package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$EvilTwin from the wire. */
final class EvilTwinParser extends AbstractParser<MobConfigProtobuf$EvilTwin> {
    @Override
    public MobConfigProtobuf$EvilTwin parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$EvilTwin(input, extensionRegistry);
    }
}
