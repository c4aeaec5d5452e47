package com.lanretro.feature.antitheft;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that a feature shortcut (for example /antitheft) opens.
 */
final class AntiTheftIntentFactory {
    private final Context context;

    AntiTheftIntentFactory(Context context) {
        this.context = context;
    }

    Intent createIntent(Uri uri) {
        Intent intent = new Intent(context, AntiTheftMainUIActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#Shortcut " + uri.getPath());
        return intent;
    }
}
