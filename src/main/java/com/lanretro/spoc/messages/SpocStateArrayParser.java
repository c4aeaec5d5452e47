package com.lanretro.spoc.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Spoc$SpocStateArray.PARSER}.
 */
final class SpocStateArrayParser extends AbstractParser<Spoc$SpocStateArray> {
  public Spoc$SpocStateArray parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Spoc$SpocStateArray(input, extensionRegistry);
  }
}
