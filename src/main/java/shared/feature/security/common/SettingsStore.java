package shared.feature.security.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App security's settings, kept in their own preferences.
 */
public class SettingsStore {

    public final SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_security_settings", Context.MODE_PRIVATE);
    }

    public void setSmartScanEnabled(boolean enabled) {
        prefs.edit().putBoolean("smart_scan_enabled", enabled).apply();
    }

    /** Whether app security may start scans of its own (on by default). */
    public boolean isAutoScanEnabled() {
        return prefs.getBoolean("auto_scan_enabled", true);
    }

    /** Whether mounted external storage is scanned (the settings' SD card scan, on by default). */
    public boolean isScanOnMountEnabled() {
        return prefs.getBoolean("sd_card_scan_enabled", true);
    }
}
