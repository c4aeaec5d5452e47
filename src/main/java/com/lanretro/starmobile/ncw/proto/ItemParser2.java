/*
 * Returns the Item built by an Item constructor from the given coded stream and extension
 * registry.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ItemParser2 extends AbstractParser {
    @Override
    public final Object parsePartialFrom(
            CodedInputStream stream,
            ExtensionRegistryLite nullWraps) throws com.google.protobuf.InvalidProtocolBufferException {
        return new Item(stream, nullWraps, (byte) 0);
    }
}
