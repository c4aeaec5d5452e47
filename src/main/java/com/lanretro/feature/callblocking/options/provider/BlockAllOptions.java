/*
 * Supplies the labels, title and fixed code 9004 for the block-all option group. Strings are read
 * from the context's resources on every call, so results follow the current configuration.
 * clampOption maps stored values into the 0..2 range.
 */
package com.lanretro.feature.callblocking.options.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.ResourceIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.options.OptionSource;

public final class BlockAllOptions implements OptionSource {


    private final Context context;

    public BlockAllOptions(@NonNull Context c) {
        context = c;
    }

    // Values outside 0..2 fall back to 2.
    public static int clampOption(int value) {
        // Example: clampOption(1) returns 1, while clampOption(7) and clampOption(-1) fall through
        // to the default and return 2.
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
        return 9004;
    }

    @Override
    public final String[] getLabels() {
        return context.getResources().getStringArray(ResourceIds.blockAllOptionsArray);
    }

    @Override
    public final String getTitle() {
        return context.getResources().getString(StringIds.blockAllOptionsTitle);
    }
}
