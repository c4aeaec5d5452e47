/*
 * Forwards live-update status broadcasts to a FluPopupFragment's progress bar.
 */
package com.lanretro.feature.flu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ProgressReceiver extends BroadcastReceiver
{
    final FluPopupFragment popupFragment;

    /**
     * Instantiates a new Progress receiver.
     *
     * @param popupFragment the popup fragment
     */
    ProgressReceiver(FluPopupFragment popupFragment)
    {
        this.popupFragment = popupFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A missing progress extra sets the bar to 0.
        int progress = intent.getIntExtra("intent.extra.liveupdate.progress",
                0);
        popupFragment.progressBar.setProgress(progress);
        int state = intent.getIntExtra("intent.extra.liveupdate.state", 0);
        // Any state other than 1, including a missing extra, unregisters the receiver and leaves
        // the bar at the last progress; state 1 hides and resets the bar while staying registered.
        if (1 != state)
        {
            popupFragment.unregisterProgressReceiver();
        }
        else
        {
            popupFragment.progressBar.setVisibility(View.GONE);
            popupFragment.progressBar.setProgress(0);
        }
    }
}
