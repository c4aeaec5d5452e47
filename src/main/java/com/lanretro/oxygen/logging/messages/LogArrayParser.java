package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Logging$LogArray.PARSER}.
 */
final class LogArrayParser extends AbstractParser<Logging$LogArray> {
  public Logging$LogArray parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Logging$LogArray(input, extensionRegistry);
  }
}
