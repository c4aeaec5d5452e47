package com.lanretro.starmobile.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for PartnerService$Query$PackageInfo.
 */
final class PartnerService$Query$PackageInfo$1 extends AbstractParser<PartnerService$Query$PackageInfo> {
  @Override
  public PartnerService$Query$PackageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new PartnerService$Query$PackageInfo(input, extensionRegistry);
  }
}
