package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent a shortcut of the feature opens: the advisor's main screen.
 */
final class SystemAdvisorIntentFactory {
    private final Context context;

    SystemAdvisorIntentFactory(Context context) {
        this.context = context;
    }

    final Intent createIntent(Uri data) {
        Intent intent = new Intent(context, SystemAdvisorMainActivity.class);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
