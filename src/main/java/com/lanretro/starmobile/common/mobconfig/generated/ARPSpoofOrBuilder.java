package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$ARPSpoof, shared by the message and its builder. */
public interface ARPSpoofOrBuilder extends MessageOrBuilder {
    int getMaxArpMisCnt();
    int getMaxArpReqCnt();
    boolean hasMaxArpMisCnt();
    boolean hasMaxArpReqCnt();
}
