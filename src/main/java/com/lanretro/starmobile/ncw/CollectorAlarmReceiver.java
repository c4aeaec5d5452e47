/*
 * Reschedules the collector's repeating alarms after boot, after this app is replaced, or when the
 * collector broadcasts its alarm-not-working action, and ignores any other action. onReceive only
 * matches the trigger, and resetAlarms reads the cached collector config. From it, resetAlarms
 * sets one alarm for a collect broadcast and one for an upload broadcast, both sent to
 * CollectorStaticReceiver. Exceptions are logged by message and not rethrown.
 */
package com.lanretro.starmobile.ncw;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.interfaces.CollectorConfig;

/**
 * CollectorAlarmReceiver setting alarms for new collection or upload when
 * the device restarts, the app of this package is updated or the collector
 * reports an alarm issue.
 */
public class CollectorAlarmReceiver extends BroadcastReceiver
{
	/**
	 * What happens when the class receives the intent.
	 * @param context app context
	 * @param intent intent from broadcasts
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			String action = intent.getAction();

			// All three triggers take the same path, since alarms do not survive a reboot and must
			// be set again.
			if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action))
			{
				CollectorUtils.logInfo("Replacing app itself, reset update alarm");
				resetAlarms(context);
			}
			else if (Intent.ACTION_BOOT_COMPLETED.equals(action))
			{
				CollectorUtils.logInfo("Boots up, set update alarm");
				resetAlarms(context);
			}
			else if ("com.lanretro.starmobile.ncw.collector.intent.action.ALARM_NOT_WORKING".equals(action))
			{
				CollectorUtils.logInfo("Collector reports an alarm issue, reset update alarm");
				resetAlarms(context);
			}
		}
		catch (Exception e)
		{
			StarMobileLog.error(e.getMessage());
		}
	}

	/**
	 * Reset update alarm.
	 * @param context app context
	 */
	private static void resetAlarms(Context context)
	{
		Context applicationContext = context.getApplicationContext();
		AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
		// initInstance runs first so the manager exists before its cached config is read, and the
		// application context is passed in place of the receiver's.
		CollectorConfig config = CollectorManager.initInstance(applicationContext).getCachedConfig(applicationContext);
		CollectorUtils.logDebug("Resetting collect and upload alarms...");
		// With no cached config nothing is scheduled, and any alarms already set stay as they
		// were.
		if (config != null)
		{
			Intent intent;
			PendingIntent pendingIntent;
			intent = new Intent("com.lanretro.starmobile.ncw.collector.COLLECT_DATA");
			intent.setClass(context, CollectorStaticReceiver.class);
			// Both pending intents use request code 0 but differ in action, so they stay separate,
			// and setting one again replaces its earlier alarm instead of adding another.
			pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			CollectorUtils.logDebug(String.format("Set alarm for collection at %d mins later", config.pollIntervalMinutes));
			// RTC does not wake a sleeping device; the first run is one interval from now, then
			// every interval, e.g. 15 minutes gives 15 * 60 * 1000 = 900000 ms.
			alarmManager.setRepeating(AlarmManager.RTC,
					System.currentTimeMillis() + config.pollIntervalMinutes * 60 * 1000,
					config.pollIntervalMinutes * 60 * 1000,
					pendingIntent);

			intent = new Intent("com.lanretro.starmobile.ncw.collector.UPLOAD_DATA");
			intent.setClass(context, CollectorStaticReceiver.class);
			pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			CollectorUtils.logDebug(String.format("Set alarm for uploading at %d mins later", config.fullInventoryIntervalMinutes));
			// Uploads follow the full-inventory interval, so they repeat on a schedule separate
			// from collection.
			alarmManager.setRepeating(AlarmManager.RTC,
					System.currentTimeMillis() + config.fullInventoryIntervalMinutes * 1000 * 60,
					config.fullInventoryIntervalMinutes * 1000 * 60,
					pendingIntent);
		}
	}
}
