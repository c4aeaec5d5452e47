/*
 * Supplies the telemetry upload address, the upload interval and the battery level threshold. Each
 * has a built-in default that a debug system property can replace, and only while the
 * "debug.StarMobile.Telemetry" property reads true. The properties are read by reflection on
 * android.os.SystemProperties.get. Any failure is logged and gives a fallback value (false, null
 * or -1), which makes the caller keep its default.
 */
package com.lanretro.starmobile.stapler;

import com.lanretro.starmobile.common.StarMobileLog;

import java.lang.reflect.Method;

public final class TelemetryConfig {
    /**
     * Upload address used whenever telemetry debugging is off or no override is set.
     */
    private static String uploadUrl = "https://telemetry.example/incident-mbl/1";

    public static boolean isTelemetryEnabled() {
        return getSystemBoolean("debug.StarMobile.Telemetry");
    }

    private static boolean getSystemBoolean(String name) {
        boolean val = false;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(null, name);
            // Boolean.valueOf is true only for "true", ignoring case, so an unset, empty or other
            // value disables telemetry debugging.
            val = Boolean.valueOf(value);
        } catch (RuntimeException e) {
            StarMobileLog.warn("Get system properties failed with runtime exception from "
                    + name + " because of " + e.getMessage());
        } catch (Exception e) {
            StarMobileLog.warn("Get system properties failed from "
                    + name + " because of " + e.getMessage());
        }
        return val;
    }

    public static String getUploadUrl() {
        if (isTelemetryEnabled()) {
            // A null or empty property value leaves the built-in address in place.
            String url = getSystemString("debug.StarMobile.UploadURL"); 
            if (url != null && !url.isEmpty()) {
                StarMobileLog.debug("Debug upload url: " + url);
                return url;
            }
        }
        return uploadUrl;
    }

    private static String getSystemString(String name) {
        String val = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            val = (String) method.invoke(null, name);
        } catch (RuntimeException e) {
            StarMobileLog.warn("Get system properties failed with runtime exception from "
                    + name + " because of " + e.getMessage());
        } catch (Exception e) {
            StarMobileLog.warn("Get system properties failed from "
                    + name + " because of " + e.getMessage());
        }
        return val;
    }

    private static int getSystemInt(String name) {
        int val = -1;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(null, name);
            // A non-numeric value, including an empty one, makes Integer.valueOf throw
            // NumberFormatException, a RuntimeException caught below, so val stays -1 and callers
            // keep their default.
            val = Integer.valueOf(value);
        } catch (RuntimeException e) {
            StarMobileLog.warn("Get system properties failed with runtime exception from "
                    + name + " because of " + e.getMessage());
        } catch (Exception e) {
            StarMobileLog.warn("Get system properties failed from "
                    + name + " because of " + e.getMessage());
        }
        return val;
    }

    public static long getUploadIntervalMillis() {
        if (isTelemetryEnabled()) {
            int val = getSystemInt("debug.StarMobile.UploadInterval");
            if (val > 0) {
                StarMobileLog.debug("Debug upload interval setting: " + val + " min");
                // The property is in minutes: a value of 30 gives 30 * 60 * 1000 = 1,800,000 ms.
                return val * 60 * 1000;
            }
        }
        // The default interval is one day: 24 * 60 * 60 * 1000 = 86,400,000 ms.
        return 24 * 60 * 60 * 1000;
    }

    public static long getBatteryLevelThreshold() {
        if (isTelemetryEnabled()) {
            int val = getSystemInt("debug.StarMobile.BatteryLevel");
            if (val > 0) {
                StarMobileLog.debug("Debug battery level setting: " + val);
                return val;
            }
        }
        // Only a positive override replaces this default of 50; zero, negative or unreadable
        // values fall through to it.
        return 50;
    }
}
