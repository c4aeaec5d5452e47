package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Name the callers use for the read side of MobConfigProtobuf$APSpeed. */
public interface APSpeedInfoOrBuilder extends MessageOrBuilder {
}
