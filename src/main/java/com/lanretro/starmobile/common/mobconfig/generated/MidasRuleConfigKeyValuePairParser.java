package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$MidasRuleConfig$KeyValuePair from the wire. */
final class MidasRuleConfigKeyValuePairParser extends AbstractParser<MobConfigProtobuf$MidasRuleConfig$KeyValuePair> {
    @Override
    public MobConfigProtobuf$MidasRuleConfig$KeyValuePair parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$MidasRuleConfig$KeyValuePair(input, extensionRegistry);
    }
}
