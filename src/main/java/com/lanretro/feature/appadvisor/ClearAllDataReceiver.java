/*
 * Resets the app advisor's visible state when the clear-all-data broadcast arrives: it cancels its
 * notifications, rewrites four preference values and announces the change with an update
 * broadcast. Intents with any other action are ignored.
 */
package com.lanretro.feature.appadvisor;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClearAllDataReceiver extends BroadcastReceiver {
    final AppAdvisorFeature feature;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("psl.intent.action.CLEAR_ALL_DATA".equals(intent.getAction())) {
            // "notification" is the value of Context.NOTIFICATION_SERVICE.
            NotificationManager nm = (NotificationManager) context.getSystemService("notification");
            nm.cancel("", 2002);
            nm.cancel("", 2003);
            nm.cancel("", 2001);
            // Notification 2003 is also cleared through the privacy helper, in addition to the
            // direct cancel above.
            AppAdvisorHelper.getInstance().createPrivacyHelper(this.feature.mContext).cancelAllNotifications(2003);
            AdvisorPreferences.putBoolean(context, false);
            AdvisorPreferences.putPreference(context, "preference_advisor_app_store_analyzer", "key_app_store_analyzer_pending_google_play_notification_seen", Boolean.valueOf(false));
            AdvisorPreferences.putFlag(context, false);
            AdvisorPreferences.putState(context, true);
            // The broadcast comes last, after the preferences are written, so receivers read the
            // reset values.
            AppAdvisorHelper.getInstance().createUtilHelper(this.feature.mContext).sendBroadcast(new Intent("action_app_advisor_udpate"));
        }
    }

    ClearAllDataReceiver(AppAdvisorFeature feature) {
        this.feature = feature;
    }
}
