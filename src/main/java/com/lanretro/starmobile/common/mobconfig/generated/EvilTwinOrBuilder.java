package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$EvilTwin, shared by the message and its builder. */
public interface EvilTwinOrBuilder extends MessageOrBuilder {
    MessageLite getDefaultInstanceForType_2();
    int getEvilTwinThreshold();
    boolean hasEvilTwinThreshold();
}
