package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for PartnerService$PrivacyDetails.
 */
final class PartnerService$PrivacyDetails$1 extends AbstractParser<PartnerService$PrivacyDetails> {
  @Override
  public PartnerService$PrivacyDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PartnerService$PrivacyDetails(input, extensionRegistry);
  }
}
