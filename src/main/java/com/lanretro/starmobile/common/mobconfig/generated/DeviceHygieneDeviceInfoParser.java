package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Reads MobConfigProtobuf$DeviceHygiene$DeviceInfo from the wire. */
final class DeviceHygieneDeviceInfoParser extends AbstractParser<MobConfigProtobuf$DeviceHygiene$DeviceInfo> {
    @Override
    public MobConfigProtobuf$DeviceHygiene$DeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$DeviceHygiene$DeviceInfo(input, extensionRegistry, (byte) 0);
    }
}
