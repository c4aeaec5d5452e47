/*
 * Lets the protobuf runtime look up a Behavior constant by wire number by delegating to
 * Behavior.valueOf(int).
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Internal;

final class PartnerService$GreywareBehavior$Behavior$1 implements Internal.EnumLiteMap<PartnerService$GreywareBehavior$Behavior> {
   public final PartnerService$GreywareBehavior$Behavior findValueByNumber(int number) {
      return PartnerService$GreywareBehavior$Behavior.valueOf(number);
   }
}
