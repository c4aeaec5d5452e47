package com.lanretro.feature.callblocking.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;

/**
 * The time of a blocked call or message as the device writes dates and times.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    @NonNull
    public static String format(@NonNull Context context, long timeInMillis) {
        return DateUtils.formatDateTime(context, timeInMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
