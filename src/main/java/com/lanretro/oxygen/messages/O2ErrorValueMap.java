/*
 * Lets protobuf look up error codes by number through BaseConsts$O2Error.valueOf(int); unknown
 * numbers yield null.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Internal;

final class O2ErrorValueMap implements Internal.EnumLiteMap<BaseConsts$O2Error> {
   @Override
   public final BaseConsts$O2Error findValueByNumber(int number) {
      return BaseConsts$O2Error.valueOf(number);
   }
}
