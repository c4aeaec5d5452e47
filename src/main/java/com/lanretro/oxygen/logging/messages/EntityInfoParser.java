package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Logging$EntityInfo.PARSER}.
 */
final class EntityInfoParser extends AbstractParser<Logging$EntityInfo> {
  public Logging$EntityInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Logging$EntityInfo(input, extensionRegistry);
  }
}
