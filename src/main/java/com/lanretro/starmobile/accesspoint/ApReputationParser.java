/*
 * Parses a RevocationEntry by passing the coded input stream and extension registry to the
 * RevocationEntry constructor, which does the reading; AbstractParser adds the other parse
 * methods.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ApReputationParser extends AbstractParser<RevocationEntry> {
    @Override
    public final RevocationEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new RevocationEntry(input, extensionRegistry);
    }
}
