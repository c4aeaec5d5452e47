package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.content.SharedPreferences;

final class ScanPreferences {
    private Context context;

    ScanPreferences(Context context) {
        this.context = context;
    }

    final void setScanTime(Long timeMillis) {
        SharedPreferences pref = context.getSharedPreferences("ThreatScannerPreference", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong("scanTimeInMillisecond", timeMillis);
        edit.apply();
    }

    final long getScanTime() {
        SharedPreferences pref = context.getSharedPreferences("ThreatScannerPreference", 0);
        return pref.getLong("scanTimeInMillisecond", -1L);
    }

    final void clearPreferences() {
        context.getSharedPreferences("ThreatScannerPreference", 0).edit().clear().apply();
    }

    final boolean isScanned() {
        return context.getSharedPreferences("ThreatScannerPreference", 0).getBoolean("IsScanned", false);
    }

    final boolean isScanStopped() {
        return context.getSharedPreferences("ThreatScannerPreference", 0).getBoolean("IsScanStopped", false);
    }

    final void markScanned() {
        SharedPreferences prefs = context.getSharedPreferences("ThreatScannerPreference", 0);
        prefs.edit().putBoolean("IsScanned", true).apply();
        prefs.edit().putBoolean("IsScanStopped", false).apply();
    }

    final void markScanStopped() {
        SharedPreferences prefs = context.getSharedPreferences("ThreatScannerPreference", 0);
        prefs.edit().putBoolean("IsScanStopped", true).apply();
        prefs.edit().putBoolean("IsScanned", false).apply();
    }

    final boolean isDatabaseMigrationRequired() {
        return this.context.getSharedPreferences("ThreatScannerPreference", 0).getBoolean("databaseMigrationRequired", false);
    }

    final void setDatabaseMigrationRequired(boolean databaseMigrationRequired) {
        this.context.getSharedPreferences("ThreatScannerPreference", 0).edit().putBoolean("databaseMigrationRequired", databaseMigrationRequired).apply();
    }

    final void storeAppVersion() {
        this.context.getSharedPreferences("ThreatScannerPreference", 0).edit().putString("AppVersion", "4.5.1.4373").apply();
    }

    final String getAppVersion() {
        return this.context.getSharedPreferences("ThreatScannerPreference", 0).getString("AppVersion", "");
    }
}
