package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$SessionToken.PARSER}.
 */
final class SessionTokenParser extends AbstractParser<Accounts$SessionToken> {
  public Accounts$SessionToken parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$SessionToken(input, extensionRegistry);
  }
}
