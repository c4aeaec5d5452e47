/*
 * Times how long a purchase-options view stays open and, if it closes with no purchase products
 * both when opened and when closed, sends one analytics event with the product state, license
 * details and the last purchase-option error. A non-zero viewStartMillis marks a view in progress:
 * startTrackView ignores repeat calls while it is set, and endTrackView clears it before
 * reporting, so each start gives at most one report.
 */
package com.lanretro.feature.psl;

import android.content.Context;

import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;
import com.lanretro.symlog.SymLogger;

final class PurchaseViewTracker {

    long viewStartMillis;
    /**
     * Holds whether purchase options had products when tracking started; a true value suppresses
     * the report.
     */
    boolean wasTrialOrDisabled;

    final boolean isViewStarted() {
        return viewStartMillis > 0;
    }

    static void startTrackView(PurchaseViewTracker tracker, Context context) {
        if (!tracker.isViewStarted()) {
            tracker.wasTrialOrDisabled = ServiceLocator.getInstance()
                    .createPurchaseSharedPreference(context).getPurchaseOptions().hasProducts();
            tracker.viewStartMillis = System.currentTimeMillis();
        }
    }

    // Reports a view that ended without any purchase options being available.
    static void endTrackView(PurchaseViewTracker tracker, Context context) {
        if (tracker.isViewStarted()) {
            final long startMillis = tracker.viewStartMillis;
            tracker.viewStartMillis = 0L;
            PurchaseSharedPreference preference =
                    ServiceLocator.getInstance().createPurchaseSharedPreference(context);
            if (!tracker.wasTrialOrDisabled && !preference.getPurchaseOptions().hasProducts()) {
                LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
                // D: is 'True' only for an active license with more than 15 days remaining (16
                // gives True, 15 gives False) and 'NA' for an inactive one.
                String daysLeft = licenseInfo.isActive()
                        ? licenseInfo.getDaysRemaining() > 15 ? "True" : "False" : "NA";
                String label = "P:" + ServiceLocator.getInstance().createProductState().getState()
                        + " D:" + daysLeft + " X:" + preference.getPurchaseOptionLastError()
                        + " N:" + licenseInfo.getStatusCode();
                // Integer division truncates, so a view of 2,900 ms reports 2 seconds.
                long viewedSeconds = (System.currentTimeMillis() - startMillis) / 1000L;
                GoogleAnalyticsHelper.sendEvent("my norton", "Empty Purchase Options", label, viewedSeconds);
                SymLogger.debug("PurchaseOptionsFragment",
                        "endTrackView: viewedTimeInSeconds=".concat(String.valueOf(viewedSeconds)));
            }
        }
    }
}
