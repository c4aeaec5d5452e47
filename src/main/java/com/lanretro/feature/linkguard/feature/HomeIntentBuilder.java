package com.lanretro.feature.linkguard.feature;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.internal.ui.HomeActivity;

/**
 * Builds the launch intent for the link guard home screen.
 */
final class HomeIntentBuilder
{
    private final Context context;

    /**
     * Constructs the HomeIntentBuilder
     */
    HomeIntentBuilder(@NonNull Context context)
    {
        this.context = context.getApplicationContext();
    }

    /**
     * Retrieves an intent for the HomeActivity
     *
     * @return the intent used to start the component
     */
    @NonNull
    final Intent createHomeIntent(@NonNull Uri uri)
    {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK is required when starting from a non-activity context. CLEAR_TASK replaces any
        // existing task stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(uri);
        return intent;
    }
}
