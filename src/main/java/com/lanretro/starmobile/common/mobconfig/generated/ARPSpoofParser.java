package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$ARPSpoof from the wire. */
final class ARPSpoofParser extends AbstractParser<MobConfigProtobuf$ARPSpoof> {
    @Override
    public MobConfigProtobuf$ARPSpoof parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$ARPSpoof(input, extensionRegistry);
    }
}
