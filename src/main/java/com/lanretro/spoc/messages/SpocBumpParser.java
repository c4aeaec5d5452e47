package com.lanretro.spoc.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Spoc$SpocBump.PARSER}.
 */
final class SpocBumpParser extends AbstractParser<Spoc$SpocBump> {
  public Spoc$SpocBump parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Spoc$SpocBump(input, extensionRegistry);
  }
}
