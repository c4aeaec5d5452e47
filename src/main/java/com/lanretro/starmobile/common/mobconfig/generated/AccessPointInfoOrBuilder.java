package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$AccessPointInfo, shared by the message and its builder. */
public interface AccessPointInfoOrBuilder extends MessageOrBuilder {
    float getAccuracy();
    String getBssid();
    ByteString getBssidBytes();
    MessageLite getDefaultInstanceForType_2();
    double getLatitude();
    double getLongitude();
    String getSsid();
    ByteString getSsidBytes();
    boolean hasAccuracy();
    boolean hasBssid();
    boolean hasLatitude();
    boolean hasLongitude();
    boolean hasSsid();
}
