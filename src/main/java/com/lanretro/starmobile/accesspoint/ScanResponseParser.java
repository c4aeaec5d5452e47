package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parses a RevocationListEntry by passing the coded input stream and extension registry to the
 * RevocationListEntry constructor, which does the reading; AbstractParser builds the remaining
 * parse methods on this one.
 */
final class ScanResponseParser extends AbstractParser<RevocationListEntry> {
    @Override
    public final RevocationListEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new RevocationListEntry(input, extensionRegistry);
    }
}
