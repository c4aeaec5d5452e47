package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Built by ServiceLocator.createLicenseNotifier; nothing calls into it yet, so it only keeps the
 * application context.
 */
final class LicenseNotifier {
    private final Context context;

    LicenseNotifier(@NonNull final Context context) {
        this.context = context.getApplicationContext();
    }
}
