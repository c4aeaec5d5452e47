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
}
