package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$MachineOwnerInfo.PARSER}.
 */
final class MachineOwnerInfoParser extends AbstractParser<Accounts$MachineOwnerInfo> {
  public Accounts$MachineOwnerInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$MachineOwnerInfo(input, extensionRegistry);
  }
}
