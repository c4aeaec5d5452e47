/*
 * Parses an Envelope message by passing the stream and extension registry straight to an Envelope
 * constructor, which does the decoding.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;


final class ResultParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Envelope(input, extensionRegistry, (byte) 0);
    }
}
