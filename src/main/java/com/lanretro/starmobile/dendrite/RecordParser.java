package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser used through Section.parser; each call reads one Section straight from the stream.
 */
final class RecordParser extends AbstractParser {
    RecordParser() {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Section(codedInputStream, extensionRegistryLite, (byte)0);
    }
}
