package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind Talos$ServiceList.PARSER: reads one message from the wire through the parsing constructor.
 */
final class Talos$ServiceList$1 extends AbstractParser<Talos$ServiceList> {
    @Override
    public Talos$ServiceList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Talos$ServiceList(input, extensionRegistry);
    }
}
