package com.lanretro.feature.management;

import android.content.Context;
import android.content.Intent;

/**
 * Remote management's device data collection (written from its caller, the package observer): a
 * system intent goes on to the management service, which reads it as
 * "management.intent.extra.SYSTEM_INTENT".
 */
final class CollectorPrefs {

    private CollectorPrefs() {
    }

    static void forwardSystemIntent(Context context, Intent intent) {
        context.startService(AlarmHelper.serviceIntent(context, "management.intent.action.FORWARD_SYSTEM_INTENT")
                .putExtra("management.intent.extra.SYSTEM_INTENT", intent));
    }
}
