package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parses a Response by handing the coded input stream and extension registry to the Response
 * constructor, which reads the fields and may throw InvalidProtocolBufferException.
 */
final class ThreatInfoParser extends AbstractParser<Response> {
    @Override
    public final Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new Response(input, extensionRegistry);
    }
}
