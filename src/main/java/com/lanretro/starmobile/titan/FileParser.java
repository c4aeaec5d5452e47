/*
 * Parses a Credentials message by passing the stream and extension registry straight to a
 * Credentials constructor, which does the decoding.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;


final class FileParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Credentials(input, extensionRegistry, (byte) 0);
    }
}
