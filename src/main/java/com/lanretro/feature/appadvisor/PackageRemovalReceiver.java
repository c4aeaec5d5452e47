/*
 * Runs when an app is removed, and clears the cancelNotification entry with id 2003 and the
 * dashboard top-card data for that package. Nothing happens when the license status is 2 or when
 * the intent lacks data or an action.
 */
package com.lanretro.feature.appadvisor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/**
* After app uninstalled, PackageRemovalReceiver need to remove privacy record and top card info
*/
public class PackageRemovalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // License status 2 is logged as a hidden feature, so removal events are ignored.
        if (2 == AppAdvisorHelper.getInstance()
                .getAppAdvisorLicense(context).getStatus()) {
            SymLogger.debug("PackageRemovalReceiver", "feature is hidden");
            return;
        }
        // Both calls below read the package from intent data, so a missing intent, data or action
        // ends the method early.
        if (intent == null || intent.getData() == null || intent.getAction() == null) {
            SymLogger.debug("PackageRemovalReceiver", "Intent is empty");
            return;
        }
        // Delete all previously gathered information for this app.
        AppAdvisorHelper.getInstance().createPrivacyHelper(context).cancelNotification(
                intent.getData().getEncodedSchemeSpecificPart(), 2003);

        // Uses the decoded scheme-specific part, while the notification call above uses the
        // encoded form.
        AppAdvisorHelper.getInstance().getAppAdvisorFeature(context)
                .removeDashboardTopCardInfo(intent.getData().getSchemeSpecificPart());
    }
}
