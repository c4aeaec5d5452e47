package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads MobConfigProtobuf$AndroidDeviceRooted from the wire. */
final class AndroidDeviceRootedParser extends AbstractParser<MobConfigProtobuf$AndroidDeviceRooted> {
    @Override
    public MobConfigProtobuf$AndroidDeviceRooted parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$AndroidDeviceRooted(input, extensionRegistry);
    }
}
