/*
 * Gets a system service binder by name by calling the hidden ServiceManager.getService through
 * reflection. It logs the problem and returns null when the method is missing or the call fails.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.os.IBinder;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;

/**
 * Compatibility method to lookup android services.
 */
public final class ServiceLookup {

    /* Uses reflection to call android.os.ServiceManager.getService(String). */
    public static IBinder lookupService(final String service) {
        try {
            Class<?> clazz = Class.forName("android.os.ServiceManager");
            // getMethodOrNull returns null instead of throwing when the method is absent; that
            // case is logged as the service not being found.
            Method method = ReflectionUtils.getMethodOrNull(clazz, "getService", String.class);
            if (method == null) {
                CollectorUtils.logError("service not found:" + service);
                return null;
            }
            // getService is static, so the receiver is null; a null result is passed straight back
            // to the caller.
            return (IBinder) method.invoke(null, service);
        } catch (Throwable e) {
            CollectorUtils.logErrorWithException("getService fail:" + service, e);
        }
        return null;
    }
}
