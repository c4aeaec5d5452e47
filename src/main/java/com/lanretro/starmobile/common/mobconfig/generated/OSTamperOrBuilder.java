package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/** Read side of MobConfigProtobuf$OSTamper, shared by the message and its builder. */
public interface OSTamperOrBuilder extends MessageOrBuilder {
    List<String> getMonitorDirsList();
    String getMonitorDirs(int paramInt);
    int getMonitorDirsCount();
    String getThrottlingPercent();
    boolean hasThrottlingPercent();
    ByteString getMonitorDirsBytes(int paramInt);
    ByteString getThrottlingPercentBytes();
}
