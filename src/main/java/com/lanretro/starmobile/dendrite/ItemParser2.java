/*
 * Parses a Record by passing the coded stream and extension registry to the package-private Record
 * constructor, chosen by the extra byte argument.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ItemParser2 extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Record(input, extensionRegistry, (byte) 0);
    }
}
