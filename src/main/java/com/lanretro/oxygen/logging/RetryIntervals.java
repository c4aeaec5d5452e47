/*
 * Reads the maximum and default event retry intervals from the "ManagementEvent" preferences,
 * falling back to 21600000 and 300000 when no value has been stored.
 */
package com.lanretro.oxygen.logging;

import android.content.Context;
import android.content.SharedPreferences;

final class RetryIntervals {

    public static long getEventMaxRetryInterval(Context context) {
        SharedPreferences prop = context.getSharedPreferences("ManagementEvent", Context.MODE_PRIVATE);
        return prop.getLong("EventMaxRetryInterval", 21600000L);
    }

    public static long getEventDefaultRetryInterval(Context context) {
        SharedPreferences prop = context.getSharedPreferences("ManagementEvent", Context.MODE_PRIVATE);
        return prop.getLong("EventDefaultRetryInterval", 300000L);
    }


}
