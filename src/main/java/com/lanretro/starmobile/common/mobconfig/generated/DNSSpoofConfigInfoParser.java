package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Reads MobConfigProtobuf$DNSSpoofConfigInfo from the wire. */
final class DNSSpoofConfigInfoParser extends AbstractParser<MobConfigProtobuf$DNSSpoofConfigInfo> {
    @Override
    public MobConfigProtobuf$DNSSpoofConfigInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$DNSSpoofConfigInfo(input, extensionRegistry);
    }
}
