/*
 * Reads an AvPing from a protobuf stream by passing the input and extension registry to the
 * message's stream-reading constructor; AbstractParser builds its other parse methods on this one.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class AvPingParser extends AbstractParser<MobilePingDataProtobuf$AvPing>
 {
  @Override
  public final MobilePingDataProtobuf$AvPing parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MobilePingDataProtobuf$AvPing(input, extensionRegistry);
  }
}
