package com.lanretro.starmobile.ncw.collector.util;

import java.lang.reflect.Field;

public final class StaticFieldReader {
  public StaticFieldReader() {}

  /**
   * Attempt to return the value of the static field of a class named by the first entry of
   * fieldNames. If that fails, just return null.
   */
  public static Object getStaticFieldOrNull(Class<?> from, String[] fieldNames) {
    Object object = null;
    // The loop runs once and only fieldNames[0] is used; any failure leaves the result null.
    for (int i = 0; i <= 0; i++) {
      String fieldName = fieldNames[0];
      try {
        Field f = from.getField(fieldName);
        object = f.get(null);
      } catch (Throwable t) {
        continue;
      }
      break;
    }
    return object;
  }
}
