package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** Reads MobConfigProtobuf$ContentTamper from the wire. */
final class MobConfigProtobuf$ContentTamperParser extends AbstractParser<MobConfigProtobuf$ContentTamper> {
    @Override
    public MobConfigProtobuf$ContentTamper parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$ContentTamper(input, extensionRegistry);
    }
}
