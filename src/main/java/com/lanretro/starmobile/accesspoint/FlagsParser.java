package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Produces a Flags by handing the CodedInputStream and extension registry to a Flags constructor;
 * any read error surfaces there as InvalidProtocolBufferException.
 */
final class FlagsParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Flags(input, extensionRegistry, (byte) 0);
    }
}
