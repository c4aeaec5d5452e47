/*
 * Gives Accounts$MachineUserAccount its stream parser; the parse methods AbstractParser provides
 * all rest on parsePartialFrom.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$MachineUserAccount.PARSER}.
 */
final class MachineUserAccountParser extends AbstractParser<Accounts$MachineUserAccount> {
  /**
   * The message's stream constructor does the reading; required fields are not checked at this
   * step.
   */
  public Accounts$MachineUserAccount parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$MachineUserAccount(input, extensionRegistry);
  }
}
