package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/** Read side of MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint, shared by the message and its builder. */
public interface ResourceCheckPointOrBuilder extends MessageOrBuilder {
    boolean hasAppLabel();
    String getAppLabel();
    ByteString getAppLabelBytes();
    boolean hasPrefix();
    String getPrefix();
    ByteString getPrefixBytes();
    boolean hasResourceFileCheckLimit();
    int getResourceFileCheckLimit();
    boolean hasLineLimit();
    int getLineLimit();
    List<String> getContainsList();
    int getContainsCount();
    String getContains(int index);
    ByteString getContainsBytes(int index);
}
