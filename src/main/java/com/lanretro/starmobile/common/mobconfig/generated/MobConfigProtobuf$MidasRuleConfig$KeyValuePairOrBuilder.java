package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Name the callers use for the read side of MobConfigProtobuf$MidasRuleConfig$KeyValuePair. */
public interface MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder extends MessageOrBuilder {
}
