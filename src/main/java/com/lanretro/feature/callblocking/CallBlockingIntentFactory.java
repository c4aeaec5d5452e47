/*
 * Builds intents that launch CallBlockingActivity from the application context.
 */
package com.lanretro.feature.callblocking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

final class CallBlockingIntentFactory {
    private Context appContext;

    CallBlockingIntentFactory(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    @NonNull
    final Intent createActivityIntent(@NonNull Uri intentData) {
        Intent intent = new Intent(this.appContext, CallBlockingActivity.class);
        // NEW_TASK is needed because the intent is started from an application context. CLEAR_TASK
        // removes any existing task contents, so the activity starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
