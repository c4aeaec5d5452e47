package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind Talos$GenericList.PARSER: reads one message from the wire through the parsing constructor.
 */
final class Talos$GenericList$1 extends AbstractParser<Talos$GenericList> {
    @Override
    public Talos$GenericList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Talos$GenericList(input, extensionRegistry);
    }
}
