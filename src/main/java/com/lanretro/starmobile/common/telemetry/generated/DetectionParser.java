/*
 * Reads a detection message from a protobuf stream by passing the input and extension registry to
 * the message's stream-reading constructor, the one method AbstractParser needs for its other
 * parse methods.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DetectionParser extends AbstractParser<MobilePingDataProtobuf$AvPing$Detection>
 {
  @Override
  public final MobilePingDataProtobuf$AvPing$Detection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new MobilePingDataProtobuf$AvPing$Detection(input, extensionRegistry);
  }
}
