/*
 * Produces an Item by handing the CodedInputStream and extension registry to an Item constructor;
 * any read error surfaces there as InvalidProtocolBufferException.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ItemParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Item(input, extensionRegistry, (byte) 0);
    }
}
