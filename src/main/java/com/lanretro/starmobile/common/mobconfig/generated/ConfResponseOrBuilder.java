package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$Response$ConfResponse, shared by the message and its builder. */
public interface ConfResponseOrBuilder extends MessageOrBuilder {
    boolean hasCookie();
    int getCookie();
    boolean hasTimeToLive();
    int getTimeToLive();
    boolean hasConfSetting();
    MobConfigProtobuf$ConfSetting getConfSetting();
    ConfSettingOrBuilder getConfSettingOrBuilder();
    boolean hasThrottling();
    MobConfigProtobuf$Throttling getThrottling();
    ThrottlingOrBuilder getThrottlingOrBuilder();
    MessageLite getDefaultInstanceForType_2();
}
