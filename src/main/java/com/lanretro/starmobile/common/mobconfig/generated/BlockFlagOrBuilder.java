package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$MidasRuleConfig$BlockFlag, shared by the message and its builder. */
public interface BlockFlagOrBuilder extends MessageOrBuilder, MobConfigProtobuf$MidasRuleConfig$BlockFlagOrBuilder {
    String getApiName();
    ByteString getApiNameBytes();
    boolean getShouldBlock();
    boolean hasApiName();
    boolean hasShouldBlock();
}
