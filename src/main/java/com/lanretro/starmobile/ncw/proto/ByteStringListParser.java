/*
 * Parser that reads a StringList by handing the CodedInputStream and extension registry to a
 * StringList constructor and returning it untyped as Object.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ByteStringListParser extends AbstractParser {
    ByteStringListParser() {
    }

    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new StringList(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
