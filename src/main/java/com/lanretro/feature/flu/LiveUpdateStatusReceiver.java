package com.lanretro.feature.flu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows each live update status broadcast on the progress fragment.
 */
final class LiveUpdateStatusReceiver extends BroadcastReceiver
{
    final LiveUpdateProgressFragment fragment;

    LiveUpdateStatusReceiver(LiveUpdateProgressFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        LiveUpdateProgressFragment.updateProgress(fragment, intent);
    }
}
