package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Read side of MobConfigProtobuf$Throttling, shared by the message and its builder. */
public interface ThrottlingOrBuilder extends MessageOrBuilder {
    boolean hasShouldShowResults();
    boolean getShouldShowResults();
    boolean hasShouldCollectTelemetry();
    boolean getShouldCollectTelemetry();
    boolean hasShouldScan();
    boolean getShouldScan();
}
