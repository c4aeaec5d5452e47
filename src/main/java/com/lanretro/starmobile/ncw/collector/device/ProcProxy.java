/*
 * Wraps one per-process statistics object of the platform's BatteryStats.Uid.Proc class, such as
 * those UidProxy.getProcessStats2 produces, and reads its counters through reflection. The static
 * initializer resolves the accessor methods once, and each instance method invokes one of them on
 * the wrapped object. A null wrapped object, an unresolved method or any thrown error all give 0;
 * only the last two are logged.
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
     * May be null; every accessor then returns 0 without invoking anything.
     */
    private Object proc = null;

    public ProcProxy(Object process) {
        this.proc = process;
    }

    static {
        // If the class lookup fails, all method fields stay null, and each accessor later logs a
        // NullPointerException and returns 0.
        try {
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
    public final long getUserTime2(int paramInt) {
        if (proc == null) {
            return 0;
        }

        try {
            // The int argument is forwarded unchanged; in the platform API it selects one of the
            // STATS_ periods that BatteryStatsProxy reads.
            return ((Long)getUserTimeMethod.invoke(proc, paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getUserTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final long getTimeAtCpuSpeedStep2(int paramInt1, int paramInt2) {
        if (proc == null) {
            return 0;
        }

        try {
            // Both int arguments are forwarded in the same order, and the result is unboxed from
            // Long.
            return ((Long)getTimeAtCpuSpeedStepMethod.invoke(proc, paramInt1,paramInt2)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getTimeAtCpuSpeedStep()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final long getSystemTime2(int paramInt) {
        if (proc == null) {
            return 0;
        }

        try {
            return ((Long)getSystemTimeMethod.invoke(proc, paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getSystemTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final int getStarts2(int paramInt) {
        if (proc == null) {
            return 0;
        }

        try {
            // The start count is unboxed from Integer, unlike the time accessors, which expect
            // Long.
            return ((Integer)getStartsMethod.invoke(proc, paramInt)).intValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getStarts()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid.Proc' */
    public final long getForegroundTime2(int paramInt) {
        if (proc == null) {
            return 0;
        }

        try {
            return ((Long)getForegroundTimeMethod.invoke(proc, paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("ProcProxy", "getForegroundTime()" + " fail", localThrowable);
        }
        return 0;
    }
}
