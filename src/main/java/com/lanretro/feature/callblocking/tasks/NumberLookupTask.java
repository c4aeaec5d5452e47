package com.lanretro.feature.callblocking.tasks;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.util.PhoneNumbers;

/**
 * Writes call blocking's events (a call or message blocked, and why) to the activity log.
 */
public final class NumberLookupTask {

    private final Context context;

    public NumberLookupTask(@NonNull Context context) {
        this.context = context;
    }

    /**
     * @param number the caller
     * @param count  how many calls the entry stands for
     * @param event  what happened, e.g. INCOMING_CALL
     * @param reason the rule that blocked it, e.g. BLOCKED_NUMBER_LIST
     */
    public final void recordEvent(@NonNull String number, int count, @NonNull String event,
                                  @NonNull String reason) {
        ActivityLogWriter.logInfo(context,
                context.getString(StringIds.activity_log_call_blocking),
                context.getString(R.string.activity_log_call_blocked, PhoneNumbers.formatForDisplay(number),
                        count, event, reason),
                context.getString(StringIds.activity_log_call_blocking_source));
    }
}
