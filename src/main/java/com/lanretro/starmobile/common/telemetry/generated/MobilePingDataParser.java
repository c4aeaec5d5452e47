/*
 * Reads a top-level ping message from a protobuf stream by passing the input and extension
 * registry straight to the message's stream-reading constructor; AbstractParser derives its other
 * parse methods from this.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class MobilePingDataParser extends AbstractParser<MobilePingDataProtobuf$MobilePingData>
 {
  @Override
  public final MobilePingDataProtobuf$MobilePingData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MobilePingDataProtobuf$MobilePingData(input, extensionRegistry);
  }
}
