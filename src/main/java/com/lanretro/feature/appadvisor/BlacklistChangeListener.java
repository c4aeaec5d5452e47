/*
 * Reacts to the accessibility blacklist finishing its load and stores on the feature whether the
 * device is blacklisted. It posts a privacy notification only when the device is blacklisted and
 * this package's accessibility service is enabled, and it broadcasts an app advisor update after
 * every load.
 */
package com.lanretro.feature.appadvisor;

import android.content.Intent;

import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.feature.blacklist.BlackListListener;

final class BlacklistChangeListener implements BlackListListener {
    final AppAdvisorFeature feature;

    BlacklistChangeListener(AppAdvisorFeature outer) {
        this.feature = outer;
    }

    @Override
    public final void onListLoaded() {
        this.feature.mBlackListed = AccessibilityServiceBlackListManager.isDeviceBlacklisted();
        if (this.feature.mBlackListed && AppAdvisorHelper.getInstance().isAccessibilityEnabled(this.feature.mContext, this.feature.mContext.getPackageName())) {
            AppAdvisorNotifier notifier = AppAdvisorHelper.getInstance().createPrivacyHelper(this.feature.mContext);
            notifier.postNotification(AppAdvisorHelper.getInstance().createAdvisorTracker());
        }
        // This broadcast is sent after each load, whether or not a notification was posted.
        AppAdvisorHelper.getInstance().createUtilHelper(this.feature.mContext).sendBroadcast(new Intent("action_app_advisor_udpate"));
    }
}
