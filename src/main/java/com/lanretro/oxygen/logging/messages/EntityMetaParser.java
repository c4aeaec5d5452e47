package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Logging$EntityMeta.PARSER}.
 */
final class EntityMetaParser extends AbstractParser<Logging$EntityMeta> {
  public Logging$EntityMeta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Logging$EntityMeta(input, extensionRegistry);
  }
}
