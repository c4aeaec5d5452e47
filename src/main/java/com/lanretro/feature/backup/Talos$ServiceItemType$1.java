/*
 * Lookup map used by protobuf to turn a wire number into a ServiceItemType, delegating to
 * valueOf(int) and so returning null for unknown numbers.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Internal;

final class Talos$ServiceItemType$1
  implements Internal.EnumLiteMap<Talos$ServiceItemType>
{
  @Override
  public final Talos$ServiceItemType findValueByNumber(int number)
  {
    return Talos$ServiceItemType.valueOf(number);
  }
}
