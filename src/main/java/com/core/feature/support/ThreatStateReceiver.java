package com.core.feature.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritario.feature.appsecurity.AppResultsFragment;

/**
 * The threat scanner's state changes while an app's results show: the screen reads the app's
 * result again.
 */
public class ThreatStateReceiver extends BroadcastReceiver {

    public final AppResultsFragment fragment;

    public ThreatStateReceiver(AppResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.loadAppFromArguments();
        }
    }
}
