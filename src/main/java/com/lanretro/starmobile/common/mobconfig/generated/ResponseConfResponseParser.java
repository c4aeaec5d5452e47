package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Reads MobConfigProtobuf$Response$ConfResponse from the wire. */
final class ResponseConfResponseParser extends AbstractParser<MobConfigProtobuf$Response$ConfResponse> {
    @Override
    public MobConfigProtobuf$Response$ConfResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$Response$ConfResponse(input, extensionRegistry, (byte) 0);
    }
}
