/*
 * Parser for ScanReport that hands the stream and extension registry to a ScanReport constructor,
 * which does the reading; the result is typed Object because AbstractParser is used without a type
 * argument.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ReportItemParser extends AbstractParser {
    @Override // com.google.protobuf.Parser
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new ScanReport(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
