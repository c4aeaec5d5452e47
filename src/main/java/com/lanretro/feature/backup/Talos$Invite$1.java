package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind Talos$Invite.PARSER: reads one message from the wire through the parsing constructor.
 */
final class Talos$Invite$1 extends AbstractParser<Talos$Invite> {
    @Override
    public Talos$Invite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Talos$Invite(input, extensionRegistry);
    }
}
