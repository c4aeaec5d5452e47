/*
 * Wraps one android.os.BatteryStats$Uid$Proc object, as handed out by UidProxy.getProcessStats,
 * and reads its user, system and foreground times, start count and per-speed-step time. It uses
 * Methods resolved once in the static block. Each getter invokes its Method on the held object and
 * returns 0 when the object is null or the call fails.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;

public final class ProcProxy {
    private static Class<?> procClass;

    private static Method getUserTimeMethod;
    private static Method getSystemTimeMethod;
    private static Method getForegroundTimeMethod;
    private static Method getStartsMethod;
    private static Method getTimeAtCpuSpeedStepMethod;

    /**
     * Set by the constructor and may be null, in which case each getter returns 0 without logging.
     */
    private Object proc = null;

    public ProcProxy(Object process) {
        this.proc = process;
    }

    static {
        try {
            // If the class cannot be loaded, every Method stays null, and each getter's invoke
            // throws a NullPointerException that is logged and turned into 0.
            procClass = Class.forName("android.os.BatteryStats$Uid$Proc");

            getUserTimeMethod = ReflectionUtils.getMethodOrNull(procClass, "getUserTime", int.class);
            getSystemTimeMethod = ReflectionUtils.getMethodOrNull(procClass, "getSystemTime", int.class);
            getForegroundTimeMethod = ReflectionUtils.getMethodOrNull(procClass, "getForegroundTime", int.class);

            getStartsMethod = ReflectionUtils.getMethodOrNull(procClass, "getStarts", int.class);

            getTimeAtCpuSpeedStepMethod = ReflectionUtils.getMethodOrNull(procClass, "getTimeAtCpuSpeedStep", int.class,int.class);
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "Load internal class fail", t);
        }
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final long getUserTime(int which) {
        if (proc == null) {
            return 0;
        }

        try {
            // which is the same stats selector used in BatteryStatsProxy; it is passed through
            // unchanged and boxed as an Integer.
            return ((Long)getUserTimeMethod.invoke(proc, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getUserTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final long getTimeAtCpuSpeedStep(int step, int which) {
        if (proc == null) {
            return 0;
        }

        try {
            // step and which are both boxed to Integer to match the two int parameters resolved in
            // the static block.
            return ((Long)getTimeAtCpuSpeedStepMethod.invoke(proc, step, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getTimeAtCpuSpeedStep()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final long getSystemTime(int which) {
        if (proc == null) {
            return 0;
        }

        try {
            return ((Long)getSystemTimeMethod.invoke(proc, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getSystemTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final int getStarts(int which) {
        if (proc == null) {
            return 0;
        }

        try {
            // The start count is cast to Integer rather than Long, matching this getter's int
            // result.
            return ((Integer)getStartsMethod.invoke(proc, which)).intValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getStarts()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final long getForegroundTime(int which) {
        if (proc == null) {
            return 0;
        }

        try {
            return ((Long)getForegroundTimeMethod.invoke(proc, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getForegroundTime()" + " fail", t);
        }
        return 0;
    }
}
