package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$DNSSpoofConfigInfo, shared by the message and its builder. */
public interface DnsSpoofConfigInfoOrBuilder extends MessageOrBuilder, MobConfigProtobuf$DNSSpoofConfigInfoOrBuilder {
    boolean hasDomainName();
    String getDomainName();
    ByteString getDomainNameBytes();
    boolean hasReverseDnsResponse();
    String getReverseDnsResponse();
    ByteString getReverseDnsResponseBytes();
    boolean hasExclusiveIp();
    String getExclusiveIp();
    ByteString getExclusiveIpBytes();
}
