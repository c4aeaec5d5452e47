package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.util.List;

/** Name the callers use for the read side of MobConfigProtobuf$DNSSpoofConfigInfo. */
public interface MobConfigProtobuf$DNSSpoofConfigInfoOrBuilder extends MessageOrBuilder {
}
