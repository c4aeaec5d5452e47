/*
 * Parses NamedValue messages by handing the coded input stream and extension registry to
 * NamedValue's stream constructor; being a partial parse, it skips any required-field check.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for {@link NamedValue}.
 */
final class ConfigParser extends AbstractParser<NamedValue> {
    @Override
    public NamedValue parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new NamedValue(input, extensionRegistry, (byte) 0);
    }
}
