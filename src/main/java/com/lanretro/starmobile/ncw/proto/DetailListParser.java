/*
 * Delegates all reading to the Batch constructor that takes the stream and registry. It returns
 * the result as Object because AbstractParser is used without a type argument.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for Batch. The message constructor reads the items.
 */
final class DetailListParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws com.google.protobuf.InvalidProtocolBufferException {
        return new Batch(input, registry, (byte) 0);
    }
}
