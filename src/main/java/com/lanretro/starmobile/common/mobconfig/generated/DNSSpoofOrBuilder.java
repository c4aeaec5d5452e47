package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Name the callers use for the read side of MobConfigProtobuf$DNSSpoof. */
public interface DNSSpoofOrBuilder extends MessageOrBuilder {
}
