/*
 * Turns known sync events into a Bundle and sends it as a local broadcast with the "send_ping"
 * action. Event names not listed are dropped without sending anything.
 */
package com.lanretro.ncp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

final class SyncEventLogger {
	static void logEvent(Context context, String eventName, String... info) {
		Bundle bundle = new Bundle();

		// The cases differ in how many info elements they need: the message-count and database
		// events read info[0], while the MTS message and Volley events read info[0] and info[1].
		switch(eventName) {
			case "NCP_SYNC_RUN":
			case "MTS_CALLBACK":

				break;
			case "NCP_SYNC_MSG_COUNT":
			case "NCP_SYNC_MTS_DB":
				bundle.putString("U", info[0]);
				break;
			case "NCP_SYNC_MTS_MSG":
			case "VOLLEY_RESPONSE":
				bundle.putString("W", info[1]);
				bundle.putString("U", info[0]);
				break;
			default:
				return;
		}

		bundle.putString("E", eventName);

		boolean isRetryScheduled = new SyncAlarmScheduler(context.getApplicationContext()).hasRetrySyncAlarm();
		// "V" records whether a retry sync alarm is pending at the moment the event is sent.
		bundle.putString("V", isRetryScheduled ? "1" : "0");
		Intent intent = new Intent("message_center.intent.action.send_ping");
		intent.putExtras(bundle);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
		localBroadcastManager.sendBroadcast(intent);
	}
}
