/*
 * Forwards EnumLiteMap lookups to BaseConsts$O2MessageTypes.valueOf(int), so numbers outside 0 to
 * 3 give null.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Internal;

final class O2MessageTypesValueMap implements Internal.EnumLiteMap<BaseConsts$O2MessageTypes> {
   @Override
   public final BaseConsts$O2MessageTypes findValueByNumber(int number) {
      return BaseConsts$O2MessageTypes.valueOf(number);
   }
}
