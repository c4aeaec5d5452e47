package shared.feature.security.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureStatus;
import com.lanretro.feature.threatscanner.ScanConfig;
import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.feature.threatscanner.ScanOptions;
import com.lanretro.util.SdCardDetector;

import app.feature.security.core.AppProvider;

/**
 * App security's settings, kept in their own preferences.
 */
public class SettingsStore {

    public final SharedPreferences prefs;
    private final Context context;

    public SettingsStore(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("app_security_settings", Context.MODE_PRIVATE);
    }

    public void setSmartScanEnabled(boolean enabled) {
        prefs.edit().putBoolean("smart_scan_enabled", enabled).apply();
    }

    /** Whether smart scan (the nightly scan when the device charges) is on (off by default). */
    public boolean isSmartScanEnabled() {
        return prefs.getBoolean("smart_scan_enabled", false);
    }

    /** Whether app security's feature is there and enabled. */
    public boolean isFeatureEnabled() {
        Feature feature = AppProvider.instance.getFeature(context);
        return feature != null && feature.getEntitlement().getValue() == FeatureStatus.Entitlement.ENABLED;
    }

    /** Whether instant protection (the real-time scan of new apps and files) is on (on by default). */
    public boolean isInstantProtectionEnabled() {
        return prefs.getBoolean("instant_protection_enabled", true);
    }

    /** The real-time scan needs all-files access to read storage from Android 11. */
    public boolean isAllFilesAccessRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Whether the real-time scan has to move to all-files access. */
    public boolean isMigrationNeeded() {
        return isInstantProtectionEnabled() && isAllFilesAccessRequired();
    }

    /** Whether app security may start scans of its own (on by default). */
    public boolean isAutoScanEnabled() {
        return prefs.getBoolean("auto_scan_enabled", true);
    }

    /** Whether mounted external storage is scanned (the settings' SD card scan, on by default). */
    public boolean isScanOnMountEnabled() {
        return prefs.getBoolean("sd_card_scan_enabled", true);
    }

    /** Whether the SD card scan's setting can be offered: the device has removable storage. */
    public boolean isSdCardScanSupported() {
        return isSdCardAvailable();
    }

    /** Whether storage the scans read is there (the detector's paths, which hold at least the primary external storage). */
    public boolean isSdCardAvailable() {
        return !new SdCardDetector(context).getSdCardPaths().isEmpty();
    }

    /** The settings' SD card scan (the same setting as scans on mount). */
    public boolean isSdCardScanEnabled() {
        return isScanOnMountEnabled();
    }

    /** Whether the scans take in preinstalled (system) apps (off by default). */
    public boolean isSystemAppScanEnabled() {
        return prefs.getBoolean("user_settings_preinstalled_app_scan_on_key", false);
    }

    /** The threat scanner's configuration from these settings: a full scan takes in storage when SD card scans are on. */
    public ScanConfig getScanConfig() {
        return new ScanConfigBuilder().withFullScan(isScanOnMountEnabled()).build();
    }

    /** The threat scanner's options; these settings set none. */
    public ScanOptions getScanOptions() {
        return new ScanOptions();
    }
}
