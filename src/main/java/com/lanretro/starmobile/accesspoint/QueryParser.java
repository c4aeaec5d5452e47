package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** Reads Query from the wire. */
final class QueryParser extends AbstractParser<Query> {
    @Override
    public final Query parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new Query(input, extensionRegistry);
    }
}
