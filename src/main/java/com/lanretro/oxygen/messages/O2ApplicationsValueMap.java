/*
 * Adapts BaseConsts$O2Applications.valueOf(int) to protobuf's EnumLiteMap, returning null for
 * unassigned numbers.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Internal;

final class O2ApplicationsValueMap implements Internal.EnumLiteMap<BaseConsts$O2Applications> {
   @Override
   public final BaseConsts$O2Applications findValueByNumber(int number) {
      return BaseConsts$O2Applications.valueOf(number);
   }
}
