/*
 * Parser for FileInfo messages. Each parsePartialFrom call builds a new FileInfo directly from the
 * coded input stream through its package-visible constructor.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RecordParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return new FileInfo(input, extRegistry, (byte) 0);
    }
}
