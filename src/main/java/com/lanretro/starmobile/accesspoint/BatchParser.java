/*
 * Produces a Record by handing the CodedInputStream and extension registry to a Record
 * constructor; any read error surfaces there as InvalidProtocolBufferException.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class BatchParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Record(input, extensionRegistry, (byte) 0);
    }
}
