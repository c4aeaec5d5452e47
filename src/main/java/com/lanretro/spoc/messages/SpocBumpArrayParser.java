package com.lanretro.spoc.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Spoc$SpocBumpArray.PARSER}.
 */
final class SpocBumpArrayParser extends AbstractParser<Spoc$SpocBumpArray> {
  public Spoc$SpocBumpArray parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Spoc$SpocBumpArray(input, extensionRegistry);
  }
}
