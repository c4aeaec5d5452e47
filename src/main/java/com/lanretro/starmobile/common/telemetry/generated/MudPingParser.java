/*
 * Reads a MudPing from a protobuf stream by handing the input and extension registry to the
 * message's constructor, with no further checks here.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class MudPingParser extends AbstractParser<MobilePingDataProtobuf$MudPing>
 {
  @Override
  public final MobilePingDataProtobuf$MudPing parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MobilePingDataProtobuf$MudPing(input, extensionRegistry);
  }
}
