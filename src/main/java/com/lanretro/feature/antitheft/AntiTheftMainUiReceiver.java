package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts telling the UI that changes may
 * have occurred and it needs to refresh.
 *
 */
final class AntiTheftMainUiReceiver extends BroadcastReceiver {

	final AntiTheftMainUIActivity activity;

	AntiTheftMainUiReceiver(AntiTheftMainUIActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The activity's receiver field is checked rather than this object, so broadcasts arriving
		// once that field is cleared do nothing.
		if (activity.uiChangeReceiver == null) {
			return;
		}
		boolean isInitialized = AntiTheftServices.getInstance().getController(context).getBindState().isBound();
		// An unbound controller means the screen has nothing valid to show, so the activity closes
		// instead of refreshing.
		if (isInitialized == false) {
			activity.finish();
		} else {
			activity.showCurrentFragment();
		}
	}

}
