/*
 * Resolves a wire number to its install type constant through valueOf, as EnumLiteMap requires.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.Internal;

final class InstallTypeMap implements Internal.EnumLiteMap<MobilePingDataProtobuf$InstallType> {
  @Override
  public final MobilePingDataProtobuf$InstallType findValueByNumber(int number) {
    return MobilePingDataProtobuf$InstallType.valueOf(number);
  }
}
