package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$SSLMITM, shared by the message and its builder. */
public interface SSLMITMOrBuilder extends MessageOrBuilder {
    MobConfigProtobuf$UriInfo getUriInfos(int paramInt);
    int getUriInfosCount();
    List<MobConfigProtobuf$UriInfo> getUriInfosList();
    UriInfoOrBuilder getUriInfosOrBuilder(int paramInt);
    List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList();
}
