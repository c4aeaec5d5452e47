/*
 * Returns the ItemList built by an ItemList constructor from the given coded stream and extension
 * registry.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for item lists
 */
final class ItemListParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(
            CodedInputStream stream,
            ExtensionRegistryLite nullExtrenalWraps) throws com.google.protobuf.InvalidProtocolBufferException {
        return new ItemList(stream, nullExtrenalWraps, (byte) 0);
    }
}
