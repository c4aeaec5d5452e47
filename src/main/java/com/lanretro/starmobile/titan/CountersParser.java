/*
 * Parses VersionInfo messages by passing the coded input stream and extension registry to
 * VersionInfo's stream constructor; as a partial parse it doesn't require the checksum and major
 * fields that build() demands.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for {@link VersionInfo}.
 */
final class CountersParser extends AbstractParser<VersionInfo> {
    @Override
    public VersionInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new VersionInfo(input, extensionRegistry, (byte) 0);
    }
}
