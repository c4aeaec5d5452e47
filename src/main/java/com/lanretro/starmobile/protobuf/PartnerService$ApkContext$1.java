package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for PartnerService$ApkContext.
 */
final class PartnerService$ApkContext$1 extends AbstractParser<PartnerService$ApkContext> {
  @Override
  public PartnerService$ApkContext parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PartnerService$ApkContext(input, extensionRegistry);
  }
}
