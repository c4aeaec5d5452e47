/*
 * EnumLiteMap for the message enum that delegates to BaseConsts$O2Message.valueOf(int), which
 * returns null for gaps.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Internal;

final class O2MessageValueMap implements Internal.EnumLiteMap<BaseConsts$O2Message> {
   @Override
   public final BaseConsts$O2Message findValueByNumber(int number) {
      return BaseConsts$O2Message.valueOf(number);
   }
}
