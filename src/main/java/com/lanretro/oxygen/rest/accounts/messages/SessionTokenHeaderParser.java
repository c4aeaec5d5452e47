package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$SessionTokenHeader.PARSER}.
 */
final class SessionTokenHeaderParser extends AbstractParser<Accounts$SessionTokenHeader> {
  public Accounts$SessionTokenHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$SessionTokenHeader(input, extensionRegistry);
  }
}
