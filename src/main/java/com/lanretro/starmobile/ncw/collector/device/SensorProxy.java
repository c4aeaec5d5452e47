/*
 * Wraps one android.os.BatteryStats$Uid$Sensor object from UidProxy.getSensorStats and reads its
 * handle and its timer through Methods resolved once in the static block.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;

/**
 * Wraps one BatteryStats.Uid.Sensor; callers compare getHandle with gpsSensorHandle to find GPS
 * use.
 */
public final class SensorProxy {
    private static Class<?> sensorClass;
    private static Method getSensorTimeMethod;
    private static Method getHandleMethod;

    public static int gpsSensorHandle;

    private Object sensor = null;

    public SensorProxy(Object sensor) {
        this.sensor = sensor;
    }

    static {
        try {
            sensorClass = Class.forName("android.os.BatteryStats$Uid$Sensor");

            getSensorTimeMethod = ReflectionUtils.getMethodOrNull(sensorClass, "getSensorTime");

            getHandleMethod = ReflectionUtils.getMethodOrNull(sensorClass, "getHandle");
            // Stays 0 if the lookup fails, and 0 is also what getHandle returns on failure, so a
            // sensor can falsely match.
            gpsSensorHandle = (Integer)sensorClass.getField("GPS").get(null);

        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("SensorProxy", "Load internal class fail", t);
        }
    }

    /** @see 'android.os.BatteryStats.Uid.Sensor' */
    // Return android.os.BatteryStats.Timer
    public final TimerProxy getSensorTime() {
        // A null sensor yields null rather than a TimerProxy, so callers must check the result for
        // null.
        if (sensor == null) {
            return null;
        }

        try {
            // If invoke returns null, a TimerProxy holding null is still returned, and its
            // getTotalTime then gives 0.
            return new TimerProxy(getSensorTimeMethod.invoke(sensor));

        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("TimerProxy", "getSensorTime()" + " fail", t);
        }
        // A failed call also ends here, so null comes back both for a missing sensor and for a
        // reflective failure.
        return null;


    }

    /** @see 'android.os.BatteryStats.Uid.Sensor' */
    public final int getHandle() {
        if (sensor == null) {
            return 0;
        }

        try {
            return ((Integer)getHandleMethod.invoke(sensor)).intValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("TimerProxy", "getHandle()" + " fail", t);
        }
        return 0;
    }
}
