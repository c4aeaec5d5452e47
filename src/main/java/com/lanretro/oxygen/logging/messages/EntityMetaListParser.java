package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Logging$EntityMetaList.PARSER}.
 */
final class EntityMetaListParser extends AbstractParser<Logging$EntityMetaList> {
  public Logging$EntityMetaList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Logging$EntityMetaList(input, extensionRegistry);
  }
}
