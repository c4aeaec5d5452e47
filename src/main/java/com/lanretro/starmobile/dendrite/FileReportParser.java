/*
 * Builds a FileReport from protobuf wire input by passing the stream and extension registry to a
 * FileReport constructor that does the reading; malformed input raises
 * InvalidProtocolBufferException.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class FileReportParser extends AbstractParser {
  @Override
  public Object parsePartialFrom(final CodedInputStream input,
                                 final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return new FileReport(input, extensionRegistry, (byte) 0);
  }
}
