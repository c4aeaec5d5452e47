package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for PartnerService$GreywareRating.
 */
final class PartnerService$GreywareRating$1 extends AbstractParser<PartnerService$GreywareRating> {
  @Override
  public PartnerService$GreywareRating parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PartnerService$GreywareRating(input, extensionRegistry);
  }
}
