package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind Talos$FolderHash.PARSER: reads one message from the wire through the parsing constructor.
 */
final class Talos$FolderHash$1 extends AbstractParser<Talos$FolderHash> {
    @Override
    public Talos$FolderHash parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Talos$FolderHash(input, extensionRegistry);
    }
}
