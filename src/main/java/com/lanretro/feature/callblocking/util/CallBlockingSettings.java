package com.lanretro.feature.callblocking.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.sync.BlocklistWriter;
import com.lanretro.feature.callblocking.sync.UserEditor;

/**
 * The call blocking settings, kept in the "CallBlocking" preferences. The blocking options are
 * 0 (warn), 1 (block) and 2 (allow); the not-in-contacts option blocks non-contacts at 1. A setter
 * called with sync true also writes the value to the account's data store (BlocklistWriter), as
 * the data store's own changes are applied with sync false.
 */
public final class CallBlockingSettings {

    private static final String PREFS = "CallBlocking";

    public CallBlockingSettings() {
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void putInt(Context context, String key, String syncName, int value, boolean sync) {
        prefs(context).edit().putInt(key, value).apply();
        if (sync) {
            commit(BlocklistWriter.writeSetting(syncName, value));
        }
    }

    private static void commit(UserEditor editor) {
        // No editor while the data store is not bound: the value stays local.
        if (editor != null) {
            editor.commit();
        }
    }

    // The blocking options set on the settings screen.

    public static int getSpamCallOption(@NonNull Context context) {
        return prefs(context).getInt("spam_call_option", 0);
    }

    public static void setSpamCallOption(@NonNull Context context, int value, boolean sync) {
        putInt(context, "spam_call_option", "SpamCallOption", value, sync);
    }

    public static int getUnknownCallerOption(@NonNull Context context) {
        return prefs(context).getInt("unknown_caller_option", 0);
    }

    public static void setUnknownCallerOption(@NonNull Context context, int value, boolean sync) {
        putInt(context, "unknown_caller_option", "UnknownCallerOption", value, sync);
    }

    public static int getBlockAllOption(@NonNull Context context) {
        return prefs(context).getInt("block_all_option", 0);
    }

    public static void setBlockAllOption(@NonNull Context context, int value, boolean sync) {
        putInt(context, "block_all_option", "BlockAllOption", value, sync);
    }

    /** What to do with a call the reputation service rates as spam. */
    public static int getSpamSetting(@NonNull Context context) {
        return getSpamCallOption(context);
    }

    /** What to do with a call the reputation service rates as fraud. */
    public static int getFraudSetting(@NonNull Context context) {
        return getUnknownCallerOption(context);
    }

    /** 1 blocks every caller that is not a contact. */
    public static int getContactsSetting(@NonNull Context context) {
        return getNotInContacts(context);
    }

    // The settings the data store carries.

    public static String getSpamNumber(@NonNull Context context) {
        return prefs(context).getString("spam_number", "");
    }

    public static void setSpamNumber(@NonNull Context context, String value, boolean sync) {
        prefs(context).edit().putString("spam_number", value).apply();
        if (sync) {
            commit(BlocklistWriter.writeStringSetting("SpamNumber", value));
        }
    }

    public static String getFraudNumber(@NonNull Context context) {
        return prefs(context).getString("fraud_number", "");
    }

    public static void setFraudNumber(@NonNull Context context, String value, boolean sync) {
        prefs(context).edit().putString("fraud_number", value).apply();
        if (sync) {
            commit(BlocklistWriter.writeStringSetting("FraudNumber", value));
        }
    }

    public static boolean isSmartPatternBlocking(@NonNull Context context) {
        return prefs(context).getInt("smart_pattern_blocking", 1) == 1;
    }

    public static void setSmartPatternBlocking(@NonNull Context context, boolean value, boolean sync) {
        putInt(context, "smart_pattern_blocking", "SmartPatternBlocking", value ? 1 : 0, sync);
    }

    public static boolean isReportScam(@NonNull Context context) {
        return prefs(context).getInt("report_scam", 1) == 1;
    }

    public static void setReportScam(@NonNull Context context, boolean value, boolean sync) {
        putInt(context, "report_scam", "ReportScam", value ? 1 : 0, sync);
    }

    public static int getNotInContacts(@NonNull Context context) {
        return prefs(context).getInt("not_in_contacts", 0);
    }

    public static void setNotInContacts(@NonNull Context context, int value, boolean sync) {
        putInt(context, "not_in_contacts", "NotInContacts", value, sync);
    }

    public static int getDeclinedNumbers(@NonNull Context context) {
        return prefs(context).getInt("declined_numbers", 0);
    }

    public static void setDeclinedNumbers(@NonNull Context context, int value, boolean sync) {
        putInt(context, "declined_numbers", "DeclinedNumbers", value, sync);
    }

    // Smart pattern and unknown-number prompts.

    public static boolean isSmartPatternEnabled(@NonNull Context context) {
        return isSmartPatternBlocking(context);
    }

    public static long getUnknownBlockStartTime(@NonNull Context context) {
        return prefs(context).getLong("unknown_block_start_time", 0L);
    }

    public static void resetUnknownBlockStartTime(@NonNull Context context) {
        prefs(context).edit().remove("unknown_block_start_time").apply();
    }

    public static boolean isPromptSuppressed(@NonNull Context context) {
        return prefs(context).getBoolean("unknown_prompt_suppressed", false);
    }

    /**
     * The answer to a prompt about unknown callers: blocking false ends the timed block of unknown
     * numbers (its start time is cleared); suppressPrompt keeps the prompt from being asked again
     * (read by isPromptSuppressed).
     */
    public static void updateUnknownBlocking(@NonNull Context context, boolean blocking, boolean suppressPrompt) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean("unknown_prompt_suppressed", suppressPrompt);
        if (!blocking) {
            editor.remove("unknown_block_start_time");
        }
        editor.apply();
    }

    /** Clears the unknown-number prompt's state: the answered calls counted and the block's start. */
    public static void reset(@NonNull Context context) {
        prefs(context).edit().remove("unknown_calls_answered").remove("unknown_block_start_time").apply();
    }

    /** Counts the answered calls from unknown (hidden) numbers. */
    public static void recordCallAnswered(@NonNull Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt("unknown_calls_answered", prefs.getInt("unknown_calls_answered", 0) + 1)
                .apply();
    }

    // Sync of the block list with the account's data store.

    public static boolean isSyncFlagSet(@NonNull Context context) {
        return prefs(context).getBoolean("sync_call_blocking", false);
    }

    public static void setSyncFlag(@NonNull Context context, boolean value) {
        prefs(context).edit().putBoolean("sync_call_blocking", value).apply();
    }

    /** The user's own choice; sync is configured on until the user turns it off. */
    public static boolean isConfigured(@NonNull Context context) {
        return prefs(context).getBoolean("sync_call_blocking_preference", true);
    }

    public static void setSyncPreference(@NonNull Context context, boolean value) {
        prefs(context).edit().putBoolean("sync_call_blocking_preference", value).apply();
    }

    public static int getSchemaVersion(@NonNull Context context) {
        return prefs(context).getInt("sync_call_blocking_schema_version", 1);
    }

    public static void setOverLimit(@NonNull Context context, boolean value) {
        prefs(context).edit().putBoolean("sync_call_blocking_over_limit", value).apply();
    }

    // Blocking callers not in the contacts for a limited time (the settings screen's countdown).

    /** When the contacts-only blocking ends (0: no end is set). */
    public static long getExpiryTime(@NonNull Context context) {
        return prefs(context).getLong("not_in_contacts_expiry_time", 0L);
    }

    public static boolean isBeforeExpiry(@NonNull Context context) {
        return System.currentTimeMillis() < getExpiryTime(context);
    }

    public static void clearExpiryTime(@NonNull Context context) {
        prefs(context).edit().remove("not_in_contacts_expiry_time").apply();
    }

    /** The contacts-only blocking can be set up anew while no timed one is running. */
    public static boolean isInitAllowed(@NonNull Context context) {
        return getExpiryTime(context) == 0L;
    }
}
