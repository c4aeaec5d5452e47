package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for PartnerService$GreywareRisk.
 */
final class PartnerService$GreywareRisk$1 extends AbstractParser<PartnerService$GreywareRisk> {
  @Override
  public PartnerService$GreywareRisk parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PartnerService$GreywareRisk(input, extensionRegistry);
  }
}
