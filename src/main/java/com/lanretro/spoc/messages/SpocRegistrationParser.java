package com.lanretro.spoc.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Spoc$SpocRegistration.PARSER}.
 */
final class SpocRegistrationParser extends AbstractParser<Spoc$SpocRegistration> {
  public Spoc$SpocRegistration parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Spoc$SpocRegistration(input, extensionRegistry);
  }
}
