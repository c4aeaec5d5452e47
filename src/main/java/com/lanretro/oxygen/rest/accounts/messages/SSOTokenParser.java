package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$SSOToken.PARSER}.
 */
final class SSOTokenParser extends AbstractParser<Accounts$SSOToken> {
  public Accounts$SSOToken parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$SSOToken(input, extensionRegistry);
  }
}
