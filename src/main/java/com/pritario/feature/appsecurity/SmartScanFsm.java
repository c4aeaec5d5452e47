/*
 * Keeps a persisted three-state machine that decides when a full malware scan is due, and feeds it
 * events taken from local broadcasts. The receiver built in the constructor turns scan-request,
 * settings-change, app-created and scanner-state broadcasts into events. processEvent runs each
 * transition and saves the new state name under "smart_scan_state", which the constructor reads
 * back on the next start. A counter of definition updates between full scans is kept in the same
 * preferences. scheduleScanWork enqueues a one-time SmartScanWorker that later sends the
 * scan-request broadcast, and a successful full scan sends a ping built from the timing and
 * battery values kept in the public fields.
 */
package com.pritario.feature.appsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.reliancejio.mobilesecurity.R;


import lib.core.text.util.StringUtils;
import com.lanretro.symlog.Logger;
import lib.shared.feature.common.AntiMalwarePing;
import lib.shared.feature.common.FeaturePreferences;
import lib.shared.feature.common.LocalBroadcastHelper;
import shared.app.feature.appsecurity.PackageUtils;
import lib.shared.feature.common.ScanReport;
import lib.shared.feature.common.ScanReporter;
import lib.shared.feature.common.SendPingTask;
import shared.feature.security.common.SettingsStore;
import lib.shared.feature.common.Threats;
import com.lanretro.util.StateMachine;
import com.lanretro.util.StateMachineBuilder;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 *
 * The Finite State Machine that provides the logic to control the smart scan
 */
public class SmartScanFsm {
    //local members

    // Context
    public final Context appContext;
    // Internal State Machine
    public final StateMachine<State, Event> stateMachine;
    // Broadcasted Intent Receiver
    public BroadcastReceiver intentReceiver;

    //constants
    private static final String SCAN_REQUEST_INTENT = "intent.action.smartscan.constraints.met";
    /**
     * Sent when smart-scan settings change; the receiver clears the update counter and then
     * schedules or cancels the scan work.
     */
    private static final String SETTINGS_CHANGED_INTENT = "intent.action.smartscan.settings.changed";
    private static final String MAIN_APP_CREATED_INTENT = "intent.action.antimalware.feature.created";
    private static final String ACTION_THREAT_SCANNER_STATE_CHANGED =
            "threatScanner.intent.action.threat_scanner_state_changed";
    private static final String EXTRA_THREAT_SCANNER_INFO = "threatScanner.intent.extra.info";
    private static final String EXTRA_THREAT_SCANNER_STATE = "threatScanner.intent.extra.state";
    private static final String EXTRA_PATCH_STATUS_CODE =
            "threatScanner.intent.extra.param_patch_status_code";
    private static final String BUNDLE_KEY_SUCCESSFUL_PACKAGES = "parsesuccessPackagesToBundle";
    private static final String EXTRA_LU_PRODUCT = "threatScanner.intent.extra.LU_PRODUCT";
    private static final String EXTRA_FULL_SCAN_START_REASON =
            "threatScanner.intent.extra.full.scan.start.reason";
    /**
     * These codes are compared with the int stored under EXTRA_THREAT_SCANNER_STATE in the info
     * bundle; any other code falls to the default branch and is ignored.
     */
    private static final int STATE_FULLSCAN_STARTED = 1;
    private static final int STATE_FULLSCAN_COMPLETE = 2;
    private static final int STATE_PATCHUPDATE_COMPLETE = 5;

    /**
     * States for internal state machine
     */
    @VisibleForTesting
    public enum State {
        //initial state
        STARTED,
        /**
         * Entered from STARTED on a scan request or a definitions update, or from SCAN_COMPLETED
         * on an update; only EVENT_SCAN_COMPLETE leaves it.
         */
        WAITING_FOR_SCAN,
        /**
         * Only EVENT_LU_DONE leaves this state; STARTED is never re-entered, because no transition
         * targets it.
         */
        SCAN_COMPLETED,
    }

    /**
     * Events for internal state machine
     */
    public enum Event {
        /**
         * Raised when the scan-request broadcast arrives, which SmartScanWorker sends.
         */
        EVENT_SCAN_REQUEST,
        /**
         * Raised only for a full-scan-complete state that Threats.isScanSuccessful accepts.
         */
        EVENT_SCAN_COMPLETE,
        /**
         * Raised only when a patch update succeeds and its list of updated packages holds the one
         * name checked in the receiver.
         */
        EVENT_LU_DONE,
        /**
         * Raised on the main-app-created broadcast; no transition is registered for it from
         * STARTED.
         */
        EVENT_APP_STARTED,
    }

    /**
     * Default and only constructor. Builds the state machine from the persisted state
     * and registers the intent receiver.
     *
     * @param context the context.
     */
    public SmartScanFsm(Context context) {
        // The application context is kept, so a receiver that stays registered holds no Activity.
        appContext = context.getApplicationContext();

        //build state machine and intent receiver based off of previous persisted state
        FeaturePreferences savedData = new FeaturePreferences(appContext);
        // The stored value is an enum constant name, so renaming a State constant makes
        // State.valueOf throw IllegalArgumentException for devices that saved the old name.
        String typeOfMachine = savedData.preferences.getString("smart_scan_state", null);
        if (typeOfMachine == null) {
            // With no saved state the machine starts in STARTED.
            typeOfMachine = State.STARTED.name();
        }
        StateMachineBuilder<State, Event> stateMachineBuilder =
                new StateMachineBuilder<>(State.valueOf(typeOfMachine));
        // Each transition gets a source state, an event, a target state and an action; the action
        // returns true, or false to stop early, as in the four-hour guard.
        stateMachineBuilder
                .addTransition(State.STARTED, Event.EVENT_SCAN_REQUEST,
                        State.WAITING_FOR_SCAN, args -> {
                            showNotification(R.string.log_malware_scan_ran_due_to_schedule);
                            return true;
                        });
        stateMachineBuilder
                .addTransition(State.STARTED, Event.EVENT_LU_DONE,
                        State.WAITING_FOR_SCAN, args -> {
                            // In STARTED the count only goes up; the three-update threshold is
                            // checked only in WAITING_FOR_SCAN.
                            incrementLuCounter(this);
                            return true;
                        });
        // A completion before any request moves straight to SCAN_COMPLETED with no action, so the
        // update counter is left as it is.
        stateMachineBuilder
                .addTransition(State.STARTED, Event.EVENT_SCAN_COMPLETE,
                        State.SCAN_COMPLETED, null);
        // Every repeated request while waiting posts the scheduled-scan notification again.
        stateMachineBuilder
                .addTransition(State.WAITING_FOR_SCAN, Event.EVENT_SCAN_REQUEST,
                        State.WAITING_FOR_SCAN, args -> {
                            showNotification(R.string.log_malware_scan_ran_due_to_schedule);
                            return true;
                        });
        stateMachineBuilder
                .addTransition(State.WAITING_FOR_SCAN, Event.EVENT_LU_DONE,
                        State.WAITING_FOR_SCAN, args -> {
                            incrementLuCounter(this);
                            // The count is read after the increment. Leaving SCAN_COMPLETED makes
                            // it 1, the second update makes it 2, and the third makes it 3 and
                            // reports; every later update reports again until a scan or a settings
                            // change clears the count.
                            if (new FeaturePreferences(appContext)
                                    .preferences.getInt("lu_counter",0)>=3) {
                                //if at least 3 lu scans occurred in between two full scans
                                //report to application the condition
                                ScanReport.Details details = new ScanReport.Details();
                                details.smartScanEnabled = new SettingsStore(appContext)
                                        .isSmartScanEnabled();
                                new ScanReporter(appContext)
                                        .reportLuLimitReached(details);
                            }
                            return true;
                        });
        // Only this completion path clears the update counter; completions from STARTED or
        // SCAN_COMPLETED leave it as it is.
        stateMachineBuilder
                .addTransition(State.WAITING_FOR_SCAN, Event.EVENT_SCAN_COMPLETE,
                        State.SCAN_COMPLETED, args -> {
                            //scan ran so reset LU counter
                            resetLuCounter();
                            return true;
                        });
        stateMachineBuilder
                .addTransition(State.WAITING_FOR_SCAN, Event.EVENT_APP_STARTED,
                        State.WAITING_FOR_SCAN, args -> {
                            runUpgradeScanIfNeeded(this);
                            return true;
                        });
        // In SCAN_COMPLETED a request posts the notification only if at least 14,400,000 ms have
        // passed since the scanner's last scan time.
        stateMachineBuilder
                .addTransition(State.SCAN_COMPLETED, Event.EVENT_SCAN_REQUEST,
                        State.SCAN_COMPLETED, args -> {
                            //verify that at least 4 hours have passed prior to running the scan
                            if (Math.abs(
                                    System.currentTimeMillis() -
                                            ThreatScanner.getInstance().getLastScanTime()) < 1000*60*60*4) {
                                // Math.abs also blocks a last scan time up to four hours in the
                                // future. Source and target are both SCAN_COMPLETED, so the state
                                // does not change either way.
                                return false;
                            }
                            showNotification(R.string.log_malware_scan_ran_due_to_schedule);
                            return true;
                        });
        stateMachineBuilder
                .addTransition(State.SCAN_COMPLETED, Event.EVENT_SCAN_COMPLETE,
                    State.SCAN_COMPLETED, null);
        // An update after a completed scan starts a new count, which is normally 1 because the
        // completion cleared it.
        stateMachineBuilder
                .addTransition(State.SCAN_COMPLETED, Event.EVENT_LU_DONE, State.WAITING_FOR_SCAN,
                        args -> {
                            incrementLuCounter(this);
                            return true;
                        });

        // On app start in either settled state, the scanner is checked for an empty threat table.
        stateMachineBuilder
                .addTransition(State.SCAN_COMPLETED, Event.EVENT_APP_STARTED,
                        State.SCAN_COMPLETED, args -> {
                            runUpgradeScanIfNeeded(this);
                            return true;
                        });
        // The machine is built only after every transition is added, and before the receiver
        // exists, so no event can reach a null stateMachine.
        stateMachine = stateMachineBuilder.build();
        //define Intent filter to catch requests to run scan, LU and changes to settings
        //also make sure to get message about the main app being ready
        IntentFilter filter = new IntentFilter();
        // These four actions are the only ones the receiver handles; the switch below has one case
        // for each.
        filter.addAction(SCAN_REQUEST_INTENT);
        filter.addAction(SETTINGS_CHANGED_INTENT);
        filter.addAction(MAIN_APP_CREATED_INTENT);
        filter.addAction(ACTION_THREAT_SCANNER_STATE_CHANGED);
        intentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case SCAN_REQUEST_INTENT:
                        processEvent(Event.EVENT_SCAN_REQUEST);
                        // After the request is handled, the next run is queued for the following
                        // night's window.
                        scheduleScanWork();
                        break;
                    case SETTINGS_CHANGED_INTENT:
                        // Clearing before scheduling means a settings change always starts a new
                        // count, whether the work ends up queued or cancelled.
                        resetLuCounter();
                        scheduleScanWork();
                        break;
                    case MAIN_APP_CREATED_INTENT:
                        processEvent(Event.EVENT_APP_STARTED);
                        break;
                    case ACTION_THREAT_SCANNER_STATE_CHANGED:
                        // Without the info bundle nothing can be read, so the broadcast is only
                        // logged.
                        Bundle infoBundle = intent.getBundleExtra(EXTRA_THREAT_SCANNER_INFO);
                        if (infoBundle == null) {
                            Logger.debug("SmartScanFsm", "Bundle is null");
                            break;
                        }
                        // A single Threats instance serves the battery readings and the
                        // scan-success checks for this broadcast.
                        Threats threatsObj = new Threats();
                        boolean success;
                        switch (infoBundle.getInt(EXTRA_THREAT_SCANNER_STATE)) {
                            case STATE_PATCHUPDATE_COMPLETE:
                                boolean isNmsUpdated = false;
                                // A patch status code of 0 is the only case in which the list of
                                // updated packages is read; for any other code, or a missing
                                // bundle or key, isNmsUpdated stays false.
                                if (infoBundle.getInt(
                                        EXTRA_PATCH_STATUS_CODE) == 0) {
                                    Bundle s = infoBundle.getBundle(
                                            BUNDLE_KEY_SUCCESSFUL_PACKAGES);
                                    String[] successPkgsArray = null;
                                    if (s != null && s.containsKey(EXTRA_LU_PRODUCT)) {
                                        successPkgsArray = s.getStringArray(EXTRA_LU_PRODUCT);
                                    }
                                    if (successPkgsArray != null) {
                                        for (String pkg : successPkgsArray) {
                                            // The match is exact and case-sensitive, and the loop
                                            // stops at the first hit.
                                            if ("Norton Mobile Security Virus Definitions".equals(
                                                    pkg)) {
                                                isNmsUpdated = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (isNmsUpdated) {
                                    processEvent(Event.EVENT_LU_DONE);
                                }
                                break;
                            case STATE_FULLSCAN_STARTED:
                                //report to application that the full scan started
                                new ScanReporter(appContext)
                                        .reportFullScanStarted(new ScanReport.Details());
                                //set when the scan started
                                lastScanTime = System.currentTimeMillis();
                                // The completion branch reads these two fields. If no start
                                // arrives first in this instance, they keep their initial values
                                // of 0 and -1.
                                startBatteryLevel = threatsObj.getBatteryLevel(appContext);
                                break;
                            case STATE_FULLSCAN_COMPLETE:
                                // An unsuccessful scan ends here, with no event, no counter reset
                                // and no ping.
                                if (!threatsObj.isScanSuccessful(infoBundle)) {
                                    break;
                                }
                                //mark the process event
                                processEvent(Event.EVENT_SCAN_COMPLETE);
                                //report to the application that scan completed
                                success = threatsObj.isScanSuccessful(infoBundle);
                                // The start reason is compared with the same string resource that
                                // the scheduled-scan notification shows. TextUtils.equals gives
                                // false when the reason extra is missing.
                                boolean isScheduledScan =
                                        success ? TextUtils.equals(
                                                infoBundle.getString(
                                                EXTRA_FULL_SCAN_START_REASON),
                                                appContext.getString(
                                                        R.string
                                                                .log_malware_scan_ran_due_to_schedule))
                                                : true;
                                //perform ping
                                PowerManager pm = (PowerManager)appContext.getSystemService(
                                        Context.POWER_SERVICE);
                                // The pattern uses HH, a 24-hour clock, so 14:05 is formatted
                                // as 14:05.
                                Format formatter =
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                        Locale.US);
                                // Elapsed time runs from the start broadcast to now.
                                long timeInterval = System.currentTimeMillis()
                                        - lastScanTime;
                                // Integer division truncates: 90,500 ms becomes 90 seconds.
                                int smartScanElapsedTime =
                                        (int) (timeInterval / (1000));
                                // The formatter uses the device's default time zone, so a start at
                                // 14:05:09 local time gives "yyyy-MM-dd 14:05:09".
                                String smartScanStartTime = formatter.format(lastScanTime);
                                HashMap<String, String> pingData = new HashMap<>();
                                // Keys A to G carry, in order: the scheduled flag (1 or 0), the
                                // start time, the elapsed seconds, the screen flag (0 when
                                // interactive, 1 otherwise), the start battery level, the current
                                // battery level and the charging flag.
                                pingData.put("A", StringUtils
                                        .newBuilder(
                                        "")
                                        .append(isScheduledScan ? "1" : "0").toString());
                                pingData.put("B", "" + smartScanStartTime);
                                pingData.put("C", "" + smartScanElapsedTime);
                                pingData.put("D", new StringBuilder().append("").append(pm.isInteractive() ? "0" : "1").toString());
                                pingData.put("E", "" + startBatteryLevel);
                                pingData.put("F", "" + threatsObj.getBatteryLevel(appContext));
                                // Calling registerReceiver with a null receiver only returns the
                                // last sticky battery intent; nothing is registered, and the
                                // result can be null.
                                Intent intentBattery =
                                        appContext.registerReceiver(null,
                                                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                                boolean isChargingBattery = false;
                                if (null != intentBattery) {
                                    // A missing status extra defaults to not charging; only
                                    // BATTERY_STATUS_CHARGING gives true, so a full battery counts
                                    // as 0.
                                    isChargingBattery =
                                            intentBattery.getIntExtra(
                                            BatteryManager.EXTRA_STATUS,
                                                    BatteryManager
                                                            .BATTERY_STATUS_NOT_CHARGING)
                                            == BatteryManager.BATTERY_STATUS_CHARGING;
                                }
                                pingData.put("G", new StringBuilder().append("")
                                        .append(isChargingBattery ? "1" : "0").toString());
                                AntiMalwarePing pingHelper = new AntiMalwarePing(appContext);
                                //add app specific data
                                if (pingData.isEmpty()) {
                                    Logger.debug(
                                            "AntiMalwarePing",
                                            "Either pingData is null or empty");
                                    return;
                                }
                                // The fixed fields go in first; putAll then adds the lettered
                                // keys, whose names do not clash with them.
                                pingHelper.params.put("module", "24203");
                                pingHelper.params.put("product", pingHelper.context.getString(
                                        R.string.prod_name));
                                pingHelper.params.put("version", "3.0");
                                pingHelper.params.put("error", "0");
                                // The os value is the build codename and release string joined by
                                // a hyphen.
                                pingHelper.params.put("os", Build.VERSION.CODENAME +
                                        "-" + Build.VERSION.RELEASE);
                                // LocalBroadcastManager calls onReceive on the main thread, so
                                // posting to the main looper runs SendPingTask after this handler
                                // returns.
                                pingHelper.params.putAll(pingData);
                                //send the ping
                                new Handler(Looper.getMainLooper()).post(new SendPingTask(pingHelper));
                                Logger.debug(
                                        "AntiMalwarePing",
                                        "Ping Data = " + pingData.toString());
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Only broadcasts sent through the same LocalBroadcastHelper manager reach this receiver;
        // SmartScanWorker sends its scan request that way.
        new LocalBroadcastHelper(appContext).broadcastManager.registerReceiver(intentReceiver, filter);
    }

    /**
     * Increments the counter for LU
     *
     * @param fsm state machine.
     */
    public static void incrementLuCounter(SmartScanFsm fsm) {
        // The method is static and reaches preferences only through the given fsm's context.
        FeaturePreferences settings = new FeaturePreferences(fsm.appContext);
        int luCounter = settings.preferences.getInt("lu_counter", 0);
        luCounter++;
        // The clamp stores 0 instead of a negative value: a count of Integer.MAX_VALUE wraps to
        // MIN_VALUE on increment and is saved as 0. apply updates the in-memory preferences at
        // once and writes to disk later.
        settings.preferences.edit().putInt("lu_counter", (luCounter>=0 ? luCounter : 0)).apply();
    }

    /**
     * resets the counter for LU
     */
    public final void resetLuCounter() {
        FeaturePreferences settings = new FeaturePreferences(this.appContext);
        settings.preferences.edit().putInt("lu_counter",0).apply();
    }

    /**
     * Process an event and guard transitions on the internal state machine
     *
     * @param event event to process.
     */
    public final void processEvent(Event event) {
        // The old state is captured so that a write happens only on a real change;
        // self-transitions such as WAITING_FOR_SCAN to WAITING_FOR_SCAN are never saved.
        State oldState = stateMachine.getState();
        Logger.debug("SmartScanFsm",
                "processing event " + event + " with state " + oldState);
        //process state machine event with guard clauses
        stateMachine.transition(event);
        //save current state of state machine
        State newState = stateMachine.getState();
        // The name saved here is what the constructor passes to State.valueOf on the next start.
        if (!oldState.equals(newState)) {
            Logger.debug("SmartScanFsm",
                    "State changed - old state : " + oldState +
                            " new State : " + newState);
            FeaturePreferences savedData = new FeaturePreferences(appContext);
            StringUtils
                    .putString(savedData.preferences, "smart_scan_state", newState.name());
        }
    }


    /**
     * Show the notification to the user so that the user can be aware that the scan ran
     *
     * @param messageId the message that is displayed to the user.
     */
    @VisibleForTesting
    public void showNotification(@StringRes int messageId) {
        // The string resource is resolved with the application context and posted as the
        // notification text.
        PackageUtils.postNotification(appContext, appContext.getString(messageId));
    }

    /**
     * Set when a full scan starts and read when it completes, to get the elapsed seconds and the
     * start time.
     */
    public long lastScanTime = 0;
    /**
     * Battery level at scan start, sent as key E; -1 means no start has been seen.
     */
    public int startBatteryLevel = -1;


    /**
     * Schedules the work based on whether the scan is enabled in the settings or not
     */
    public final void scheduleScanWork() {
        Logger.debug("SmartScanFsm","Trying to update scan work ");
        SettingsStore settingsStore = new SettingsStore(appContext);
        // Both the feature and smart scan must be enabled; if either is off, any queued run under
        // the worker's name is cancelled.
        if (!settingsStore.isFeatureEnabled() || !settingsStore.isSmartScanEnabled()) {
            //if not wanting scan then make sure work is not scheduled
            WorkManager.getInstance(appContext)
                    .cancelUniqueWork(SmartScanWorker.class.getName());
            return;
        }
        Logger.debug("SmartScanFsm","Scheduling work");
        //otherwise schedule work
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // WorkManager holds the run past its delay until the device is charging and the battery is
        // not low.
        constraintsBuilder.setRequiresCharging(true);
        Constraints constraints = constraintsBuilder.setRequiresBatteryNotLow(true).build();
        OneTimeWorkRequest.Builder requestBuilder =
                new OneTimeWorkRequest
                        .Builder(SmartScanWorker.class)
                        .setInitialDelay(getTimeOfDayDelay(), TimeUnit.MILLISECONDS);
        requestBuilder.setConstraints(constraints);
        OneTimeWorkRequest request = requestBuilder.build();
        // This is the same unique name that the cancel branch uses; the field is set only on this
        // path.
        workName =
                SmartScanWorker.class.getName();
        // With ExistingWorkPolicy.KEEP, an unfinished request under this name stays and the new
        // one is dropped, so repeated calls do not push the run later.
        WorkManager
                .getInstance(appContext)
                .enqueueUniqueWork(
                workName,
                        ExistingWorkPolicy.KEEP,
                        request
                );
    }

    public String workName;

    /**
     * Calculate the delay for when the scan should run. The scan is scheduled to run between the
     * hours of 2 and 6 am
     *
     * @return The time difference between now and when the next scan should run.
     */
    private long getTimeOfDayDelay() {
        // Both calendars use the default time zone, so the window is in device-local time.
        Calendar now = Calendar.getInstance();

        Calendar next = Calendar.getInstance();
        // If current hour >= 2, then the next day at 02:00:00
        // if 0 <= current hour < 2, then the current day at 02:00:00
        int currentHour = next.get(Calendar.HOUR_OF_DAY);
        // At 23:30 the target is tomorrow at 02:00, a 2.5-hour base delay; at 01:15 it is today at
        // 02:00, a 45-minute base; at exactly 02:xx it moves to tomorrow.
        if (currentHour >= 2) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Seconds and milliseconds are not set, so the target keeps the current seconds.
        next.set(Calendar.HOUR_OF_DAY, 2);
        next.set(Calendar.MINUTE, 0);

        // Randomly add up to 4hrs to the scheduled time
        long randomMillis = (long) (new Random().nextInt(4 * 60 * 60 * 1000));

        // nextInt(14,400,000) adds 0 to 14,399,999 ms, so the run falls from 02:00 to just before
        // 06:00. For example, 01:15 plus a random 3,600,000 gives 6,300,000 ms, or 1 h 45 min.
        long delayMillis = next.getTimeInMillis() + randomMillis - now.getTimeInMillis();
        return delayMillis;
    }

    /**
     * Shows the upgrade scan notification when the scanner query returns no entries
     *
     * @param fsm the state machine
     */
    public static void runUpgradeScanIfNeeded(SmartScanFsm fsm) {
        // Queries the scanner's threat content URI and treats a missing or empty result as a sign
        // that a scan is due after an upgrade.
        ThreatScanner scanner = ThreatScanner.getInstance();
        // Only row presence matters, so a single column is requested.
        String[] projection = {"_id"};
        Cursor cursor = scanner.query(ThreatUris.threatUri, projection, null, null, null);
        // an empty result means the scan should run
        boolean isEmpty = !(cursor != null && cursor.moveToFirst());
        // The cursor is closed before the decision, so it is released on both paths.
        if (cursor != null) {
            cursor.close();
        }
        // If at least one row exists, nothing happens.
        if (!isEmpty) {
            return;
        }
        Logger.debug("SmartScanFsm",
                "About to run scan due to upgrade");
        // The only action taken is to post the upgrade notification; no scan is started from here.
        fsm.showNotification(R.string.log_malware_scan_ran_due_to_NMS_upgrade);
    }

}
