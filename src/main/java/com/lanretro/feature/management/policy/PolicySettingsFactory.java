/*
 * Turns one named policy setting and its JSON data into a PolicySettings object that can check and
 * apply that data. createSettings supports three names and returns null for any other; Policy
 * skips null results. Each inner class parses its data with Gson into a fresh instance of its own
 * class and copies one string field. validate accepts null or the allowed codes. apply writes the
 * value through AppContextProvider's settings and, when a logger is present, adds an activity log
 * entry made from a feature resource and a value resource.
 */
package com.lanretro.feature.management.policy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanretro.feature.management.R;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.feature.psl.ScanSettings;
import com.lanretro.feature.psl.SettingValue;
import com.lanretro.feature.psl.WebProtection;
import com.lanretro.symlog.Logger;

class PolicySettingsFactory {
    /**
     * May be null; the apply methods then skip activity logging but still write settings.
     */
    PolicyLogger logger;

    PolicySettingsFactory(PolicyLogger logger) {
        this.logger = logger;
    }

    /**
     * Entry point to create the settings object with the given name and data.
     */
    public PolicySettings createSettings(String name, String data) {
        // Names must match exactly, and name must not be null; Policy.validate rejects empty or
        // null-valued keys before reaching here.
        if (name.equals("maf.settings.antimalware.scan.schedule")) {
            return new ScanScheduleSettings(data);
        } else if (name.equals("maf.settings.antimalware.scan.sdcard")) {
            return new ScanSdcardSettings(data);
        } else if (name.equals("maf.settings.webprotection")) {
            return new WebProtectionSettings(data);
        }
        Logger.error(PolicySettingsFactory.class.getSimpleName(), "unsupported settings: " + name);
        return null;
    }

    final class ScanScheduleSettings implements PolicySettings {
        private static final String SCAN_SCHEDULE_OFF = "0";
        private static final String SCAN_SCHEDULE_DAILY = "1";
        private static final String SCAN_SCHEDULE_WEEKLY = "2";
        private static final String SCAN_SCHEDULE_MONTHLY = "3";

        String schedule = null;

        ScanScheduleSettings(String data) {
            if (!TextUtils.isEmpty(data)) {
                // For data {"schedule":"2"}, schedule becomes "2". A missing field leaves null,
                // meaning leave the schedule alone. Malformed JSON throws JsonSyntaxException out
                // of the constructor, which Policy.validate catches and reports as a failed key.
                ScanScheduleSettings settings = new Gson().fromJson(data, ScanScheduleSettings.class);
                schedule = settings.schedule;
            }
        }

        @Override
        public boolean validate() {
            boolean valid = true;
            // Null passes because it requests no change; anything other than "0" to "3" fails.
            if (schedule != null && !(schedule.equals(SCAN_SCHEDULE_OFF)
                    || schedule.equals(SCAN_SCHEDULE_DAILY)
                    || schedule.equals(SCAN_SCHEDULE_WEEKLY)
                    || schedule.equals(SCAN_SCHEDULE_MONTHLY))) {
                valid = false;
                Logger.error(PolicySettingsFactory.class.getSimpleName(), "data.schedule value is invalid, not 0 ~ 3.");
            }
            return valid;
        }

        @Override
        public boolean apply(boolean locked) {
            boolean result = true;
            ScanSettings scanSettings = new AppContextProvider().getSettings().getScanSettings();
            if (schedule != null) {
                // The policy codes "0", "1", "2" and "3" are stored as 0, 1, 7 and 30
                // respectively.
                int settingDesResId = 0;
                if (schedule.equals(SCAN_SCHEDULE_OFF)) {
                    settingDesResId = R.string.schedule_off;
                    // The first argument is the inverse of locked, so a policy with locked "1"
                    // passes false here.
                    scanSettings.setScanSchedule(new SettingValue<>(!locked, 0));
                } else if (schedule.equals(SCAN_SCHEDULE_DAILY)) {
                    settingDesResId = R.string.schedule_daily;
                    scanSettings.setScanSchedule(new SettingValue<>(!locked, 1));
                } else if (schedule.equals(SCAN_SCHEDULE_WEEKLY)) {
                    settingDesResId = R.string.schedule_weekly;
                    scanSettings.setScanSchedule(new SettingValue<>(!locked, 7));
                } else if (schedule.equals(SCAN_SCHEDULE_MONTHLY)) {
                    settingDesResId = R.string.schedule_monthly;
                    scanSettings.setScanSchedule(new SettingValue<>(!locked, 30));
                } else {
                    // Reached only if apply runs on data that validate would reject. It returns
                    // false without logging, and Policy.apply then reports this key as failed.
                    return false;
                }

                if (logger != null) {
                    // Pairs the scan schedule feature name with the chosen description, e.g.
                    // weekly for "2".
                    logger.insertActivityLog(R.string.log_management_setting_scan_schedule, settingDesResId);
                }
            }
            return result;
        }
    }

    final class ScanSdcardSettings implements PolicySettings {
        private static final String TRUE = "1";
        private static final String FALSE = "0";

        String enabled = null;

        ScanSdcardSettings(String data) {
            if (!TextUtils.isEmpty(data)) {
                // For {"enabled":"1"}, enabled becomes "1"; an empty data string leaves it null
                // and apply writes nothing.
                ScanSdcardSettings settings = new Gson().fromJson(data, ScanSdcardSettings.class);
                enabled = settings.enabled;
            }
        }

        @Override
        public boolean validate() {
            boolean valid = true;
            if (enabled != null
                    && !(enabled.equals(TRUE) || enabled.equals(FALSE))) {
                valid = false;
                Logger.error(PolicySettingsFactory.class.getSimpleName(), "data.enabled value is invalid, not 0 or 1.");
            }
            return valid;
        }

        @Override
        public boolean apply(boolean locked) {
            boolean result = true;

            ScanSettings scanSettings = new AppContextProvider().getSettings().getScanSettings();
            if (enabled != null) {
                int settingDesResId;
                if (enabled.equals(TRUE)) {
                    settingDesResId = R.string.on;
                    // "1" stores true and "0" stores false, each carrying !locked as the first
                    // argument.
                    scanSettings.setScanSdCard(new SettingValue<>(!locked, true));
                } else if (enabled.equals(FALSE)) {
                    settingDesResId = R.string.off;
                    scanSettings.setScanSdCard(new SettingValue<>(!locked, false));
                } else {
                    return false;
                }

                if (logger != null) {
                    logger.insertActivityLog(R.string.log_management_setting_scan_sd_card, settingDesResId);
                }
            }

            return result;
        }
    }

    final class WebProtectionSettings implements PolicySettings {
        private static final String TRUE = "1";
        private static final String FALSE = "0";

        String enabled = null;

        /**
         * Parsed the same way as the other settings, keeping only the enabled field.
         */
        WebProtectionSettings(String data) {
            if (!TextUtils.isEmpty(data)) {
                WebProtectionSettings settings = new Gson().fromJson(data, WebProtectionSettings.class);
                enabled = settings.enabled;
            }
        }

        @Override
        public boolean validate() {
            boolean valid = true;
            if (enabled != null
                    && !(enabled.equals(TRUE) || enabled.equals(FALSE))) {
                valid = false;
                Logger.error(PolicySettingsFactory.class.getSimpleName(), "data.enabled value is invalid, not 0 or 1.");
            }
            return valid;
        }

        @Override
        public boolean apply(boolean locked) {
            boolean result = true;

            WebProtection webProtection = new AppContextProvider().getSettings().getWebProtection();
            // Written before enabled is checked, so this value built from !locked alone is stored
            // even when enabled is null.
            webProtection.setWebProtection(new SettingValue<Boolean>(!locked));
            if (enabled != null) {
                int settingDesResId = 0;
                if (enabled.equals(TRUE)) {
                    settingDesResId = R.string.on;
                    // When enabled is set, this replaces the earlier value with one built from
                    // only the on or off flag.
                    webProtection.setWebProtection(new SettingValue<>(Boolean.TRUE));
                } else if (enabled.equals(FALSE)) {
                    settingDesResId = R.string.off;
                    webProtection.setWebProtection(new SettingValue<>(Boolean.FALSE));
                } else {
                    return false;
                }

                if (logger != null) {
                    logger.insertActivityLog(R.string.log_management_setting_webprotection, settingDesResId);
                }
            }

            return result;
        }
    }
}
