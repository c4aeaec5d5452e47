package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$DNSSpoof, shared by the message and its builder. */
public interface MobConfigProtobuf$DNSSpoofOrBuilder extends MessageOrBuilder, DNSSpoofOrBuilder {
    boolean hasDohUrl();
    String getDohUrl();
    ByteString getDohUrlBytes();
    List<MobConfigProtobuf$DNSSpoofConfigInfo> getConfigInfosList();
    List<? extends MobConfigProtobuf$DNSSpoofConfigInfoOrBuilder> getConfigInfosOrBuilderList();
    int getConfigInfosCount();
    MobConfigProtobuf$DNSSpoofConfigInfo getConfigInfos(int index);
    MobConfigProtobuf$DNSSpoofConfigInfoOrBuilder getConfigInfosOrBuilder(int index);
}
