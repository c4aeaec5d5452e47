package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Logging$LogResult.PARSER}.
 */
final class LogResultParser extends AbstractParser<Logging$LogResult> {
  public Logging$LogResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Logging$LogResult(input, extensionRegistry);
  }
}
