/*
 * Wraps an internal BatteryStats wakelock object and reads its wake timer by reflection, returning
 * the timer wrapped in a TimerProxy.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;

public final class WakelockProxy {
  private static Class<?> wakelockClass;
  private static Method getWakeTimeMethod;
  static {
    // The class and method are looked up once, when the class loads; a failure is logged and
    // leaves them null.
    try {
      wakelockClass = Class.forName("android.os.BatteryStats$Uid$Wakelock");
      getWakeTimeMethod =
          ReflectionUtils.getMethodOrNull(wakelockClass, "getWakeTime", Integer.TYPE);
    } catch (Throwable e) {
      CollectorUtils.logInfoWithTagAndException("WakelockProxy", "Load internal class fail", e);
    }
  }

  private Object target = null;

  public WakelockProxy(Object wakelock) {
    target = wakelock;
  }

  public TimerProxy getWakeTime(int which) {
    if (target == null) {
      return null;
    }

    // Any failure, including a method that was never found, is logged and yields null.
    try {
      return new TimerProxy(getWakeTimeMethod.invoke(this.target, which));
    } catch (Throwable e) {
      CollectorUtils.logInfoWithTagAndException("WakelockProxy", "getWakeTime() fail", e);
      return null;
    }
  }
}
