/*
 * Connects the protobuf parser interface to Item's stream-reading constructor, so each parse call
 * yields a new Item.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser that builds one Item from a coded stream.
 */
final class EntryParser extends AbstractParser {
    @Override
    public Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Reading and decoding happen inside the Item constructor; this method adds no checks of
        // its own.
        return new Item(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
