/*
 * Decides whether collected telemetry may be sent and, if so, hands the send to the stapler
 * package's TelemetryUploader. upload() runs four gates in order (enabled flag, elapsed interval,
 * WiFi, battery) and stops at the first that fails. After a successful send it stores the current
 * time under "last_succeeded_upload_time" in "stapler_preference", the same key isUploadDue()
 * reads back, so uploads are throttled to one per configured interval. One shared instance is
 * handed out by getInstance().
 */
package com.lanretro.starmobile.stapler.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.NetworkUtil;
import com.lanretro.starmobile.stapler.PreferenceReader;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.TelemetryConfig;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TelemetryUploader {
    private final Context context;
    private static TelemetryUploader instance;

    private TelemetryUploader(Context context) {
        // Prefers the application context so the long-lived shared instance does not keep a
        // shorter-lived context alive; the given context is used only when getApplicationContext()
        // returns null.
        if (context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
    }

    /**
     * Only the first call's context is used; arguments on later calls are ignored.
     */
    public static synchronized TelemetryUploader getInstance(Context context) {
        if (instance == null) {
            instance = new TelemetryUploader(context);
        }

        return instance;
    }

    /**
     * Synchronized so two callers can't both pass the interval check and send before the new
     * success time is stored.
     */
    public final synchronized void upload() throws StaplerException {
        if (shouldBeUploaded()) {
            if (new com.lanretro.starmobile.stapler.TelemetryUploader(context).uploadTelemetry()) {
                StarMobileLog.debug("Uploaded successfully.");
                try {
                    SharedPreferences prefs = getPreferences();
                    // Because the interval is measured from this success, the next upload waits a
                    // full interval from now.
                    Long currentTime = System.currentTimeMillis();
                    SharedPreferences.Editor editor = prefs.edit();
                    if (currentTime instanceof Long) {
                        editor.putLong("last_succeeded_upload_time", (long) currentTime);
                    } else {
                        throw new StaplerException("Unsupported data type: " + currentTime);
                    }
                    editor.apply();
                } catch (StaplerException e) {
                    StarMobileLog.error("Failed to set upload time.");
                }
            } else {
                // No time is stored on failure, so the next call is still due and tries again.
                throw new StaplerException("Failed to upload telemetry ");
            }
        }
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("stapler_preference", Context.MODE_PRIVATE);
    }

    /**
     * lastUploadTime starts at 0 and is passed as the read's default; if the read throws it stays
     * 0, which makes the elapsed time the whole epoch time and the upload due.
     */
    private boolean isUploadDue() {
        Long lastUploadTime = 0L;
        try {
            lastUploadTime = (Long) PreferenceReader.readPreference(
                                    getPreferences(), 
                                    "last_succeeded_upload_time", 
                                    lastUploadTime);
        } catch (StaplerException e) {
            // swallow the exception
        }

        Long currentTime = System.currentTimeMillis();

        StarMobileLog.info("lastUploadTime: " + lastUploadTime);
        StarMobileLog.info("CurrentTime: " + currentTime);
        // Example: with an interval of 3,600,000 ms, a last success at 1,000,000 and now
        // 4,600,000, the difference is exactly 3,600,000 and counts as due because of >=.
        return currentTime - lastUploadTime >= TelemetryConfig.getUploadIntervalMillis();
    }

    /**
     * Calls a static batteryHigherThan(Context, float) method, found by reflection, with the
     * configured threshold and returns its Boolean result. Each of the four caught failures only
     * stores its message, which is logged as a warning before the fallback below.
     */
    private boolean isBatteryOk() {
        String m;

        try {
            Class<?> cls = Class.forName("com.lanretro.starmobile.a.a");
            StarMobileLog.debug(cls.getName());
            Method method = cls.getDeclaredMethod("batteryHigherThan" ,Context.class, float.class);
            StarMobileLog.debug(method.getName());
            Boolean result = (Boolean) method.invoke(null, context, TelemetryConfig.getBatteryLevelThreshold());
            return result;
        } catch (ClassNotFoundException e) {
            m = e.getLocalizedMessage();
        } catch (IllegalAccessException e) {
            m = e.getLocalizedMessage();
        } catch (InvocationTargetException e) {
            m = e.getLocalizedMessage();
        } catch (NoSuchMethodException e) {
            m = e.getLocalizedMessage();
        }

        StarMobileLog.warn(m);
        /* the battery counts as sufficient when it can't be checked */
        return true;
    }

    /**
     * check if telemetry collection is enabled.
     * @return true if enabled
     */
    public final boolean isEnabled() {
        // A "collector_enable" entry in "ncw_collector" decides outright, even when it is false;
        // "telemetry_enabled" is read only when that entry is absent.
        Boolean allowed = null;
       
        // If the NCW setting exists, read it
        final String sNcwFile = "ncw_collector";
        final String sNcwKey = "collector_enable";
        SharedPreferences mNCWSharedPreference = context.getSharedPreferences(sNcwFile, Context.MODE_PRIVATE);

        if (mNCWSharedPreference.contains(sNcwKey)) {
            allowed = mNCWSharedPreference.getBoolean(sNcwKey, false);
            StarMobileLog.debug("NCW setting found. Return it.");
        }

        // NCW setting can't be found, so fall back to stapler itself
        if (allowed != null) {
            return allowed.booleanValue();
        }
        StarMobileLog.debug("NCW not found. Checking stapler itself.");
        try {
            allowed = (Boolean) PreferenceReader.readPreference(
                    getPreferences(), 
                    "telemetry_enabled", 
                    false);
        } catch (StaplerException e) {
            StarMobileLog.error("Failed to get telemetry enable status.");
        }

        // A failed read leaves this null, which counts as disabled.
        return allowed != null && allowed;
    }

    /**
     * Each failing gate logs its reason and returns false, so the WiFi query and the reflective
     * battery call run only after the enabled and interval checks have passed.
     */
    private boolean shouldBeUploaded() {
        if (!isEnabled()) {
            StarMobileLog.info("Telemetry isn't enabled."); //NOPMD
            return false;
        }

        if (!isUploadDue()) {
            StarMobileLog.info("Not the time for uploading. Wait longer ..."); //NOPMD
            return false;
        }
       
        if (!NetworkUtil.isWifiConnected(context)) {
            StarMobileLog.info("Device is not connected to WiFi. Terminate ..."); //NOPMD
            return false;
        }
        
        if (!isBatteryOk()) {
            StarMobileLog.info("Device battery is low, so terminate uploading ..."); //NOPMD
            return false;
        }

        return true;
    }


    /**
     * App files directory plus ".ap_telemetry" with a trailing separator; nothing here creates the
     * directory.
     */
    public final String getTelemetryDir() {
        return context.getFilesDir() + File.separator + ".ap_telemetry" + File.separator;
    }
}
