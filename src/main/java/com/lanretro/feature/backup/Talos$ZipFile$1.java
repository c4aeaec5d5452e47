package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind Talos$ZipFile.PARSER: reads one message from the wire through the parsing constructor.
 */
final class Talos$ZipFile$1 extends AbstractParser<Talos$ZipFile> {
    @Override
    public Talos$ZipFile parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Talos$ZipFile(input, extensionRegistry);
    }
}
