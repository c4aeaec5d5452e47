/*
 * Keeps telemetry settings and counters in one private SharedPreferences file, through a lazily
 * created process-wide instance. putPreference writes every value, and the load methods copy
 * optional Properties entries into it by type. getRemainingUploadQuota derives a daily upload
 * allowance from a stored counter and the time of its last reset.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;
import java.util.Properties;

public final class TelemetryConfig {
    private static TelemetryConfig instance;
    File storageDir = null;
    public Context context;
    public Boolean cachedEnabled = null;
    /** Whether pings may be uploaded; null until the engine setting is applied. */
    public Boolean pingUploadEnabled = null;
    Boolean cachedDebug = null;
    private TelemetryConfig(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static synchronized TelemetryConfig getInstance(Context context){
        if (instance == null)
            instance = new TelemetryConfig(context);
        return instance;
    }

    public final File getStorageDir(){
        StarMobileLog.verbose("telemetry storage dir get as %s", storageDir);
        return storageDir;
    }

    /**
     * The running total starts from 0 when no value is stored and persists across runs.
     */
    public final void addApkSubmissionBytes(long submissionBytes) {
        long counter = getPreferences().getLong("_apk_submission_counter_bytes", 0);
        counter += submissionBytes;
        putPreference("_apk_submission_counter_bytes", counter);
    }

    /**
     * Only Boolean, Long, Integer and String are accepted; any other value, including null, throws
     * IllegalArgumentException. apply writes to disk asynchronously.
     */
    public final void putPreference(String key, Object value){
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean)value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }else if (value instanceof String) {
            editor.putString(key, (String) value);
        }else{
            throw new IllegalArgumentException("Unsupported argument type:"+value);
        }
        editor.apply() ;
    }
    /**
     * Returns false and stores nothing when the key is absent. A value that is not an integer
     * throws NumberFormatException.
     */
    final boolean loadIntProperty(Properties config, String key) {

        String val = config.getProperty(key);
        if (val != null) {
            putPreference(key, Integer.valueOf(val.trim()));
            return true ;
        }

        return false ;
    }
    public final long getConfigSequence(){
        return getPreferences().getLong("_config_sequence", 0);
    }
    final boolean loadLongProperty(Properties config, String key) {

        String val = config.getProperty(key);
        if (val != null) {
            putPreference(key, Long.valueOf(Long.parseLong(val.trim())));
            return true ;
        }

        return false ;
    }
    public final int getRemainingUploadQuota() {

        // The counter resets when 24 hours (86400000 ms) have passed since the last reset. A
        // stored time of 0 means the first call always resets.
        long currentTimeMs = System.currentTimeMillis();
        long lastUploadCounterResetTimeMs = getPreferences().getLong("_upload_counter_last_reset_time_ms", 0);
        if (currentTimeMs >= lastUploadCounterResetTimeMs + 86400000L) {
            // uploadNum content is invalid, zero out uploadNum and reset time.
            putPreference("_upload_counter", 0);
            putPreference("_upload_counter_last_reset_time_ms", currentTimeMs);
        }
        int uploadNum = getPreferences().getInt("_upload_counter", 0);
        int maxUploads = getPreferences().getInt("daily_upload_quota", 100);
        // The default quota is 100, and the result is floored at 0. For example, a quota of 100
        // with 130 uploads gives 0.
        int remainingUploadQuota = maxUploads - uploadNum;
        if (remainingUploadQuota < 0) {
            remainingUploadQuota = 0;
        }

        return remainingUploadQuota;
    }
    final boolean loadBooleanProperty(Properties config, String key) {

        String val = config.getProperty(key);
        if (val != null) {
            putPreference(key, Boolean.valueOf(val.trim()));
            return true ;
        }

        return false ;
    }
    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("mse_config_preference", Context.MODE_PRIVATE);
    }
}
