package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$MidasRuleConfig$BlockFlag from the wire. */
final class MidasRuleConfigBlockFlagParser extends AbstractParser<MobConfigProtobuf$MidasRuleConfig$BlockFlag> {
    @Override
    public MobConfigProtobuf$MidasRuleConfig$BlockFlag parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$MidasRuleConfig$BlockFlag(input, extensionRegistry);
    }
}
