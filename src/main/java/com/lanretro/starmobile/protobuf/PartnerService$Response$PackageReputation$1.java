package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for PartnerService$Response$PackageReputation.
 */
final class PartnerService$Response$PackageReputation$1 extends AbstractParser<PartnerService$Response$PackageReputation> {
  @Override
  public PartnerService$Response$PackageReputation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PartnerService$Response$PackageReputation(input, extensionRegistry);
  }
}
