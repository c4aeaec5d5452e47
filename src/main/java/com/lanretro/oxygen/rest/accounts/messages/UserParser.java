/*
 * Reads an Accounts$User by handing the stream and extension registry to the message's
 * constructor. As a partial parse, it leaves required-field checks to AbstractParser's parseFrom
 * methods.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$User.PARSER}.
 */
final class UserParser extends AbstractParser<Accounts$User> {
  public Accounts$User parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$User(input, extensionRegistry);
  }
}
