package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$Query, shared by the message and its builder. */
public interface QueryOrBuilder extends MessageOrBuilder {
    MobConfigProtobuf$AccessPointInfo getAccessPointInfo();
    AccessPointInfoOrBuilder getAccessPointInfoOrBuilder();
    String getBuildVersion();
    ByteString getBuildVersionBytes();
    String getClientComponentVersion();
    ByteString getClientComponentVersionBytes();
    ByteString getClientGuid();
    String getClientProductPackage();
    ByteString getClientProductPackageBytes();
    int getClientProductVersion();
    MobConfigProtobuf$ConfInfo getConfInfoList(int index);
    int getConfInfoListCount();
    List<MobConfigProtobuf$ConfInfo> getConfInfoListList();
    ConfInfoOrBuilder getConfInfoListOrBuilder(int index);
    List<? extends ConfInfoOrBuilder> getConfInfoListOrBuilderList();
    float getCpuMHz();
    MessageLite getDefaultInstanceForType_2();
    int getMemory();
    String getModel();
    ByteString getModelBytes();
    String getPartnerKey();
    ByteString getPartnerKeyBytes();
    String getPlatform();
    ByteString getPlatformBytes();
    String getSdkVersion();
    ByteString getSdkVersionBytes();
    float getSdkVersionCode();
    String getSystemArch();
    ByteString getSystemArchBytes();
    int getThrottlingHash();
    int getVersion();
    boolean hasAccessPointInfo();
    boolean hasBuildVersion();
    boolean hasClientComponentVersion();
    boolean hasClientGuid();
    boolean hasClientProductPackage();
    boolean hasClientProductVersion();
    boolean hasCpuMHz();
    boolean hasMemory();
    boolean hasModel();
    boolean hasPartnerKey();
    boolean hasPlatform();
    boolean hasSdkVersion();
    boolean hasSdkVersionCode();
    boolean hasSystemArch();
    boolean hasThrottlingHash();
    boolean hasVersion();
}
