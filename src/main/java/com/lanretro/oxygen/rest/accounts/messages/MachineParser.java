/*
 * Gives Accounts$Machine its stream parser; the parse methods AbstractParser provides all rest on
 * parsePartialFrom.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$Machine.PARSER}.
 */
final class MachineParser extends AbstractParser<Accounts$Machine> {
  /**
   * The message's stream constructor does the reading; required fields are not checked here.
   */
  public Accounts$Machine parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$Machine(input, extensionRegistry);
  }
}
