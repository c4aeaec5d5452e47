/*
 * Keeps the threat scanner's persistent state in one private SharedPreferences file: the last scan
 * time, a pair of scanned/stopped flags, a database-migration flag and a stored app version. Every
 * method reopens the same file by name from the held Context, so all instances see the same
 * values. The migration flag is set by ThreatDatabaseHelper during an upgrade, then read and
 * cleared by ThreatDatabase.migrate.
 */
package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.content.SharedPreferences;

final class ScanPreferences {
    private Context context;

    ScanPreferences(Context context) {
        this.context = context;
    }

    /**
     * The boxed argument is unboxed by putLong, so a null value throws; apply() updates the
     * in-memory value at once and writes to disk later.
     */
    final void setScanTime(Long timeMillis) {
        SharedPreferences pref = context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong("scanTimeInMillisecond", timeMillis);
        edit.apply();
    }

    /**
     * Returns -1 when no scan time was ever stored or after clearPreferences.
     */
    final long getScanTime() {
        SharedPreferences pref = context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
        return pref.getLong("scanTimeInMillisecond", -1L);
    }

    /**
     * Removes every key in the file, including the migration flag and stored version, not only the
     * scan fields.
     */
    final void clearPreferences() {
        context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE).edit().clear().apply();
    }

    final boolean isScanned() {
        return context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE).getBoolean("IsScanned", false);
    }

    final boolean isScanStopped() {
        return context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE).getBoolean("IsScanStopped", false);
    }

    /**
     * Sets the two flags to opposite values, as markScanStopped does in reverse, each in its own
     * edit.
     */
    final void markScanned() {
        SharedPreferences prefs = context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("IsScanned", true).apply();
        prefs.edit().putBoolean("IsScanStopped", false).apply();
    }

    final void markScanStopped() {
        SharedPreferences prefs = context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("IsScanStopped", true).apply();
        prefs.edit().putBoolean("IsScanned", false).apply();
    }

    final boolean isDatabaseMigrationRequired() {
        return this.context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE).getBoolean("databaseMigrationRequired", false);
    }

    final void setDatabaseMigrationRequired(boolean databaseMigrationRequired) {
        this.context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE).edit().putBoolean("databaseMigrationRequired", databaseMigrationRequired).apply();
    }

    final void storeAppVersion() {
        this.context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE).edit().putString("AppVersion", "4.5.1.4373").apply();
    }

    final String getAppVersion() {
        return this.context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE).getString("AppVersion", "");
    }
}
