package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$DeviceHygiene$DeviceInfo, shared by the message and its builder. */
public interface DeviceInfoOrBuilder extends MessageOrBuilder {
    MessageLite getDefaultInstanceForType_2();
    String getMaxSupportedOsVersion();
    ByteString getMaxSupportedOsVersionBytes();
    String getModelName();
    ByteString getModelNameBytes();
    String getReleaseDatetime();
    ByteString getReleaseDatetimeBytes();
    int getReleaseOrder();
    String getSystemIds(int index);
    ByteString getSystemIdsBytes(int index);
    int getSystemIdsCount();
    List<String> getSystemIdsList();
    boolean hasMaxSupportedOsVersion();
    boolean hasModelName();
    boolean hasReleaseDatetime();
    boolean hasReleaseOrder();
}
