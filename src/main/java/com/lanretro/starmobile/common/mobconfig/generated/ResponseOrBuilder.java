package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$Response, shared by the message and its builder. */
public interface ResponseOrBuilder extends MessageOrBuilder {
    MobConfigProtobuf$Response$ConfResponse getConfResponseList(int paramInt);
    int getConfResponseListCount();
    List<MobConfigProtobuf$Response$ConfResponse> getConfResponseListList();
    ConfResponseOrBuilder getConfResponseListOrBuilder(int paramInt);
    List<? extends ConfResponseOrBuilder> getConfResponseListOrBuilderList();
    int getHashModBase();
    MobConfigProtobuf$ResultCode getResultCode();
    int getVersion();
    boolean hasHashModBase();
    boolean hasResultCode();
    boolean hasVersion();
}
