/*
 * Handles a click on spam and fraud setup by logging a "setup started" Adobe action tagged with
 * the activity's tracking tag, then starting the activity's permission request.
 */
package com.lanretro.feature.callblocking;

import android.view.View;

final class SpamFraudSetupClickListener implements View.OnClickListener {
    final SpamAndFraudActivity activity;

    SpamFraudSetupClickListener(SpamAndFraudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CallBlockingFactory.getInstance().createAdobeAnalytics().addHashtag(this.activity.getTrackingTag())
            .trackAction("call blocking:spam fraud:setup started");
        activity.onPermissionRequest();
    }
}
