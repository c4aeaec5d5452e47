package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read side of MobConfigProtobuf$DeviceHygiene, shared by the message and its builder. */
public interface DeviceHygieneOrBuilder extends MessageOrBuilder {
    MessageLite getDefaultInstanceForType_2();
    MobConfigProtobuf$DeviceHygiene$DeviceInfo getDeviceInfos(int index);
    int getDeviceInfosCount();
    List<MobConfigProtobuf$DeviceHygiene$DeviceInfo> getDeviceInfosList();
    DeviceInfoOrBuilder getDeviceInfosOrBuilder(int index);
    List<? extends DeviceInfoOrBuilder> getDeviceInfosOrBuilderList();
    String getLatestOsVersion();
    ByteString getLatestOsVersionBytes();
    MobConfigProtobuf$DeviceHygiene$Vulnerability getVulnerabilities(int index);
    int getVulnerabilitiesCount();
    List<MobConfigProtobuf$DeviceHygiene$Vulnerability> getVulnerabilitiesList();
    VulnerabilityOrBuilder getVulnerabilitiesOrBuilder(int index);
    List<? extends VulnerabilityOrBuilder> getVulnerabilitiesOrBuilderList();
    boolean hasLatestOsVersion();
}
