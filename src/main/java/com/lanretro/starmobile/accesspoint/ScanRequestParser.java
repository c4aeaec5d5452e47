package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parses an ApReputation by handing the coded input stream and extension registry to the
 * ApReputation constructor, which does the reading; AbstractParser provides the other parse entry
 * points.
 */
final class ScanRequestParser extends AbstractParser<ApReputation> {
    @Override
    public final ApReputation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new ApReputation(input, extensionRegistry);
    }
}
