package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Built by ServiceLocator.createMorphHandler; nothing calls into it yet, so it only keeps the
 * application context.
 */
final class MorphHandler {
    private final Context context;

    MorphHandler(@NonNull final Context context) {
        this.context = context.getApplicationContext();
    }
}
