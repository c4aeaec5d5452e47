package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$APSpeed from the wire. */
final class ApSpeedParser extends AbstractParser<MobConfigProtobuf$APSpeed> {
    @Override
    public MobConfigProtobuf$APSpeed parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$APSpeed(input, extensionRegistry);
    }
}
