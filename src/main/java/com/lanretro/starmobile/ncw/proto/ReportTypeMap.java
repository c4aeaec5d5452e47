/*
 * Maps wire numbers to ActionType constants through ActionType.forNumber for enum decoding.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.Internal;

final class ReportTypeMap implements Internal.EnumLiteMap{

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
      return ActionType.forNumber(number);
    }
  
}
