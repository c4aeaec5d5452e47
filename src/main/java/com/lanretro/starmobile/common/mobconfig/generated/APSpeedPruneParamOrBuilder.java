package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Read side of MobConfigProtobuf$APSpeed$PruneParam, shared by the message and its builder. */
public interface APSpeedPruneParamOrBuilder extends MessageOrBuilder {
    double getBottom();
    double getTop();
    boolean hasBottom();
    boolean hasTop();
}
