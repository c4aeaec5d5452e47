package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/** Reads MobConfigProtobuf$Payload from the wire. */
final class PayloadParser extends AbstractParser<MobConfigProtobuf$Payload> {
    @Override
    public MobConfigProtobuf$Payload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$Payload(input, extensionRegistry);
    }
}
