/*
 * Supplies the labels, title and fixed code 9005 for the unknown caller option group. Strings are
 * resolved from the context's resources on every call. clampOption keeps stored values within
 * 0..2.
 */
package com.lanretro.feature.callblocking.options.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.ResourceIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.options.OptionSource;

public final class UnknownCallerOptions implements OptionSource {


    private final Context context;

    public UnknownCallerOptions(@NonNull Context c) {
        context = c;
    }

    // Values outside 0..2 fall back to 2.
    public static int clampOption(int value) {
        // Example: clampOption(2) returns 2 unchanged, while clampOption(10) and clampOption(-1)
        // miss every case and return 2.
        switch (value) {
            case 0:
            case 1:
            case 2:
                return value;
        }

        return 2;
    }

    @Override
    public final int getCode() {
        // 9005 is distinct from the 9001, 9003 and 9004 returned by the other providers.
        return 9005;
    }

    @Override
    public final String[] getLabels() {
        return context.getResources().getStringArray(ResourceIds.unknownCallerOptionsArray);
    }

    @Override
    public final String getTitle() {
        return context.getResources().getString(StringIds.unknownCallerOptionsTitle);
    }
}
