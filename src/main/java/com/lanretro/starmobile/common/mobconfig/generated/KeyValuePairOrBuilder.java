package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$MidasRuleConfig$KeyValuePair, shared by the message and its builder. */
public interface KeyValuePairOrBuilder extends MessageOrBuilder, MobConfigProtobuf$MidasRuleConfig$KeyValuePairOrBuilder {
    String getKey();
    ByteString getKeyBytes();
    String getVal();
    ByteString getValBytes();
    boolean hasKey();
    boolean hasVal();
}
