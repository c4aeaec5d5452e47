package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for PartnerService$AppContext.
 */
final class PartnerService$AppContext$1 extends AbstractParser<PartnerService$AppContext> {
  @Override
  public PartnerService$AppContext parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PartnerService$AppContext(input, extensionRegistry);
  }
}
