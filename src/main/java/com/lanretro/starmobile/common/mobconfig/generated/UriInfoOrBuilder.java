package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$UriInfo, shared by the message and its builder. */
public interface UriInfoOrBuilder extends MessageOrBuilder, MobConfigProtobuf$UriInfoOrBuilder {
    boolean hasUrl();
    String getUrl();
    ByteString getUrlBytes();
    boolean hasResponse();
    int getResponse();
    boolean hasContent();
    String getContent();
    ByteString getContentBytes();
    boolean hasCert();
    ByteString getCert();
}
