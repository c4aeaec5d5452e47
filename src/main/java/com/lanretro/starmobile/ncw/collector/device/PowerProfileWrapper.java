package com.lanretro.starmobile.ncw.collector.device;

import android.content.Context;
import android.os.Build;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * A wrapper for the {@code com.android.internal.os.PowerProfile}
 * internal class. Access to this class is performed with reflection.
 */
public final class PowerProfileWrapper {
    static {
        // Any failure is logged and leaves the reflected members null; the instance methods then
        // return 0 or 1 instead of throwing.
        try {
            profileClass = Class.forName("com.android.internal.os.PowerProfile");
            // Uses the public constructor that takes a single Context.
            constructor = PowerProfileWrapper.profileClass.getConstructor(Context.class);
            averagePowerMethod = PowerProfileWrapper.profileClass.getMethod("getAveragePower", String.class);
            averagePowerIndexMethod = PowerProfileWrapper.profileClass.getMethod("getAveragePower", String.class, Integer.TYPE);
            // getNumSpeedSteps is looked up only on API levels 5 through 22.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                speedStepsMethod = PowerProfileWrapper.profileClass.getMethod("getNumSpeedSteps");
            }
        } catch (Throwable e) {
            CollectorUtils.logInfoWithException("Load internal class PowerProfile fail", e);
        }
    }
    /**
     * profile stays null if the class failed to load or construction threw, and every getter then
     * returns 0.
     */
    public PowerProfileWrapper(Context ctx) {
        if (constructor != null) {
            Object instance;
            try {
                instance = constructor.newInstance(ctx);
            } catch (Throwable e) {
                instance = null;
                CollectorUtils.logInfoWithException("create instance for class PowerProfile fail", e);
            }
            profile = instance;
        } else {
            profile = null;
        }
    }

    /**
     * Retrieves the average power used by the named component.
     *
     * @param type
     *            the name of the profile to retrieve.
     * @return the average power, or 0 if it cannot be read.
     */
    public final double getAveragePower(String type) {
        // A missing profile, or a failed call, yields 0.
        if (profile == null) {
            return 0;
        }
        try {
            return (Double) averagePowerMethod.invoke(profile, type);
        } catch (Throwable e) {
            CollectorUtils.logInfoWithException("getAveragePower(" + type + ") fail", e);
            return 0;
        }
    }
    public final double getAveragePowerIndexed(String type, int level) {
        if (profile == null) {
            return 0;
        }
        try {
            // The indexed overload is used only on API level 5 and later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
                return (Double) averagePowerIndexMethod.invoke(profile, type, level);
            }
            /*
             * Up to API 4 the indexed lookup is not used; the normal cpu value is returned.
             */
            return (Double) averagePowerMethod.invoke(profile, "cpu.normal");
        } catch (Throwable e) {
            CollectorUtils.logInfoWithException("getAveragePower(" + type + String.valueOf(level) + ") fail", e);
            return 0;
        }
    }

    public final int getNumSpeedSteps() {
        if (profile == null) {
            return 0;
        }
        // Reflection failure here returns 0, not the default of 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                return (Integer) speedStepsMethod.invoke(profile);
            } catch (Throwable e) {
                CollectorUtils.logInfoWithException("getNumSpeedsteps() fail", e);
                return 0;
            }
        }
        /*
         * Outside API 5 to 22 the speed steps are not looked up; a single
         * step is assumed by returning 1.
         */
        return 1;
    }
    private static Class<?> profileClass;
    private /* cache */ static Constructor<?> constructor;
    private static Method averagePowerMethod;
    private static Method averagePowerIndexMethod;
    private static Method speedStepsMethod;
    private Object profile = null;
}
