/*
 * Builds the intent that opens WifiSecurityMainActivity for a given data URI.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

final class MainActivityIntentFactory
{
    private final Context context;

    MainActivityIntentFactory(@NonNull Context context)
    {
        // Keeps the application context, so the factory never retains an activity.
        this.context = context.getApplicationContext();
    }

    @NonNull
    final Intent createMainActivityIntent(@NonNull Uri uri)
    {
        Intent intent = new Intent(context, WifiSecurityMainActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK empties that task
        // so the activity starts on a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(uri);
        return intent;
    }
}
