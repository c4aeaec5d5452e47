package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/** Reads MobConfigProtobuf$OSTamper from the wire. */
final class OSTamperParser extends AbstractParser<MobConfigProtobuf$OSTamper> {
    @Override
    public MobConfigProtobuf$OSTamper parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$OSTamper(input, extensionRegistry);
    }
}
