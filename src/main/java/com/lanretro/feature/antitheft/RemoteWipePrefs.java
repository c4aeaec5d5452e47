/*
 * Stores the anti-theft state in one private SharedPreferences file: lock status and reason, SIM
 * identifiers, scream and lost-mode flags, locator and sneak-peek frequencies, timestamps and
 * which notices were already shown. Each accessor opens the file by name and either reads with a
 * fixed default or writes with apply(). A write is therefore visible to later reads in this
 * process at once, while the disk write happens in the background. setPhoneLocked is the one
 * method that does more than store: it also brings the controller into line with the new value.
 */
package com.lanretro.feature.antitheft;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

final class RemoteWipePrefs {
    /**
     * File name shared by every accessor. SimChangeProcessor also reads this file and the
     * sim_card_removed key by their literal strings, so renaming either here would silently break
     * that read.
     */
    private static final String REMOTE_WIPE_AND_LOCK = "RemoteWipeAndLock";
    private static final String KEY_SCREAM_PLAYING = "scream_playing";
    private static final String KEY_LOCK_REASON = "locked_reason";
    private static final String KEY_PHONE_LOCKED = "phonelocked";
    private static final String KEY_LONG_TIME_LOST_MODE = "long_time_lost_mode";
    private static final String KEY_USING_PORTAL_PASSCODE = "using_portal_passcode";
    private static final String KEY_PERIODIC_LOCATOR_FREQUENCY = "periodic_locator_freq";
    private static final String KEY_SNEAK_PEEK_FREQUENCY = "sneak_peek_freq";
    private static final String KEY_SECURITY_WIPE_ENABLED = "security_wipe_enable";
    private static final String KEY_SIM_LOCK_ENABLED = "sim_lock_enable";
    private static final String KEY_LAST_SIM_ICCID = "last_sim_iccid";
    private static final String KEY_LAST_VALID_SIM_ICCID = "last_valid_sim_iccid";
    // Whether Sim card has been removed since last change
    private static final String KEY_SIM_CARD_REMOVED = "sim_card_removed";
    private static final String KEY_DEVICE_ADMIN_REQUIRED_NOTIFICATION_SHOWN
            = "device_admin_required_notification_shown";
    private static final String KEY_LOCK_TIME = "lock_time";
    private static final String KEY_SCREEN_LOCK_DISABLED_SHOWN = "screen_lock_disabled_shown";
    private static final String KEY_LAST_LOCATE_TIME = "last_locate_time";
    private static final String KEY_BATTERY_DEAD_DATE = "battery_dead_date";
    // Whether device has password or not.
    private static final String KEY_DEVICE_HAS_PASSWORD = "device_has_password";
    private static final String KEY_SMS_COMMAND_DISABLE_NOTIFICATION_SHOWN = "sms_command_disable_notification_shown";

    /**
     * Writes any caller-supplied key into the same file, so a key passed here can overwrite one of
     * the named entries.
     */
    static void setBoolean(@NonNull Context context, String key, boolean isEnabled) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putBoolean(key, isEnabled).apply();
    }

    /**
     * A key that was never written reads as false.
     */
    static boolean getBoolean(@NonNull Context context, String key) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Both the SIM lock and security wipe flags read as off until explicitly set.
     */
    static boolean isSimLockEnabled(@NonNull Context context) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getBoolean(KEY_SIM_LOCK_ENABLED, false);
    }

    static boolean isSecurityWipeEnabled(@NonNull Context context) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getBoolean(KEY_SECURITY_WIPE_ENABLED, false);
    }

    static void setSimLockEnabled(@NonNull Context context, boolean enabled) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_SIM_LOCK_ENABLED, enabled).apply();
    }

    static void setSecurityWipeEnabled(@NonNull Context context, boolean enabled) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_SECURITY_WIPE_ENABLED, enabled).apply();
    }

    /**
     * The flag is written first and then compared with the controller's own view, and only a
     * mismatch triggers an action. For example, passing true while the controller reports unlocked
     * calls lockDevice, and passing false while it reports locked calls recordUnlockAttempt. A
     * matching state changes only the stored flag.
     */
    static void setPhoneLocked(@NonNull Context context, boolean isLocked) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putBoolean(KEY_PHONE_LOCKED, isLocked).apply();

        AntiTheftController antiTheftController = AntiTheftServices.getInstance().getController(context);
        if (antiTheftController.isLocked() != isLocked) {
            if (isLocked) {
                antiTheftController.lockDevice();
            } else {
                antiTheftController.recordUnlockAttempt();
            }
        }
    }

    /**
     * Only stores the flag; it does not start or stop any sound.
     */
    static void setScreamPlaying(@NonNull Context context, boolean playing) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putBoolean(KEY_SCREAM_PLAYING, playing).apply();
    }

    /**
     * Resolves the string resource in the current locale and stores the resulting text, not the
     * resource id, so a later language change does not alter a saved reason.
     */
    static void setLockedReasonRes(@NonNull Context context, int resId) {
        RemoteWipePrefs.setLockedReason(context, context.getString(resId));
    }

    static void setLockedReason(@NonNull Context context, String msg) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putString(KEY_LOCK_REASON, msg).apply();
    }

    /**
     * Reads only the stored flag, which can differ from the controller's isLocked until
     * setPhoneLocked reconciles them.
     */
    static boolean isPhoneLocked(@NonNull Context context) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getBoolean(KEY_PHONE_LOCKED, false);
    }

    /**
     * Stores the value as given, empty included, unlike setLastValidSimIccid.
     */
    static void setLastSimIccid(@NonNull Context context, String iccid) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putString(KEY_LAST_SIM_ICCID, iccid).apply();
    }

    /**
     * Returns an empty string when nothing was saved.
     */
    static String getLastSimIccid(@NonNull Context context) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getString(KEY_LAST_SIM_ICCID, "");
    }

    /**
     * Null or empty ICCIDs are ignored, so the last real card's ICCID survives periods with no
     * SIM.
     */
    static void setLastValidSimIccid(@NonNull Context context, String iccid) {
        if (TextUtils.isEmpty(iccid)) {
            return;
        }
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putString(KEY_LAST_VALID_SIM_ICCID, iccid).apply();
    }

    static String getLastValidSimIccid(@NonNull Context context) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getString(KEY_LAST_VALID_SIM_ICCID, "");
    }

    static boolean isLongTimeLostMode(@NonNull Context context, boolean b) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getBoolean(KEY_LONG_TIME_LOST_MODE, false);
    }

    static void setLongTimeLostMode(@NonNull Context context, boolean mode) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putBoolean(KEY_LONG_TIME_LOST_MODE, mode).apply();
    }

    static boolean isUsingPortalPasscode(@NonNull Context context, boolean b) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getBoolean(KEY_USING_PORTAL_PASSCODE, false);
    }

    /**
     * Like the other setters, this writes with apply(), so the process ending right after the call
     * can lose the change.
     */
    static void setUsingPortalPasscode(@NonNull Context context, boolean isUsingPortalPasscode) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putBoolean(KEY_USING_PORTAL_PASSCODE, isUsingPortalPasscode).apply();
    }

    static void setLockTime(@NonNull Context context, long time) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putLong(KEY_LOCK_TIME, time).apply();
    }

    /**
     * An unset frequency defaults to one day in seconds, 86400, so stored values are expected in
     * seconds as well.
     */
    static int getPeriodicLocatorFreq(@NonNull Context context) {
        return context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).getInt(KEY_PERIODIC_LOCATOR_FREQUENCY, (int) TimeUnit.DAYS.toSeconds(1));
    }

    /**
     * Overwrites the value that getPeriodicLocatorFreq returns in place of its one-day default.
     */
    static void setPeriodicLocatorFreq(@NonNull Context context, int freq) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_PERIODIC_LOCATOR_FREQUENCY, freq)
                .apply();
    }

    static void setSneakPeekFreq(@NonNull Context context, int freq) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_SNEAK_PEEK_FREQUENCY, freq)
                .apply();
    }

    /**
     * SimChangeProcessor sets this true on an ABSENT SIM state and clears it on the following
     * LOADED state, reading it back by literal key.
     */
    static void setSimCardRemoved(@NonNull Context context, boolean removed) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_SIM_CARD_REMOVED, removed)
                .apply();
    }

    /**
     * Stored as a long; the unit and clock are whatever the caller passes.
     */
    static void setLastLocateTime(@NonNull Context context, long locateTime) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_LAST_LOCATE_TIME, locateTime)
                .apply();
    }

    static void setDeviceAdminRequiredNotificationShown(@NonNull Context context, boolean isShown) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_DEVICE_ADMIN_REQUIRED_NOTIFICATION_SHOWN, isShown)
                .apply();
    }

    static void setScreenLockDisabledShown(@NonNull Context context, boolean isShown) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK,
                Context.MODE_PRIVATE).edit().putBoolean(KEY_SCREEN_LOCK_DISABLED_SHOWN, isShown).apply();
    }

    /**
     * Stored as an opaque string; the date format is up to the caller.
     */
    static void setBatteryDeadDate(@NonNull Context context, String batteryDeadDate) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_BATTERY_DEAD_DATE, batteryDeadDate)
                .apply();
    }

    static void setDeviceHasPassword(@NonNull Context context, boolean hasPassword) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_DEVICE_HAS_PASSWORD, hasPassword)
                .apply();
    }

    static void setSmsCommandDisableNotificationShown(Context context, boolean isShown) {
        context.getSharedPreferences(REMOTE_WIPE_AND_LOCK, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_SMS_COMMAND_DISABLE_NOTIFICATION_SHOWN, isShown)
                .apply();
    }

}
