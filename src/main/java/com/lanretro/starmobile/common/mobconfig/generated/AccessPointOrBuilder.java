package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$AccessPoint, shared by the message and its builder. */
public interface AccessPointOrBuilder extends MessageOrBuilder, ApOuiListOrBuilder {
    String getOuis(int n);
    ByteString getOuisBytes(int n);
    int getOuisCount();
    List<String> getOuisList();
}
