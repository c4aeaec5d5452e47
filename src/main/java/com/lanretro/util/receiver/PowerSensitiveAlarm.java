package com.lanretro.util.receiver;

import android.content.BroadcastReceiver;

/**
 * Abstract base class for a power sensitive alarm receiver.
 */
public abstract class PowerSensitiveAlarm extends BroadcastReceiver {

	/**
	 * Shared by all subclasses, because these fields are static.
	 */
	protected static boolean powerSaving;
	protected static int intervalCode; 
	private static boolean initialState = true;	
	/**
	 * Kept per receiver instance, unlike the static fields above.
	 */
	private boolean alarmSet = false;

}
