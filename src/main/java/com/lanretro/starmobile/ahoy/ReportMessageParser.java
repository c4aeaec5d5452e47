package com.lanretro.starmobile.ahoy;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser that reads a ScanRecord from a stream; the extension registry goes to the message
 * constructor.
 */
final class ReportMessageParser extends AbstractParser {
  @java.lang.Override
  public Object parsePartialFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new ScanRecord(input, extensionRegistry, (byte) 0);
  }
}
