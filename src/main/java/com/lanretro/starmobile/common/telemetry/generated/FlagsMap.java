/*
 * Turns a wire number into its detection flags constant, so protobuf can map parsed enum numbers.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.Internal;

final class FlagsMap implements Internal.EnumLiteMap<MobilePingDataProtobuf$AvPing$Detection$Flags> {
  @Override
  public final MobilePingDataProtobuf$AvPing$Detection$Flags findValueByNumber(int number) {
    return MobilePingDataProtobuf$AvPing$Detection$Flags.valueOf(number);
  }
}
