package com.lanretro.starmobile.ncw.collector.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionUtils {
  /** Tries the first two field names in turn and returns the first readable static value. */
  public static Object getStaticFieldOr(Class<?> cls, String[] fieldNames, Object defaultValue) {
    // Only indexes 0 and 1 are tried, so the array needs at least two entries, and entries after
    // the second are never read.
    for (int i = 0; i < 2; i++) {
      String fieldName = fieldNames[i];
      try {
        Field field = cls.getField(fieldName);
        // A null target works only for static fields; an instance field throws and the next name
        // is tried.
        return field.get(null);
      } catch (Throwable t) {
        // Ignore and try another field.
      }
    }
    return defaultValue;
  }

  /**
   * Returns null instead of throwing when the public method is absent or cannot be looked up.
   */
  public static Method getMethodOrNull(Class<?> cls, String methodName,
      Class<?>... typeNames) {
    Method method = null;
    try {
      method = cls.getMethod(methodName, typeNames);
    } catch (Throwable t) {
      // avoid the exception
    }
    return method;
  }
}
