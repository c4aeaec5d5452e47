package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The product's scan settings as remote management's policy sets them (written from its callers):
 * the scan schedule (its interval in days, 0 for off) and whether the SD card is scanned, each
 * with whether the user may change it, kept in the product's settings.
 */
public final class ScanSettings {
    static final String PREFERENCES = "psl.settings.scan";

    private final SharedPreferences prefs;

    ScanSettings(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setScanSchedule(SettingValue<Integer> schedule) {
        SharedPreferences.Editor editor = prefs.edit();
        if (schedule.getEditable() != null) {
            editor.putBoolean("scan_schedule.editable", schedule.getEditable());
        }
        if (schedule.getValue() != null) {
            editor.putInt("scan_schedule", schedule.getValue());
        }
        editor.apply();
    }

    public void setScanSdCard(SettingValue<Boolean> scanSdCard) {
        SharedPreferences.Editor editor = prefs.edit();
        if (scanSdCard.getEditable() != null) {
            editor.putBoolean("scan_sdcard.editable", scanSdCard.getEditable());
        }
        if (scanSdCard.getValue() != null) {
            editor.putBoolean("scan_sdcard", scanSdCard.getValue());
        }
        editor.apply();
    }
}
