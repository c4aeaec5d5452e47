// Stand-in for the unserved library com.google.android.gms:play-services-analytics, with only the members this app calls.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives install-referrer campaign intents; with no analytics service the campaign is not reported. */
public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No analytics service to report the campaign to.
    }
}
