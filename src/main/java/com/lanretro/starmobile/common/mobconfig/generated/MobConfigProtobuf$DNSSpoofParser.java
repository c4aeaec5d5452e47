package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** Reads MobConfigProtobuf$DNSSpoof from the wire. */
final class MobConfigProtobuf$DNSSpoofParser extends AbstractParser<MobConfigProtobuf$DNSSpoof> {
    @Override
    public MobConfigProtobuf$DNSSpoof parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$DNSSpoof(input, extensionRegistry);
    }
}
