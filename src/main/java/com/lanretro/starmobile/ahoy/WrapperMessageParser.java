/*
 * Parser that reads an Attachment by passing the coded input stream and extension registry to
 * Attachment's stream constructor, with a zero byte as third argument.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class WrapperMessageParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Attachment(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
