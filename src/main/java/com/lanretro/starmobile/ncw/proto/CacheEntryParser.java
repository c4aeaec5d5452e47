package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser based on a stream of data
 */
final class CacheEntryParser extends AbstractParser {
    /**
     * Return one parsed record from the input stream
     *
     * @param stream A coded input stream
     * @param nullWraps Actually a Registry class
     * @return newly created record
     */
    @Override
    public final Object parsePartialFrom(
        CodedInputStream stream,
        ExtensionRegistryLite nullWraps
    ) throws com.google.protobuf.InvalidProtocolBufferException {
        // The record's own constructor reads the stream; the registry is passed through unchanged.
        return new CacheEntry(stream, nullWraps, (byte) 0);
    }
}
