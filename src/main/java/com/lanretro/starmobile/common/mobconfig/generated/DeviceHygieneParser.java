package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$DeviceHygiene from the wire. */
final class DeviceHygieneParser extends AbstractParser<MobConfigProtobuf$DeviceHygiene> {
    @Override
    public MobConfigProtobuf$DeviceHygiene parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$DeviceHygiene(input, extensionRegistry);
    }
}
