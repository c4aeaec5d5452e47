/*
 * Lets protobuf code turn a wire number into a PartnerService$ApkContext$attributes_enum constant
 * by passing the lookup to the enum's valueOf(int).
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Internal;

final class AttributesEnumLiteMap implements
    Internal.EnumLiteMap<PartnerService$ApkContext$attributes_enum> {
  @Override
  public PartnerService$ApkContext$attributes_enum findValueByNumber(
      int number) {
    return PartnerService$ApkContext$attributes_enum.valueOf(number);
  }
}
