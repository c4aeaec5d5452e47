/*
 * Parser for FileReport messages. Each parsePartialFrom call builds a new FileReport directly from
 * the coded input stream through its package-visible constructor.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class PayloadParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return new FileReport(input, extRegistry, (byte) 0);
    }
}
