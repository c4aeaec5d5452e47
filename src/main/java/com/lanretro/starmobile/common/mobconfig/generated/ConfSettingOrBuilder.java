package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$ConfSetting, shared by the message and its builder. */
public interface ConfSettingOrBuilder extends MessageOrBuilder {
    boolean hasPrecedence();
    int getPrecedence();
    boolean hasTtl();
    int getTtl();
    boolean hasModuleStatus();
    MobConfigProtobuf$ModuleStatus getModuleStatus();
    boolean hasExtraDataVersion();
    int getExtraDataVersion();
    boolean hasExtraData();
    ByteString getExtraData();
    boolean hasOpsStatus();
    MobConfigProtobuf$OpsStatus getOpsStatus();
}
