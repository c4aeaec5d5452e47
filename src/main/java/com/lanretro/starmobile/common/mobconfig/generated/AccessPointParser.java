package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$AccessPoint from the wire. */
final class AccessPointParser extends AbstractParser<MobConfigProtobuf$AccessPoint> {
    @Override
    public MobConfigProtobuf$AccessPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$AccessPoint(input, extensionRegistry);
    }
}
