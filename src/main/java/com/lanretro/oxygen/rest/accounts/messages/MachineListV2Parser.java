/*
 * Gives Accounts$MachineListV2 its stream parser; the parse methods AbstractParser provides all
 * rest on parsePartialFrom.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$MachineListV2.PARSER}.
 */
final class MachineListV2Parser extends AbstractParser<Accounts$MachineListV2> {
  /**
   * The message's stream constructor does the reading; required fields are not checked here.
   */
  public Accounts$MachineListV2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$MachineListV2(input, extensionRegistry);
  }
}
