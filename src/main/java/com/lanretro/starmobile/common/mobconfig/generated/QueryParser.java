package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Reads MobConfigProtobuf$Query from the wire. */
final class QueryParser extends AbstractParser<MobConfigProtobuf$Query> {
    @Override
    public MobConfigProtobuf$Query parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$Query(input, extensionRegistry, (byte) 0);
    }
}
