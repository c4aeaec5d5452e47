/*
 * Builds intents that launch WebProtectionActivity, using the application context kept at
 * construction.
 */
package com.lanretro.feature.webprotection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

final class ShortcutIntentFactory {
    ShortcutIntentFactory(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates an intent that opens WebProtectionActivity in a new, cleared task.
     */
    @NonNull
    final Intent createIntent(@NonNull Uri scheme) {
        Intent intent = new Intent(context, WebProtectionActivity.class);
        // The application context has no task of its own, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private Context context;
}
