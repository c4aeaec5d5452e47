/*
 * Passes the feature status carried by a broadcast to the entry fragment's updateEntryStatus, but
 * only while the fragment's statusReceiver field is non-null.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class EntryFeatureStatusReceiver extends BroadcastReceiver
{
    final EntryFragment fragment;

    EntryFeatureStatusReceiver(EntryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (this.fragment.statusReceiver != null)
        {
            // An intent without the status extra yields -1, which is passed on unchanged.
            int featureStatus = intent.getIntExtra("linkguard.feature.extra.FEATURE_STATUS", -1);

            this.fragment.updateEntryStatus(featureStatus);
        }
    }
}
