/*
 * Formats a request as a single line such as "#ID 7, #type T, #scan S" from its id and encoder
 * output; a null id prints as null.
 */
package com.lanretro.starmobile.stapler;

public final class ScanDescriber
{
  public static String describe(Request2 paramRequest2)
  {
    Long localLong = paramRequest2.getId();
    Encoder localEncoder = paramRequest2.getEncoder();
    String str1 = localEncoder.encode("type");
    String str2 = localEncoder.encode("scan");
    return "#ID " + localLong + ", #type " + str1 + ", #scan " + str2;
  }
}
