/*
 * Parses a Blob by handing the coded input stream and extension registry to a package-private Blob
 * constructor that does the reading; the extra byte argument selects that constructor.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ByteBlobParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new Blob(input, extensionRegistry, (byte) 0);
    }
}
