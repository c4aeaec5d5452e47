package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Builds intents to the local apps screen from the application context.
 */
final class LocalAppsIntentFactory {

    private final Context appContext;

    LocalAppsIntentFactory(@NonNull Context appContext) {
        // Holds the application context so the factory does not pin an activity.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Create a Intent to display LocalApps activity in a new, cleared task.
     * @param fromInstaller not used
     * @return the local apps intent, caller should start the activity
     */
    @NonNull
    final Intent createLocalAppsIntent(@NonNull Uri fromInstaller) {
        Intent intent = new Intent(appContext, LocalAppsActivity.class);
        // NEW_TASK is required when starting from a non-activity context. CLEAR_TASK drops any
        // existing task stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
