package com.lanretro.spoc.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Spoc$SpocRegistrationArray.PARSER}.
 */
final class SpocRegistrationArrayParser extends AbstractParser<Spoc$SpocRegistrationArray> {
  public Spoc$SpocRegistrationArray parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Spoc$SpocRegistrationArray(input, extensionRegistry);
  }
}
