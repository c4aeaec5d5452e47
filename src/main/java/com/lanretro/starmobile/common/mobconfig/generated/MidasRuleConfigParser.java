package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$MidasRuleConfig from the wire. */
final class MidasRuleConfigParser extends AbstractParser<MobConfigProtobuf$MidasRuleConfig> {
    @Override
    public MobConfigProtobuf$MidasRuleConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$MidasRuleConfig(input, extensionRegistry);
    }
}
