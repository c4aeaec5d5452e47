package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind Talos$ExternalShareList.PARSER: reads one message from the wire through the parsing constructor.
 */
final class Talos$ExternalShareList$1 extends AbstractParser<Talos$ExternalShareList> {
    @Override
    public Talos$ExternalShareList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Talos$ExternalShareList(input, extensionRegistry);
    }
}
