/*
 * Handles a broadcast asking the app to reset. It opens MorphAlertActivity only when the app is in
 * the foreground; otherwise the broadcast is just logged.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.Logger;
import com.lanretro.util.ForegroundUtil;

public class MorphReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Broadcast that MobileSecurity needs to reset
		Logger.info("MorphReceiver", "MorphReceiver.onReceive(): CLEAR_ALL_DATA broadcast received");

		if (ForegroundUtil.isAppInForeground(context)) {
			Logger.info("MorphReceiver", "In foreground, show dialog to reset.");
			showMorphAlert(context);
		}
	}


	private void showMorphAlert(final Context context) {
		final Intent resetIntent = new Intent(context, MorphAlertActivity.class);
		// NEW_TASK is needed because a receiver's context is not an activity.
		resetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(resetIntent);
	}
}
