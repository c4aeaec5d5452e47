/*
 * Listens for feature configuration broadcasts and acts only when the feature reports a real
 * change. On a change it creates or deletes the notification channel based on the license status,
 * then broadcasts an app advisor update and a dashboard report card update.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class FeatureConfigReceiver extends BroadcastReceiver {
    final AppAdvisorFeature feature;

    FeatureConfigReceiver(AppAdvisorFeature outer) {
        this.feature = outer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action and hasConfigChanged must both match; any other broadcast is ignored.
        if ("psl.intent.action.FEATURE_CONFIG_CHANGED".equals(intent.getAction()) && this.feature.hasConfigChanged(intent)) {
            // Notification channels only exist from Android O, so older versions go straight to
            // the broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A license status of 2 deletes the channel, and any other status creates it.
                if (2 == AppAdvisorHelper.getInstance().getAppAdvisorLicense(this.feature.mContext).getStatus()) {
                    AppAdvisorHelper.getInstance().createPrivacyHelper(this.feature.mContext).deleteChannel();
                } else {
                    AppAdvisorHelper.getInstance().createPrivacyHelper(this.feature.mContext).createChannel();
                }
            }
            AppAdvisorHelper.getInstance().createUtilHelper(this.feature.mContext).sendBroadcast(new Intent("action_app_advisor_udpate"));
            AppAdvisorHelper.getInstance().createUtilHelper(this.feature.mContext).sendBroadcast(new Intent("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_REPORT_CARD"));
        }
    }
}
