/*
 * Wraps one android.os.BatteryStats$Timer and reports its total time through the
 * getTotalTimeLocked Method resolved once in the static block. It returns 0 when the timer is null
 * or the call fails.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;

public final class TimerProxy {
    private static Class<?> timerClass;
    private static Method getTotalTimeLockedMethod;

    private Object timer = null;

    public TimerProxy(Object timer) {
        this.timer = timer;
    }

    static {
        try {
            timerClass = Class.forName("android.os.BatteryStats$Timer");

            getTotalTimeLockedMethod = ReflectionUtils.getMethodOrNull(timerClass, "getTotalTimeLocked", long.class, int.class);
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("TimerProxy", "Load internal class fail", t);
        }
    }

    /** @see 'android.os.BatteryStats.Timer' */
    public final long getTotalTime(long elapsedRealtime, int which) {
        if (timer == null) {
            return 0;
        }

        try {
            return ((Long)getTotalTimeLockedMethod.invoke(timer, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            // The log message includes both arguments, so the failing elapsedRealtime and which
            // pair can be seen.
            CollectorUtils.logInfoWithTagAndException("TimerProxy", "getTotalTimeLocked(" + elapsedRealtime + "," + which+ ") fail", t);
        }
        return 0;
    }
}
