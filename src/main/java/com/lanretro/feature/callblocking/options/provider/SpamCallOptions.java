/*
 * Supplies the labels, title and fixed code 9001 for the spam call option group. Strings are
 * resolved from the context's resources on each call. clampOption maps stored values into the 0..2
 * range.
 */
package com.lanretro.feature.callblocking.options.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.ResourceIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.options.OptionSource;

public final class SpamCallOptions implements OptionSource {


    private final Context context;

    public SpamCallOptions(@NonNull Context c) {
        context = c;
    }

    // Values outside 0..2 fall back to 2.
    public static int clampOption(int value) {
        // Example: clampOption(0) returns 0, while clampOption(3) and clampOption(-5) miss every
        // case and return 2.
        switch (value) {
            case 0:
            case 1:
            case 2:
                return value;
        }

        return 2;
    }



    @Override
    public final String[] getLabels() {
        return context.getResources().getStringArray(ResourceIds.spamOptionsArray);
    }

    @Override
    public final int getCode() {
        // 9001 is distinct from the 9003, 9004 and 9005 returned by the other providers.
        return 9001;
    }

    @Override
    public final String getTitle() {
        return context.getResources().getString(StringIds.spamOptionsTitle);
    }
}
