/*
 * Builds the intent that opens BackupMainActivity for a given URI, keeping only the application
 * context.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

final class BackupMainIntentFactory {
    private Context context;

    BackupMainIntentFactory(@NonNull final Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    final Intent createMainIntent(@NonNull final Uri uri) {

        final Intent mainIntent = new Intent(context, BackupMainActivity.class);
        mainIntent.setData(uri);

        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK removes
        // the task's existing activities first.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return mainIntent;
    }
}
