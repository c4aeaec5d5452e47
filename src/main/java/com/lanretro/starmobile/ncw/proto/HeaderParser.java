/*
 * Parser whose parsePartialFrom constructs a ReportMessage directly from a CodedInputStream and
 * extension registry and returns it as a plain Object.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.ncw.proto.ReportMessage;

final class HeaderParser extends AbstractParser {
    HeaderParser() {
    }

    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new ReportMessage(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
