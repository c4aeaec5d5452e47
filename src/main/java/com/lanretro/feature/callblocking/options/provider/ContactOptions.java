/*
 * Supplies the contact option group's labels, title and fixed code 9003. Both strings are resolved
 * from the context's resources on each call.
 */
package com.lanretro.feature.callblocking.options.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.ResourceIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.options.OptionSource;

public final class ContactOptions implements OptionSource {


    private final Context context;

    /**
     * The context is kept and not read until a getter runs.
     */
    public ContactOptions(@NonNull Context c) {
        context = c;
    }

    @Override
    public final String[] getLabels() {
        return context.getResources().getStringArray(ResourceIds.contactOptionsArray);
    }

    @Override
    public final int getCode() {
        // This is the only provider with no clampOption, and its code 9003 is distinct from 9001,
        // 9004 and 9005.
        return 9003;
    }

    @Override
    public final String getTitle() {
        return context.getResources().getString(StringIds.contactOptionsTitle);
    }
}
