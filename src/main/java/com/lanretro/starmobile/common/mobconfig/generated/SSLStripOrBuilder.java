package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$SSLStrip, shared by the message and its builder. */
public interface SSLStripOrBuilder extends MessageOrBuilder {
    List<MobConfigProtobuf$UriInfo> getUriInfosList();
    List<? extends UriInfoOrBuilder> getUriInfosOrBuilderList();
    int getUriInfosCount();
    MobConfigProtobuf$UriInfo getUriInfos(int index);
    UriInfoOrBuilder getUriInfosOrBuilder(int index);
}
