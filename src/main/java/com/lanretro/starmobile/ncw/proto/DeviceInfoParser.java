/*
 * Protobuf parser for DeviceInfo. parsePartialFrom decodes by running DeviceInfo's stream
 * constructor, and the inherited AbstractParser methods build the full parse calls on top of it.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class DeviceInfoParser extends AbstractParser {
    DeviceInfoParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite registry) throws com.google.protobuf.InvalidProtocolBufferException {
        return new DeviceInfo(input, registry, (byte) 0);
    }
}
