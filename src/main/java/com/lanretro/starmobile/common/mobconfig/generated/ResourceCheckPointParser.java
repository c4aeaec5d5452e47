package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.*;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/** Reads MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint from the wire. */
final class ResourceCheckPointParser extends AbstractParser<MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint> {
    @Override
    public MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new MobConfigProtobuf$AndroidDeviceRooted$ResourceCheckPoint(input, extensionRegistry);
    }
}
