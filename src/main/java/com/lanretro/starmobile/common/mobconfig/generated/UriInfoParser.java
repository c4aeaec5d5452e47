package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$UriInfo from the wire. */
final class UriInfoParser extends AbstractParser<MobConfigProtobuf$UriInfo> {
    @Override
    public MobConfigProtobuf$UriInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$UriInfo(input, extensionRegistry);
    }
}
