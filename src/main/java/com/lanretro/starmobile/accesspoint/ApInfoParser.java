/*
 * Parses a Label by passing the coded input stream and extension registry to a Label constructor,
 * which reads the fields; AbstractParser supplies the other parse methods.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ApInfoParser extends AbstractParser<Label> {
    @Override
    public final Label parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new Label(input, extensionRegistry, (byte) 0);
    }
}
