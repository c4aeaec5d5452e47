package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind Talos$User.PARSER: reads one message from the wire through the parsing constructor.
 */
final class Talos$User$1 extends AbstractParser<Talos$User> {
    @Override
    public Talos$User parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Talos$User(input, extensionRegistry);
    }
}
