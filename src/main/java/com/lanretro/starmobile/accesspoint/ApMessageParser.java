/*
 * Supplies the parsePartialFrom step that AbstractParser's other parse methods build on.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;


/**
 * Parses Details from a protobuf stream through its parsing constructor.
 */
final class ApMessageParser extends AbstractParser {
    ApMessageParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Creates a new Details on every call, read directly from the stream.
        return new Details(input, extensionRegistry, (byte)0);
    }
}
