package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$ConfInfo, shared by the message and its builder. */
public interface ConfInfoOrBuilder extends MessageOrBuilder {
    boolean hasModuleName();
    String getModuleName();
    ByteString getModuleNameBytes();
    boolean hasModuleVersion();
    int getModuleVersion();
    boolean hasExtraDataVersion();
    int getExtraDataVersion();
    boolean hasCookie();
    int getCookie();
    boolean hasDetection();
    MobConfigProtobuf$DetectionStatus getDetection();
}
