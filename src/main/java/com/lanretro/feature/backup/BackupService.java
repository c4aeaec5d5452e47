/*
 * Runs backup operations as a started service. onStartCommand maps each intent action to a few
 * quick steps on the calling thread, then posts a runnable to one background HandlerThread, so
 * operations run one at a time in arrival order. onCreate builds what those runnables and helpers
 * such as ensureRootFolder, ensureContactFolder and bindEndpoint reuse: the shared clients, the
 * stored endpoint id and token, and the database. Each start id is recorded on entry; stopIfIdle
 * releases one and stops the service only when none remain. Static helpers keep the stored
 * next-run timestamp and the alarm in step.
 */
package com.lanretro.feature.backup;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

public class BackupService extends Service {
	/**
	 * Start ids not yet released; the service keeps running while this list is non-empty. It is
	 * touched only inside the synchronized recordStartId and stopIfIdle, so it changes together
	 * with lastStartId.
	 */
	private List<Integer> startIds;
	/**
	 * Most recent start id, handed to stopSelf so the stop refers to the newest start delivered.
	 */
	private int lastStartId;

	private HandlerThread backupThread;
	/**
	 * Handler for the single worker thread; everything passed to postTask runs on its looper in
	 * the order posted.
	 */
	private Handler backupHandler;

	/**
	 * Device UUID read in onCreate; it goes into the shared HTTP client and is sent by
	 * bindEndpoint.
	 */
	String machineId;

	BackupApiClient backupClient;
	/**
	 * Its endpoint id and auth token are copied from preferences in onCreate, and again after any
	 * response that carries a new token (see updateTokenFromResponse).
	 */
	BackupServiceClient talosClient;
	BackupDatabase endpointStore;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder wrapping this service instance.
        return new BackupBinder(this);
    }

	private synchronized void recordStartId(int startId) {
		lastStartId = startId;
		startIds.add(startId);
	}

	/**
	 * Releases one start id, ignoring ids that were never recorded, and stops the service once
	 * none are left. Example: with ids 3 and 4 recorded, stopIfIdle(3) leaves [4] and the service
	 * keeps running; stopIfIdle(4) empties the list and calls stopSelf(4).
	 */
	protected final synchronized void stopIfIdle(int startId) {
		if (startIds.contains(startId)) {
			// Boxing selects remove(Object); remove(int) would treat the id as a list index.
			startIds.remove(Integer.valueOf(startId));
		}

		if (startIds.isEmpty()) {
			SymLogger.debug(BackupService.class.getSimpleName(), "stop BackupService!");
			stopSelf(lastStartId);
		}
	}

	/**
	 * On Android O and later, the channel is created before the notification is built, and the
	 * service is promoted to the foreground with the preparing message. Earlier versions skip this
	 * entirely.
	 */
	private void startForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			BackupFactory.getInstance();
			BackupNotifier notifier = BackupFactory.createNotifier(getBaseContext());
			notifier.createNotificationChannel();
			startForeground(10001, notifier.buildProgressNotification(R.string.backup_notification_preparing));
		}
	}

	/**
	 * Posts under the same id that startForeground used, so the existing foreground notification
	 * gets the new text instead of a second notification appearing.
	 */
	private void updateForegroundNotification(int messageResId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			BackupFactory.getInstance();
			BackupNotifier notifier = BackupFactory.createNotifier(getBaseContext());
			notifier.createNotificationChannel();
			NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(10001, notifier.buildProgressNotification(messageResId));
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Foreground promotion comes before every other setup step, and startIds is only created
		// after it; onStartCommand promotes again on each start.
		startForegroundNotification();
		startIds = new ArrayList<>();
		machineId = DeviceUuid.getInstance().getDeviceUuid();

		new PropertyManager();
		Properties props = PropertyManager.getProperties();

		BackupFactory.getInstance();
		new PropertyManager();
		// A single HTTP client, carrying the user agent and device id, is shared by both API
		// clients built below.
		BackupHttpClient httpClient = BackupFactory.createHttpClient(PropertyManager.getUserAgent(), machineId);

		BackupFactory.getInstance();
		backupClient = BackupFactory.createApiClient(props.getProperty("backup.uri"), httpClient);

		BackupFactory.getInstance();
		talosClient = BackupFactory.createServiceClient(props.getProperty("talos.uri"), httpClient);
		BackupFactory.getInstance();
		// The initial endpoint id and token come from stored preferences.
		talosClient.setEndpointId(BackupFactory.createPreferences(getBaseContext()).getEndpointGuid());
		BackupFactory.getInstance();
		talosClient.setAuthToken(BackupFactory.createPreferences(getBaseContext()).getAccessToken());

		BackupFactory.getInstance();
		endpointStore = BackupFactory.createDatabase(getBaseContext(), false);

		// The worker thread is created last; until backupHandler is assigned, postTask drops
		// whatever it is given.
		backupThread = new HandlerThread("BackupThread");
		backupThread.start();
		backupHandler = new Handler(backupThread.getLooper());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// quit() discards runnables still queued on the worker; one that is already running
		// finishes on its own.
		if (backupThread != null) {
			backupThread.quit();
		}
		if (endpointStore != null) {
			// Closed through the static BackupDatabase.close, and only when onCreate obtained a
			// database instance.
			BackupDatabase.close();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		startForegroundNotification();
		// Recorded before any branch, so each early stopIfIdle below finds its own id.
		recordStartId(startId);
		if (intent == null) {
			// service is restored
			stopIfIdle(startId);
			return START_NOT_STICKY;
		}
		String action = intent.getAction();
		// The notification and alarm are cancelled right away; the data clearing itself runs on
		// the worker.
		if ("backup.intent.action.CLEAR_ALL_DATA".equals(action)) {
			BackupFactory.getInstance();
			BackupFactory.createNotifier(this).cancelNotification();
			BackupFactory.getInstance();
			BackupFactory.createAlarmManager(this).cancelAlarm();
			postTask(new ClearAllDataTask(this, startId));
		} else if ("bakcup.intent.action.BACKUP_ENABLED".equals(action)) {
			BackupSchedulePrefs prefs = new BackupSchedulePrefs(BackupService.this);
			long nextScheduleTimestamp = prefs.getNextScheduledTimestamp();
			// -1 means no next run is stored, so nothing is re-armed.
			if (nextScheduleTimestamp != -1) {
				scheduleAlarmAt(getApplicationContext(), nextScheduleTimestamp, 0);
			}
			BackupFactory.getInstance();
			// A negative last-backup time is set to the current time.
			if (BackupFactory.createPreferences(getBaseContext()).getLastBackupTime() < 0) {
				BackupFactory.getInstance();
				BackupFactory.createPreferences(getBaseContext()).setLastBackupTime(System.currentTimeMillis());
			}

			BackupFactory.getInstance();
			BackupFactory.createNotifier(this).scheduleCheck(prefs.getScheduleType());
			postTask(new RefreshAuthOperation(this, startId));
		} else if ("backup.intent.action.SYNC_FILE_LIST".equals(action)) {
			updateForegroundNotification(R.string.backup_notification_syncing);
			postTask(new ListBackupItemsOperation(this, intent, startId));
		} else if ("backup.intent.action.BACKUP_CONTACT".equals(action)) {
			updateForegroundNotification(R.string.backup_notification_backing_up);
			SymLogger.debug(BackupService.class.getSimpleName(), "backup Contact.");
			ConditionalCallbackReceiver cancelReceiver;
			ContactFileBackup contactBackupTask;
			LocalBroadcastManager localBroadcastManager;

			// Get extra
			String contactName = intent.getStringExtra("backup.intent.extra.FULL_BACKUP_NAME");
			String scheduleName = intent.getStringExtra("backup.intent.extra.USER_DEFINED_DISPLAY_NAME");
			boolean isScheduledBackup = intent.getBooleanExtra("backup.intent.extra.IS_SCHEDULED_BACKUP", false);
			int retryCount = intent.getIntExtra("backup.intent.extra.SCHEDULED_BACKUP_RETRY_COUNT", 0);
			// Contact backups are cancellable unless the intent says otherwise.
			boolean isCancelable = intent.getBooleanExtra("backup.intent.extra.IS_CANCELABLE", true);

			// Checking conditions
			if (isScheduledBackup) {
				// Only scheduled runs are gated; a manual backup goes straight to the task. The
				// checks run in this order: schedule still on, contact permissions, battery, then
				// network.
				BackupFactory.getInstance();
				if (BackupFactory.createSchedulePrefs(this).getScheduleType() == BackupAlarmManager$ScheduleType.OFF) {
					SymLogger.debug(BackupService.class.getSimpleName(), "Schedule setting is already off. No need to run this schedule anymore.");
					// The alarm fired after the schedule was turned off, so the id is released and
					// nothing else happens.
					stopIfIdle(startId);
					return Service.START_NOT_STICKY;
				}

				NetworkChecker networkChecker = createPreConditionCheck();
				if (!PermissionUtils.hasAllPermissions(networkChecker.context, BackupLoaderController.permissions)) {
					SymLogger.debug(BackupService.class.getSimpleName(), "Contacts permissions required. Scheduled backup is postponed.");
					BackupFactory.getInstance();
					BackupAlarmManager$ScheduleType type = BackupFactory.createSchedulePrefs(this).getScheduleType();
					// Weekly and monthly schedules show a reminder; every other type only gets a
					// schedule check.
					if ((type == BackupAlarmManager$ScheduleType.WEEKLY) || (type == BackupAlarmManager$ScheduleType.MONTHLY)) {
						BackupFactory.getInstance();
						BackupFactory.createNotifier(this).showReminder();
					} else {
						BackupFactory.getInstance();
						BackupFactory.createNotifier(this).scheduleCheck(type);
					}
					// The permission path releases its start id through stopIfIdle before returning.
					scheduleNextAlarm();
					stopIfIdle(startId);
					return Service.START_NOT_STICKY;
				}

				// the battery is fine when it is charging or above 20%
				Intent chargingStatus = networkChecker.context.registerReceiver(null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				boolean isCharging;
				// registerReceiver with a null receiver only reads the last sticky battery intent.
				// A null result counts as not charging, which falls through to the level check.
				if (chargingStatus == null) {
					SymLogger.error("BackupPreConditionCheck", "fail to get battery charging state. return false.");
					isCharging = false;
				} else {
					// Charging only when the status extra equals 2; a missing extra defaults to 4,
					// which counts as not charging.
					isCharging = chargingStatus.getIntExtra("status", 4) == 2;
				}
				boolean isBatteryEnough;
				if (!isCharging) {
					int batteryLevel = 0;
					Intent levelStatus = networkChecker.context.registerReceiver(null,
							new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
					if (levelStatus == null) {
						SymLogger.error("BackupPreConditionCheck", "fail to get battery level. return code = 0");
					} else {
						// Percentage from level and scale, for example level 45 of scale 50 gives
						// 45*100/50 = 90. Integer division truncates, so 20.9% becomes 20.
						batteryLevel = levelStatus.getIntExtra("level", 0) * 100 / levelStatus.getIntExtra("scale", 100);
						SymLogger.debug("BackupPreConditionCheck", "battery level is " + batteryLevel);
					}
					// Strictly above 20, so exactly 20% postpones the backup; a failed read leaves
					// 0 and postpones it too.
					isBatteryEnough = batteryLevel > 20;
				} else {
					isBatteryEnough = true;
				}

				if (!isBatteryEnough) {
					SymLogger.debug(BackupService.class.getSimpleName(), "Schedule backup is postponed because battery is under 20%.");
					ActivityLogWriter.logWarning(this,
							getString(R.string.sym_backup_name),
							getString(R.string.backup_scheduled_backup_is_canceled),
							getString(R.string.backup_no_backup_screen_tips_for_backup_failure));
					// On low battery, a receiver holding this intent and start id is registered
					// for power connection, and the next regular alarm is armed. The method then
					// returns without releasing startId, so the service stays started.
					IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
					DeferredStartReceiver deferredStartReceiver = new DeferredStartReceiver(this, intent, startId);
					registerReceiver(deferredStartReceiver, filter);
					scheduleNextAlarm();
					return Service.START_NOT_STICKY;
				}
				// Postponed the same way when the checker reports no network, this time with a
				// receiver watching connectivity changes.
				if (!networkChecker.isNetworkAvailable()) {
					SymLogger.debug(BackupService.class.getSimpleName(), "Schedule backup is postponed because network isn't wifi connected");
					ActivityLogWriter.logWarning(this,
							getString(R.string.sym_backup_name),
							getString(R.string.backup_scheduled_backup_is_postponed),
							getString(R.string.backup_no_backup_screen_tips_for_backup_failure));
					IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
					ConditionalStartReceiver conditionalStartReceiver = new ConditionalStartReceiver(this, intent, startId);
					registerReceiver(conditionalStartReceiver, filter);
					scheduleNextAlarm();
					return Service.START_NOT_STICKY;
				}
			}

			// start contact backup task
			contactBackupTask = buildContactTask(intent, contactName, 1);
			// Action code 1 tags progress as a backup (restore uses 2). The cancel receiver wraps
			// the task and gets isCancelable. It is registered for local CANCEL_CONTACT_BACKUP
			// broadcasts before the operation is posted, and the broadcast manager and receiver
			// are handed to that operation.
			cancelReceiver = new ConditionalCallbackReceiver(this, isCancelable, contactBackupTask);
			// The checksum comparison against the last backup is on unless the intent turns it
			// off.
			boolean compareBackupSum = intent.getBooleanExtra("backup.intent.extra.COMPARE_LAST_BACKUP_CHECKSUM", true);
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("backup.intent.action.CANCEL_CONTACT_BACKUP");
			localBroadcastManager.registerReceiver(cancelReceiver, filter);
			postTask(new ContactBackupOperation(this, intent, compareBackupSum, contactBackupTask, scheduleName, isScheduledBackup, retryCount, localBroadcastManager , cancelReceiver, startId));
		} else if ("backup.intent.action.SCHEDULED_BACKUP".equals(action)) {
			BackupAlarmManager$ScheduleType type = (BackupAlarmManager$ScheduleType) intent.getSerializableExtra("backup.intent.extra.SCHEDULED_FREQUENCY");

			// save the new schedule setting
			BackupFactory.getInstance();
			// The new frequency is saved by enum name in the backup-default preferences under
			// SCHEDULE_BACKUP_KEY; apply() writes asynchronously.
			SharedPreferences.Editor editor = BackupFactory.createSchedulePrefs(getBaseContext()).context
					.getSharedPreferences("backup-default", Context.MODE_PRIVATE).edit();
			editor.putString("SCHEDULE_BACKUP_KEY", type.name());
			editor.apply();

			// OFF stores -1 as the next run. Otherwise the next run is now plus the period, e.g. a
			// period of 86,400,000 ms chosen at time T arms T+86,400,000.
			long nextTimestamp = -1;
			if (type != BackupAlarmManager$ScheduleType.OFF) {
				nextTimestamp = System.currentTimeMillis() + type.getMilliSeconds();
			}
			scheduleAlarmAt(getBaseContext(), nextTimestamp, 0);

			// A copy of the request keeps all its extras and is re-tagged as a finished operation
			// of type 6, then sent through the local broadcaster.
			Intent operationFinishIntent = new Intent(intent);
			operationFinishIntent.setAction("backup.intent.action.OPERATION_FINISHED");
			operationFinishIntent.putExtra("backup.intent.extra.OPERATION_OPT_TYPE", 6);
			BackupFactory.getInstance();
			BackupFactory.createLocalBroadcaster(getBaseContext()).sendBroadcast(operationFinishIntent);

			postTask(new ServiceCallbackRunnable(this, startId));
		} else if ("backup.intent.action.RESTORE_CONTACT".equals(action)) {
			updateForegroundNotification(R.string.backup_notification_restoring);
			// Missing extras default to item id 0 and size 0; overwrite is off by default.
			long serviceItemId = intent.getLongExtra("backup.intent.extra.SERVICE_ITEM_ID", 0);
			String contactName = intent.getStringExtra("backup.intent.extra.FULL_BACKUP_NAME");
			long fileSize = intent.getLongExtra("backup.intent.extra.FILE_SIZE", 0);
			boolean isOverwrite = intent.getBooleanExtra("backup.intent.extra.EXTRA_IS_OVERWRITE_CONTACT", false);

			// Action code 2 tags progress as a restore, and the file size is set on the task
			// before it is posted.
			ContactFileBackup restoreTask = buildContactTask(intent, contactName, 2);
			restoreTask.size = fileSize;
			postTask(new ContactBackupTask(this, intent, restoreTask, serviceItemId, isOverwrite, startId));
		} else if ("backup.intent.action.DELETE_CONTACT_BACKUP".equals(action)) {
			updateForegroundNotification(R.string.backup_notification_syncing);
			@SuppressWarnings("unchecked")
			ArrayList<Long> serviceItemIds = (ArrayList<Long>) intent.getSerializableExtra("backup.intent.extra.DELETE_SERVICE_ITEM_LIST");
			postTask(new RemoveServiceItemsOperation(this, serviceItemIds, intent, startId));
		} else if ("backup.intent.action.UPDATE_ENDPOINT".equals(action)) {
			updateForegroundNotification(R.string.backup_notification_syncing);
			String id = intent.getStringExtra("backup.intent.extra.ENDPOINT_NAME");
			postTask(new RegisterEndpointOperation(this, id, intent, startId));
		} else if ("backup.intent.action.SYSTEM_EVENT".equals(action)) {
			// The wrapped system broadcast is read from the extras. Only ACTION_TIME_CHANGED has
			// handling here; every event ends with StopServiceRunnable being posted.
			Bundle bundle = intent.getExtras();
			Intent systemEvent = bundle.getParcelable("backup.intent.extra.SYSTEM_EVENT");
			String systemEventAction = systemEvent.getAction();

			if (Intent.ACTION_TIME_CHANGED.equals(systemEventAction)) {
				BackupFactory.getInstance();
				BackupSchedulePrefs schedulePrefs = BackupFactory.createSchedulePrefs(this);
				BackupAlarmManager$ScheduleType scheduleType = schedulePrefs.getScheduleType();
				if (scheduleType != BackupAlarmManager$ScheduleType.OFF) {
					long nextTimestamp = System.currentTimeMillis() + scheduleType.getMilliSeconds();
					// only update schedule time if current schedule is set after the new time
					long currentNextTimestamp = schedulePrefs.getNextScheduledTimestamp();
					// The stored next run can only move earlier. Example: stored run at N+10d and
					// a 7-day period from the new now N gives N+7d; since N+10d is later, the
					// alarm is re-armed at N+7d.
					if (currentNextTimestamp > nextTimestamp) {
						BackupService.scheduleAlarmAt(getApplicationContext(), nextTimestamp, 0);
					}
				}
				// handle when the system time is before last backup time
				long currentTime = System.currentTimeMillis();
				BackupFactory.getInstance();
				// A last-backup time that is now in the future, because the clock moved back, is
				// reset to the current time.
				if (currentTime < BackupFactory.createPreferences(getBaseContext()).getLastBackupTime()) {
					BackupFactory.getInstance();
					BackupFactory.createPreferences(getBaseContext()).setLastBackupTime(System.currentTimeMillis());
				}
			}

			postTask(new StopServiceRunnable(this, startId));
		} else {
			// An unknown or null action is logged, and a runnable is still posted with the start
			// id.
			SymLogger.error(BackupService.class.getSimpleName(), "unable to recognize action: " + String.valueOf(action));
			postTask(new ServiceStartTask(this, startId));
		}

		return START_NOT_STICKY;
	}

	/**
	 * Wraps a ContactFileBackup whose progress listener is bound to the request intent and an
	 * action code: 1 for backup and 2 for restore in this file.
	 */
	private ContactFileBackup buildContactTask(Intent request, String name, int action) {
		return new ContactFileBackup(this, name, new ProgressIntentListener(this, request, action));
	}

	/**
	 * A new checker on every call, using this service as its context.
	 */
	protected final NetworkChecker createPreConditionCheck() {
		return new NetworkChecker(this);
	}

	/**
	 * Parses the string as backup file content and returns the checksum the parser derives from
	 * it.
	 */
	protected static String checksumOf(String s) {
		BackupFileParser parser = new BackupFileParser(s);
		return parser.getChecksum();
	}

	/**
	 * Arms the next regular run relative to now, or does nothing when the schedule is OFF. It is
	 * called when a scheduled backup is postponed.
	 */
	final void scheduleNextAlarm() {
		BackupFactory.getInstance();
		BackupAlarmManager$ScheduleType scheduleType = BackupFactory.createSchedulePrefs(this).getScheduleType();
		if (scheduleType != BackupAlarmManager$ScheduleType.OFF) {
			long nextTimestamp = System.currentTimeMillis() + scheduleType.getMilliSeconds();
			scheduleAlarmAt(getApplicationContext(), nextTimestamp, 0);
		}
	}

	/**
	 * Re-arms from the stored timestamp without recomputing it, skipping -1, then schedules the
	 * check for the stored type. It is static, so any Context can call it.
	 */
	static void rescheduleAlarms(@NonNull Context context) {
		BackupFactory.getInstance();
		BackupSchedulePrefs schedulePrefs = BackupFactory.createSchedulePrefs(context);
		long timestamp = schedulePrefs.getNextScheduledTimestamp();
		if (timestamp != -1) {
			scheduleAlarmAt(context, timestamp, 0);
		}
		BackupFactory.getInstance();
		BackupFactory.createNotifier(context).scheduleCheck(schedulePrefs.getScheduleType());
	}

	/**
	 * The timestamp is persisted before the alarm is armed, so getNextScheduledTimestamp matches
	 * what the alarm manager received, including -1. Every caller in this file passes alarm id 0.
	 */
	static void scheduleAlarmAt(@NonNull Context context, long nextTimestamp, int alarmId) {
		BackupFactory.getInstance();
		BackupFactory.createSchedulePrefs(context).setNextScheduledTimestamp(nextTimestamp);
		BackupFactory.getInstance();
		BackupFactory.createAlarmManager(context).scheduleAlarm(nextTimestamp, alarmId);
	}

	/**
	 * Maintain the x-mexico-token header for each response
	 *
	 * @param response which contain the x-mexico-token header
	 */
	void updateTokenFromResponse(BackupResponse<?> response) {
		// Without the header, the stored token and the client are left as they are. With it, the
		// token is saved first, then both the endpoint id and the token are reloaded from
		// preferences into talosClient, so later calls use the new token.
		if (response.hasHeader("x-mexico-token")) {
			BackupFactory.getInstance();
			BackupFactory.createPreferences(getBaseContext()).setAccessToken(response.getHeader("x-mexico-token"));

			BackupFactory.getInstance();
			talosClient.setEndpointId(BackupFactory.createPreferences(getBaseContext()).getEndpointGuid());
			BackupFactory.getInstance();
			talosClient.setAuthToken(BackupFactory.createPreferences(getBaseContext()).getAccessToken());
		}
	}

	/**
	 * Returns the id of the CONTACT folder under parentId, creating the folder if needed. An HTTP
	 * 409 conflict means it already exists, so the children named CONTACT are listed and the first
	 * one's id is returned. Any other failure, or a missing response, is rethrown, and an empty
	 * listing throws a new BackupException.
	 */
	long ensureContactFolder(long parentId) throws BackupException {
		Talos$ServiceItem$Builder builder = Talos$ServiceItem.newBuilder();
		builder.setType(Talos$ServiceItemType.FOLDER);
		builder.setName("CONTACT");
		builder.setParentServiceitemId(parentId);
		try {
			BackupResponse<Talos$ServiceItem> response = talosClient.createServiceItem(builder.build());
			updateTokenFromResponse(response);
			Talos$ServiceItem si = response.getData();
			return si.getId();
		} catch (BackupException e) {
			BackupResponse<?> response = e.getResponse();
			if (response == null || response.getStatusCode() != HttpsURLConnection.HTTP_CONFLICT) {
				throw e;
			}
			// folder exists
			BackupResponse<Talos$ServiceItemList> listResponse = talosClient.listServiceItems(parentId, "CONTACT", false);
			updateTokenFromResponse(listResponse);
			Talos$ServiceItemList serviceItems = listResponse.getData();
			if (serviceItems.getCount() > 0) {
				return serviceItems.getServiceItems(0).getId();
			}
			throw new BackupException();
		}
	}

	/**
	 * Same create-or-find pattern for a top-level folder (parent 0) named after the endpoint GUID.
	 * An empty GUID is reported as an auth failure before any request is made. An empty listing
	 * after a conflict falls through to the final throw.
	 */
	final long ensureRootFolder() throws BackupException {
		BackupFactory.getInstance();
		String in = BackupFactory.createPreferences(getBaseContext()).getEndpointGuid();
		if (TextUtils.isEmpty(in)) {
			throw new BackupAuthFailedException();
		}
		Talos$ServiceItem$Builder builder = Talos$ServiceItem.newBuilder();
		builder.setType(Talos$ServiceItemType.FOLDER);
		builder.setName(in);
		builder.setParentServiceitemId(0L);
		try {
			BackupResponse<Talos$ServiceItem> response = talosClient.createServiceItem(builder.build());
			updateTokenFromResponse(response);
			Talos$ServiceItem si = response.getData();
			return si.getId();
		} catch (BackupException e) {
			BackupResponse<?> response = e.getResponse();
			if (response == null || response.getStatusCode() != HttpsURLConnection.HTTP_CONFLICT) {
				throw e;
			}

			// folder exists
			BackupResponse<Talos$ServiceItemList> listResponse = talosClient.listServiceItems(0L, in, false);
			updateTokenFromResponse(listResponse);
			Talos$ServiceItemList serviceItems = listResponse.getData();
			if (serviceItems.getCount() > 0) {
				return serviceItems.getServiceItems(0).getId();
			}
		}
		throw new BackupException();
	}

	/**
	 * Cancels only the notification and the alarm, like the first steps of CLEAR_ALL_DATA, without
	 * deleting data or touching start ids.
	 */
	static void clearBackupData(Context context) {
		BackupFactory.getInstance();
		BackupFactory.createNotifier(context).cancelNotification();
		BackupFactory.getInstance();
		BackupFactory.createAlarmManager(context).cancelAlarm();
	}

	private  void postTask(Runnable runnable) {
		// Runnables are dropped, not queued, while the handler is absent.
		if (backupHandler != null) {
			backupHandler.post(runnable);
		}
	}

	/**
	 * True for any active connected network, whatever its type.
	 */
	boolean isNetworkConnected() {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// binds this device to the backup service and stores the returned endpoint
	void bindEndpoint() throws BackupException {
		// Order matters here. The values from the bind response are stored in preferences before
		// updateTokenFromResponse runs, because that method reloads the endpoint id from
		// preferences into talosClient.
		BackupFactory.getInstance();
		BackupPreferences account = BackupFactory.createPreferences(getBaseContext());
		String endpointName = account.getEndpointName();
		// A fresh security token is fetched for each bind and sent with the stored endpoint name
		// and the device id.
		String st = new SecurityTokenFetcher().fetchToken(getBaseContext());
		BackupResponse<BackupBindResponseEntity> response = backupClient.bindEndpoint(endpointName, machineId, st);
		account.setEndpointGuid(response.getData().mGUID);
		account.setEndpointName(response.getData().mEndpointName);
		account.setServiceId(response.getData().mServiceId);
		Talos$Endpoint$Builder builder = Talos$Endpoint.newBuilder();
		builder.setEndpointName(response.getData().mEndpointName);
		builder.setGuid(response.getData().mGUID);
		// The endpoint is also recorded in the local database.
		BackupDatabase.insertEndpoint(builder.build());
		updateTokenFromResponse(response);
		// Last, the GUID is written into the shared account status and committed.
		OxygenClient.getInstance().getAccountsStatus()
				.setString("/24/Features/Backup", "TalosEndpointId", response.getData().mGUID).commit();
	}
}
