/*
 * Parses ints and longs with the default locale's number format, logging parse failures and
 * returning 0 for them.
 */
package com.lanretro.starmobile.ncw.collector.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class NumberParser {
  public static int parseInt(String numStr) {
    NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
    try {
      Number number = formatter.parse(numStr);
      // parse reads only the leading number, so "12abc" gives 12 and "3.9" gives 3 in US English.
      // Grouping follows the locale: "1,234" is 1234 in US English.
      return number.intValue();
    } catch (ParseException e) {
      CollectorUtils.logDebug("get exp when parse:" + numStr);
    }
    return 0;
  }

  public static long parseLong(String longStr) {
    NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
    try {
      Number number = formatter.parse(longStr);
      return number.longValue();
    } catch (ParseException e) {
      CollectorUtils.logDebug("get exp when parse:" + longStr);
    }
    return 0;
  }
}
