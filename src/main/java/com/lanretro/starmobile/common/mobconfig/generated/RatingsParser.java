package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$MidasRuleConfig$Ratings from the wire. */
final class RatingsParser extends AbstractParser<MobConfigProtobuf$MidasRuleConfig$Ratings> {
    @Override
    public MobConfigProtobuf$MidasRuleConfig$Ratings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$MidasRuleConfig$Ratings(input, extensionRegistry);
    }
}
