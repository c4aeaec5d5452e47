/*
 * Runs a junk scan in response to device events and decides whether to post a cleanup notification
 * when the scan ends. onCreate builds the DeviceCleaner and registers this object as its listener.
 * The cleaner's onServiceBound callback then registers eventReceiver once and consumes the boot
 * flag that BootCompletedReceiver writes to the shared preferences file. Each trigger action calls
 * startScanIfPermitted and stores the result in its pending flag. onScanFinished sums the selected
 * items, handles one pending flag, throttles it per event and hands the total to
 * maybeShowNotification, while onItemFound, onScanStopped and onCleanFinished keep the progress
 * and clean notifications current.
 */
package com.pritario.feature.devicecleaner;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.core.cleaner.ScanItem;
import com.lanretro.symlog.Logger;
import core.app.features.devicecleaner.AppUsageChecker;
import app.feature.cleaner.support.CleanNotificationHelper;
import core.app.features.devicecleaner.DeviceCleanerChefProvider;
import app.feature.cleaner.support.ScanProgressNotifier;
import app.core.feature.cleaner.format.SizeFormatter;
import app.feature.cleaner.support.notification.NotificationEligibility;

import com.pritario.feature.devicecleaner.home.HomeActivity;
import com.lanretro.devicecleaner.DeviceCleaner;
import com.lanretro.ncpv2.R;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class DeviceCleanerNotificationIntentService extends Service implements DeviceCleaner.CleanerListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Opened in onCreate under the same file name BootCompletedReceiver writes; it holds
     * scanOnStartupKey, notificationDateKey and one timestamp set for each event name passed to
     * checkEventThrottle.
     */
    public SharedPreferences preferences;
    public DeviceCleaner cleaner;
    public ScanProgressNotifier progressNotifier;

    /**
     * Each flag is overwritten with the result of startScanIfPermitted, so it is true only when
     * that trigger actually started a scan; onScanFinished clears at most one flag per finished
     * scan, checking charging, startup, package added, package removed, then low storage, and the
     * rest stay set for a later scan.
     */
    public boolean pendingCharging = false;
    public boolean pendingStartup = false;
    public boolean pendingPackageAdded = false;
    public boolean pendingPackageRemoved = false;
    public boolean pendingLowStorage = false;

    /**
     * Wall-clock start of the current scan in milliseconds, written by onScanStarted; 0 means
     * unset and makes logScanDuration skip.
     */
    public long scanStartTime = 0;
    /**
     * Guards both registration in onServiceBound and unregistration in onDestroy, so repeated
     * bound callbacks do not add the receiver twice.
     */
    public boolean receiversRegistered = false;
    /**
     * Cancelled and cleared in onDestroy; the copy-on-write list iterates over a snapshot, so
     * changes made during that loop do not throw ConcurrentModificationException.
     */
    public final Collection<AsyncTask<?,?,?>> runningTasks = new CopyOnWriteArrayList<>();
    public CleanNotificationHelper notificationHelper;

    /**
     * Handles both the local broadcasts and the two notification-button broadcasts registered in
     * onServiceBound, dispatching on the action string; a null or unlisted action does nothing.
     */
    public BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d("DeviceCleanerNotify", "received event with action" +  action);
            if (action == null){
                return;
            }

            switch (action) {
                case "ON_CHARGING_EVENT_INTENT":
                    handleDeviceChargingIntent();
                    break;
                case "ON_LOW_STORAGE_EVENT_INTENT":
                    handleLowStorageIntent();
                    break;
                case "ON_PACKAGE_ADDED_INTENT":
                    // Package events only record whether their scan started; the outcome is
                    // handled later in onScanFinished.
                    pendingPackageAdded = startScanIfPermitted();
                    break;
                case "ON_PACKAGE_REMOVED_INTENT":
                    pendingPackageRemoved = startScanIfPermitted();
                    break;
                case "ON_APP_UNINSTALL_CLEAN_UP":
                    // Missing and empty package names are both skipped, since TextUtils.isEmpty is
                    // true for null as well as "".
                    String packageName = intent.getStringExtra("APP_UNINSTALL_DATA");
                    if (!TextUtils.isEmpty(packageName)) {
                        cleaner.cleanAppUinInstalled(packageName);
                    }
                    break;
                case "ON_NOTIFICATION_CANCELLED":
                    new AppUsageChecker(getApplicationContext()).cancelNotification();
                    break;
                case "ON_NOTIFICATION_DETAILS_BUTTON_CLICKED_INTENT":
                    // Collapses the notification shade before opening the activity; NEW_TASK is
                    // required because the activity is started from an application context rather
                    // than an activity.
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    Intent detailIntent = new Intent(getApplicationContext(), DeviceCleanerActivity.class);
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    detailIntent.putExtra("STARTED_BY_NOTIFICATION",true);
                    getApplicationContext().startActivity(detailIntent);
                    new AppUsageChecker(getApplicationContext()).cancelNotification();
                    break;
                case "ON_NOTIFICATION_CLEAN_BUTTON_CLICKED_INTENT":
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    Intent intentHome = new Intent(getApplicationContext(), HomeActivity.class);
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentHome.putExtra("STARTED_BY_NOTIFICATION",true);
                    getApplicationContext().startActivity(intentHome);
                    new AppUsageChecker(getApplicationContext()).cancelNotification();
                    break;
                case "ON_SCAN_NOTIFICATION_INTENT":
                    Logger.d("DeviceCleanerNotify", "under IntentServiceReasonHomeFragment.");
                    // Unlike the event triggers, this path sums the selected items right away and
                    // posts for any positive total when eligible, without the threshold, the
                    // one-day check in maybeShowNotification or a notificationDateKey update.
                    // Example: items of 2,000 and 3,000 bytes give 5,000, which is posted.
                    cleaner.runTask(DeviceCleaner.TaskState.SELECTED, new DeviceCleaner.ResultCallback() {
                        @Override
                        public void onResult(Collection<ScanItem> items) {
                            long freeable = 0;
                            for (ScanItem item :
                                    items) {
                                freeable += item.size;
                            }
                            if (freeable > 0 && NotificationEligibility.isEligible(context)){
                                new AppUsageChecker(getApplicationContext()).showNotification(freeable);
                            }

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Triggered on system boot, sets SharedPreference key "scanOnStartupKey" to true.
     */
    public static class BootCompletedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d("DeviceCleanerNotify", "received action = " + action);
            if(Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                Logger.d("DeviceCleanerNotify", "setting scan on startup key");
                // Uses the same preference file name as onCreate, so the flag persists until the
                // service's onServiceBound reads and resets it.
                SharedPreferences preferences = context.getSharedPreferences("DeviceCleanerNotificationIntentServiceSharedPreference", Context.MODE_PRIVATE);
                preferences.edit().putBoolean("scanOnStartupKey", true).apply();
            }
        }
    }

    private void handleLowStorageIntent() {
        Logger.d("DeviceCleanerNotify", "handleLowStorageIntent called");
        // Only the flag is set here; whether to notify, with threshold 0, is decided when the scan
        // finishes.
        pendingLowStorage = startScanIfPermitted();
    }

    private void handleDeviceChargingIntent() {
        Logger.d("DeviceCleanerNotify", "handleDeviceChargingIntent called");
        pendingCharging = startScanIfPermitted();
    }


    /**
     * Called when a scan finishes.
     *  Reports whether junk was found.
     *  Shows a notification for the pending trigger event if freeable disk space > its threshold.
     *  Logs how long the scan took.
     */
    @Override
    public void onScanFinished(final long reportedBytes) {
        // The reported byte count is reconciled with the sum of the selected items: if they match
        // or the sum is 0 the reported value is used, otherwise the selected sum wins. Example:
        // reported 500 with selected 0 gives 500; reported 500 with selected 300 gives 300.
        cleaner.runTask(DeviceCleaner.TaskState.SELECTED, new DeviceCleaner.ResultCallback() {
            @Override
            public void onResult(Collection<ScanItem> items) {
                long freeable = 0;
                for (ScanItem item :
                        items) {
                    freeable += item.size;
                }

                if (reportedBytes == freeable || freeable == 0) {
                    freeable = reportedBytes;
                }
                Logger.d("DeviceCleanerNotify", "scan stopped with freeable disk space = " + freeable);
                // The status follows the reconciled total, so it is updated even when no trigger
                // was pending.
                DeviceCleanerChefProvider.Companion.getInstance(getApplicationContext())
                        .updateStatus(freeable > 0 ? DeviceCleanerFeature.DeviceCleanerStatus.JUNK_FOUND
                        : DeviceCleanerFeature.DeviceCleanerStatus.NO_JUNK_FOUND);

                if(pendingCharging) {
                    Logger.d("DeviceCleanerNotify", "handling charging event");
                    pendingCharging = false;
                    // checkEventThrottle is called here only, so each handled event writes its
                    // timestamps once.
                    if(checkEventThrottle("DEVICE_CHARGING")) {
                        logScanDuration("DEVICE_CHARGING");
                    }
                    // 104857600 bytes is 100 × 1024 × 1024, the threshold shared by charging,
                    // startup and package events; the notification is attempted whether or not
                    // checkEventThrottle passed, because the throttle here only gates the duration
                    // log.
                    maybeShowNotification(DeviceCleanerNotificationIntentService.this, freeable, 104857600L);
                }
                else if(pendingStartup) {
                    Logger.d("DeviceCleanerNotify", "handling startup event");
                    pendingStartup = false;
                    if(checkEventThrottle("DEVICE_REBOOTED")) {
                        logScanDuration("DEVICE_REBOOTED");
                    }
                    maybeShowNotification(DeviceCleanerNotificationIntentService.this, freeable, 104857600L);
                }
                else if(pendingPackageAdded) {
                    Logger.d("DeviceCleanerNotify", "handling install event");
                    pendingPackageAdded = false;
                    if(checkEventThrottle("PACKAGE_ADDED")) {
                        logScanDuration("PACKAGE_ADDED");
                    }
                    maybeShowNotification(DeviceCleanerNotificationIntentService.this, freeable, 104857600L);
                }
                else if(pendingPackageRemoved) {
                    Logger.d("DeviceCleanerNotify", "handling uninstall event");
                    pendingPackageRemoved = false;
                    if(checkEventThrottle("PACKAGE_REMOVED")) {
                        logScanDuration("PACKAGE_REMOVED");
                    }
                    maybeShowNotification(DeviceCleanerNotificationIntentService.this, freeable, 104857600L);
                }
                else if(pendingLowStorage) {
                    Logger.d("DeviceCleanerNotify", "handling low storage event");
                    pendingLowStorage = false;
                    if(checkEventThrottle("LOW_STORAGE")) {
                        logScanDuration("LOW_STORAGE");
                    }
                    // Low storage passes threshold 0, so any positive total qualifies, still
                    // subject to eligibility and the one-day check.
                    maybeShowNotification(DeviceCleanerNotificationIntentService.this, freeable, 0);
                }

                // Cancelled after whichever branch ran, including when no trigger was pending.
                progressNotifier.cancel();
            }
        });
    }

    @Override
    public void onComponentScanned(long freeable) {

    }

    @Override
    public void onCleanStarted() {

    }

    @Override
    public void onCleanFinished(Collection<ScanItem> failedItems,
                                Collection<ScanItem> successItems, long cleaned) {
        // Toasts only when bytes were actually cleaned; the helper is finished in every case,
        // including a total of 0.
        if (cleaned > 0) {
            String size = SizeFormatter.format(getApplicationContext(), cleaned);
            String appName = getString(R.string.app_name);
            String toastText = getResources().getString(com.reliancejio.mobilesecurity.R.string.device_cleaner_uninstall_saving_toast, appName, size);
            Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
        }
        notificationHelper.finish();
    }

    @Override
    public void onScanStarted() {
        // Recorded in wall-clock milliseconds so logScanDuration can subtract it from
        // System.currentTimeMillis.
        scanStartTime = System.currentTimeMillis();
        Logger.d("DeviceCleanerNotify", String.format(Locale.US, "scan started at [%d]", scanStartTime));
    }

    @Override
    public void onScanStopped(int totalJunkNum, int junkNumPerSecond, long totalJunkSize) {
        progressNotifier.update(totalJunkNum, junkNumPerSecond, totalJunkSize);
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onItemFound(ScanItem item, long duration) {
        notificationHelper.update(item, duration);
    }

    @Override
    public void onServiceBound() {
        // onServiceBound comes from DeviceCleaner.CleanerListener, since Service has no such
        // method; the two notification-button actions are registered with the context because
        // LocalBroadcastManager only delivers broadcasts sent through itself.
        if(!receiversRegistered) {
            IntentFilter localFilter = new IntentFilter();
            localFilter.addAction("ON_CHARGING_EVENT_INTENT");
            localFilter.addAction("ON_LOW_STORAGE_EVENT_INTENT");
            localFilter.addAction("ON_SCAN_NOTIFICATION_INTENT");
            localFilter.addAction("ON_PACKAGE_REMOVED_INTENT");
            localFilter.addAction("ON_PACKAGE_ADDED_INTENT");
            localFilter.addAction("ON_APP_UNINSTALL_CLEAN_UP");
            localFilter.addAction("ON_NOTIFICATION_CANCELLED");

            IntentFilter filter = new IntentFilter();
            filter.addAction("ON_NOTIFICATION_CLEAN_BUTTON_CLICKED_INTENT");
            filter.addAction("ON_NOTIFICATION_DETAILS_BUTTON_CLICKED_INTENT");

            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(eventReceiver, localFilter);
            registerReceiver(eventReceiver, filter);
            receiversRegistered = true;
        }

        // The boot flag is cleared before the scan starts, so a later bound callback does not scan
        // again; pendingStartup records whether that scan began.
        if(preferences.getBoolean("scanOnStartupKey", false)) {
            preferences.edit().putBoolean("scanOnStartupKey", false).apply();
            pendingStartup = startScanIfPermitted();
        }
    }

    @Override
    public void onServiceUnbound() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        cleaner = new DeviceCleaner(getApplicationContext());
        preferences = getSharedPreferences("DeviceCleanerNotificationIntentServiceSharedPreference", MODE_PRIVATE);
        progressNotifier = new ScanProgressNotifier(getApplicationContext());
        notificationHelper = new CleanNotificationHelper(this);

        // Registering last means every field the callbacks use already exists when the cleaner
        // first calls back.
        cleaner.registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled with interruption allowed, before the receivers are removed.
        for(AsyncTask<?,?,?> task : runningTasks) {
            task.cancel(true);
        }
        runningTasks.clear();

        if (receiversRegistered){
            unregisterReceiver(eventReceiver);
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(eventReceiver);
            receiversRegistered = false;
        }
        cleaner.unregisterListener();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is driven by start commands
        // and broadcasts.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent,flags,startId);
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent, so onCreate runs again and re-registers the cleaner listener.
        return START_STICKY;
    }

    /**
     * Returns the largest parsed value, or 0 for a null or empty set; each entry must be a decimal
     * long or Long.parseLong throws NumberFormatException. Example: {"5000", "12000"} yields
     * 12000.
     */
    public final long getLatestTimestamp(Set<String> timestamps) {
        long latestTs = 0;
        if(timestamps != null) {
            for(String timestamp : timestamps) {
                if(Long.parseLong(timestamp) > latestTs) {
                    latestTs = Long.parseLong(timestamp);
                }
            }
        }

        return latestTs;
    }

    /**
     * Throttles the handling of a trigger event to once a day.
     *
     * Stores at most 2 timestamps in the Set preferences.getStringSet(eventName, null): the latest
     * previous one and the current one.
     * @param eventName name of the triggered event
     * @return true if fewer than 2 timestamps were stored or more than a day has passed since the
     * latest one
     */
    public final boolean checkEventThrottle(String eventName) {
        Set<String> prevTimestamps = preferences.getStringSet(eventName, null);
        long currentTs = System.currentTimeMillis();

        // Example: stored {"5000", "10000"} with now at 86,500,000 is 86,490,000 ms past the
        // latest, above 86,400,000, so true; with only one stored entry it is true regardless of
        // age.
        boolean canShowNotification = (prevTimestamps == null || prevTimestamps.size() < 2) || currentTs - getLatestTimestamp(prevTimestamps) > 86400000; // 24 * 60 * 60 * 1000
        Set<String> newTimestamps = preferences.getStringSet(eventName, null);
        long latestTs = getLatestTimestamp(newTimestamps);

        // A fresh LinkedHashSet is stored instead of the set returned by getStringSet, holding the
        // previous latest plus now, so the stored set never exceeds two entries. Example: {"5000",
        // "10000"} becomes {"10000", "86500000"}.
        Set<String> finalTimestamps = new LinkedHashSet<>(2);
        // A null set means no earlier event, so only the current time is written; the first two
        // calls for an event therefore both return true.
        if(newTimestamps != null) {
            finalTimestamps.add(Long.toString(latestTs));
        }
        finalTimestamps.add(Long.toString(currentTs));
        preferences.edit().putStringSet(eventName, finalTimestamps).apply();

        return canShowNotification;
    }

    /**
     * Starts a scan only if the external storage write permission is granted.
     * @return true if scan started, false otherwise
     */
    public final boolean startScanIfPermitted() {
        // Checks this package's own grant through PackageManager; without it no scan starts and
        // the caller's pending flag becomes false.
        boolean canPerformScan = false;
        boolean readPermission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName()) == PackageManager.PERMISSION_GRANTED;

        if(readPermission) {
            canPerformScan = true;
            cleaner.startScan();
        }

        Logger.d("DeviceCleanerNotify", "performing scan =" + " " + canPerformScan);
        return canPerformScan;
    }

    /**
     * Displays a notification if the user is eligible for receiving notifications, no notification
     * was shown in the last day and freeable > threshold.
     *
     * @param freeable freeable junk size in bytes
     * @param threshold bytes which represents notification threshold
     */
    public static void maybeShowNotification(DeviceCleanerNotificationIntentService context,
                                             long freeable, long threshold) {
        // Nothing is shown or recorded when the user is not eligible.
        if (NotificationEligibility.isEligible(context.getApplicationContext())) {
            boolean resetFlag = false;

            // -1 marks a notification never shown, which skips the one-day comparison.
            long lastShown = context.preferences.getLong("notificationDateKey", -1); // milliseconds since epoch

            boolean notificationShown = false;

            // Check if notification was shown within the last day, and set notificationShown
            // to true if it was.
            if (lastShown >= 0) {
                Date shownDate = new Date(lastShown);
                Date currentDate = new Date(System.currentTimeMillis());
                // Example: lastShown one hour ago gives 3,600,000 ms, below 86,400,000, so the
                // notification is suppressed; a timestamp in the future also counts as shown,
                // since the difference is negative.
                notificationShown = (currentDate.getTime() - shownDate.getTime() < 86400000);
            }

            // Show notification if not shown within the last day and the threshold was exceeded
            if (notificationShown) {
                Logger.d("DeviceCleanerNotify", "notification has already been displayed today");
            } else {
                Logger.d("DeviceCleanerNotify","attempting to show notification");
                // Strictly greater: a total equal to the threshold is not shown, and with
                // threshold 0 a total of 0 is not shown.
                if (freeable > threshold) {
                    Logger.d("DeviceCleanerNotify","freeable disk space greater than threshold = " + threshold);
                    new AppUsageChecker(context.getApplicationContext()).showNotification(freeable);
                    resetFlag = true;
                } else {
                    Logger.d("DeviceCleanerNotify","freeable disk space less than threshold = " + threshold);
                }
            }

            // The timestamp is written only when a notification was posted, so suppressed or
            // below-threshold attempts do not restart the one-day window.
            if (resetFlag) {
                SharedPreferences.Editor editor = context.preferences.edit();

                // Remember when the notification was shown.
                editor.putLong("notificationDateKey", System.currentTimeMillis());
                editor.apply();
            }
        }
    }
    /**
     * Calculates how long the scan took based on current timestamp and scan start time.
     * @param triggerEvent String corresponding to a BroadcastReceiver.
     */
    public final void logScanDuration(String triggerEvent) {
        long currentTime = System.currentTimeMillis();
            // Skip when the scan start time is unset or not before the current time
        if (scanStartTime <= 0 || scanStartTime >= currentTime) {
            Logger.d("DeviceCleanerNotify", String.format(Locale.US,"skipping scan duration analytics [%d] [%d]", scanStartTime, currentTime));
        } else {
            long scanDuration = currentTime - scanStartTime;
            Logger.d("DeviceCleanerNotify", String.format(Locale.US, "scan duration is [%d] [%d] [%d]", scanStartTime, currentTime, scanDuration));
        }

        // Reset after every call, so an old start time is never measured against a later
        // scan.
        scanStartTime = 0;
    }
}
