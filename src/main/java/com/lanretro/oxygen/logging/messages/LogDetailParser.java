package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Logging$LogDetail.PARSER}.
 */
final class LogDetailParser extends AbstractParser<Logging$LogDetail> {
  public Logging$LogDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Logging$LogDetail(input, extensionRegistry);
  }
}
