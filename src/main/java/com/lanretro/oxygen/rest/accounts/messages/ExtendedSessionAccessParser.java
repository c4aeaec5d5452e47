package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$ExtendedSessionAccess.PARSER}.
 */
final class ExtendedSessionAccessParser extends AbstractParser<Accounts$ExtendedSessionAccess> {
  public Accounts$ExtendedSessionAccess parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$ExtendedSessionAccess(input, extensionRegistry);
  }
}
