/*
 * Reads an Accounts$SiloInfo by passing the stream and extension registry to the message's
 * constructor. As a partial parse, it leaves required-field checks to AbstractParser's parseFrom
 * methods.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code Accounts$SiloInfo.PARSER}.
 */
final class SiloInfoParser extends AbstractParser<Accounts$SiloInfo> {
  public Accounts$SiloInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Accounts$SiloInfo(input, extensionRegistry);
  }
}
