/*
 * Produces a Blob by handing the CodedInputStream and extension registry to a Blob constructor;
 * any read error surfaces there as InvalidProtocolBufferException.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class BlobParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Blob(input, extensionRegistry, (byte) 0);
    }
}
