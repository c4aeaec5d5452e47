package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$MachineInventory.PARSER}.
 */
final class MachineInventoryParser extends AbstractParser<Accounts$MachineInventory> {
  public Accounts$MachineInventory parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$MachineInventory(input, extensionRegistry);
  }
}
