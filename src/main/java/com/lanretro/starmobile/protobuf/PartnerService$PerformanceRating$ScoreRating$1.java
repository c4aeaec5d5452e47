/*
 * Adapts ScoreRating.valueOf(int) to the EnumLiteMap interface, so unknown numbers map to null.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Internal;

final class PartnerService$PerformanceRating$ScoreRating$1
  implements Internal.EnumLiteMap<PartnerService$PerformanceRating$ScoreRating>
{
  @Override
  public final PartnerService$PerformanceRating$ScoreRating findValueByNumber(int number)
  {
    return PartnerService$PerformanceRating$ScoreRating.valueOf(number);
  }
}
