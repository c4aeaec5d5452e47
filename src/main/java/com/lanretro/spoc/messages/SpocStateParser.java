package com.lanretro.spoc.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Spoc$SpocState.PARSER}.
 */
final class SpocStateParser extends AbstractParser<Spoc$SpocState> {
  public Spoc$SpocState parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Spoc$SpocState(input, extensionRegistry);
  }
}
