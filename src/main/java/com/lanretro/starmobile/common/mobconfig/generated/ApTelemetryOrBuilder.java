package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$ApTelemetry, shared by the message and its builder. */
public interface ApTelemetryOrBuilder extends MessageOrBuilder {
    List<String> getTracerouteDestList();
    int getTracerouteDestCount();
    String getTracerouteDest(int index);
    ByteString getTracerouteDestBytes(int index);
    boolean hasCaptivePortalCheckUrl();
    String getCaptivePortalCheckUrl();
    ByteString getCaptivePortalCheckUrlBytes();
}
