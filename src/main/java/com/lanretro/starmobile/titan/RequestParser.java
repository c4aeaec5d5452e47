/*
 * Parses Request2 messages for protobuf: parsePartialFrom builds a Request2 straight from the
 * coded input stream and extension registry.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class RequestParser extends AbstractParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Request2(input, extensionRegistry, (byte)0);
    }
}
