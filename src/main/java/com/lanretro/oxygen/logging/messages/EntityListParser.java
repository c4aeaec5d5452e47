package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Logging$EntityList.PARSER}.
 */
final class EntityListParser extends AbstractParser<Logging$EntityList> {
  public Logging$EntityList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Logging$EntityList(input, extensionRegistry);
  }
}
