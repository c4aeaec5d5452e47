package com.lanretro.feature.callblocking;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Made by CallBlockingFactory for a context; no file calls a member of it.
 */
public final class NumberAddHandler {

    final Context context;

    NumberAddHandler(@NonNull Context context) {
        this.context = context;
    }
}
