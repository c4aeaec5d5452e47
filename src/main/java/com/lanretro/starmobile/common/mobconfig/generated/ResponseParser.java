package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Reads MobConfigProtobuf$Response from the wire. */
final class ResponseParser extends AbstractParser<MobConfigProtobuf$Response> {
    @Override
    public MobConfigProtobuf$Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$Response(input, extensionRegistry, (byte) 0);
    }
}
