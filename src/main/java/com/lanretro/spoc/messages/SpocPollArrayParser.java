package com.lanretro.spoc.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Spoc$SpocPollArray.PARSER}.
 */
final class SpocPollArrayParser extends AbstractParser<Spoc$SpocPollArray> {
  public Spoc$SpocPollArray parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Spoc$SpocPollArray(input, extensionRegistry);
  }
}
