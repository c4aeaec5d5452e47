/*
 * Parses TimestampMessage by passing the coded input stream and extension registry to
 * TimestampMessage's stream constructor; as a partial parse it doesn't require the timestamp to be
 * present.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for {@link TimestampMessage}.
 */
final class TimestampParser extends AbstractParser<TimestampMessage> {
    @Override
    public TimestampMessage parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new TimestampMessage(input, extensionRegistry, (byte) 0);
    }
}
