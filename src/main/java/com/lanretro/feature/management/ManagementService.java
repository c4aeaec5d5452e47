/*
 * Runs as a started Android service that receives intents tagged with management actions and
 * routes each one to a handler. The handlers feed threat, device, hardware, license-update and
 * phishing data into a StateManager and an EndpointManager, and schedule the threat alarm.
 * onStartCommand records every startId, and dispatchIntent runs the matching handler
 * synchronously. finishStartId then drops that id and calls stopSelf with the newest id once no
 * ids remain. Both managers are built lazily and cached, with their backend chosen from whether
 * OxygenClient is bound or beachhead local data exists. The ThreatStore built in onCreate is
 * shared by all handlers.
 */
package com.lanretro.feature.management;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import com.lanretro.feature.management.threat.ManagementEventHandler;
import com.lanretro.feature.management.threat.ThreatStore;
import com.lanretro.feature.management.beachhead.BHEndPointLogic;
import com.lanretro.feature.management.beachhead.BeachheadEndpoint;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.feature.psl.LicenseStatus;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.mobilesecurity.management.threatstate.MalwareEntity;
import com.lanretro.mobilesecurity.ping.TelemetryPing;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

public class ManagementService extends Service {
    private static final String TAG = "ManagementService";

    /**
     * Null until the first getStateManager call, and set back to null by clearLocalData so the
     * next access chooses its backend again.
     */
    StateManager stateManager = null;
    /**
     * Lazily built by getEndpointManager and nulled by clearLocalData, like stateManager.
     */
    EndpointManager endpointManager = null;
    private ThreatStore threatStore;
    /**
     * Holds the ids handed to onStartCommand that have not yet reached finishStartId; the service
     * may stop only when this list is empty.
     */
    private List<Integer> startIds; // records the start ids still being handled
    /**
     * Kept because stopSelf(int) only stops the service when given the most recent start id, so
     * stopping with an older id would be ignored.
     */
    private int lastStartId = 0; // record the last startId from intent start, use to stop service

    /**
     * Built at field initialisation, so it already exists when onCreate passes it to the
     * ThreatStore constructor.
     */
    private ManagementEventHandler eventListener = new EventListener(this);


    /**
     * Picks the backend once, in priority order: a bound OxygenClient, then a BeachheadEndpoint
     * when beachhead local data exists, then the no-argument StateManager. The result is cached,
     * so a later bind does not switch backends until clearLocalData nulls the field.
     */
    final StateManager getStateManager() {
        if (stateManager != null) {
            return stateManager;
        }

        if (OxygenClient.getInstance().isBound()) {
            stateManager = new StateManager(OxygenClient.getInstance());
        }
        else if (BHEndPointLogic.hasLocalData(this)) {
            stateManager = new StateManager(new BeachheadEndpoint(this));
        }
        else {
            stateManager = new StateManager();
        }

        return stateManager;
    }

    /**
     * Same lazy caching as getStateManager, but there is no OxygenClient branch. A
     * BeachheadEndpoint is used only when beachhead local data exists; otherwise the default
     * EndpointManager is built.
     */
    final EndpointManager getEndpointManager() {
        if (endpointManager != null) {
            return endpointManager;
        }

        if (BHEndPointLogic.hasLocalData(this)) {
            endpointManager = new EndpointManager(new BeachheadEndpoint(this));
        }
        else {
            endpointManager = new EndpointManager();
        }

        return endpointManager;
    }

    /**
     * Must run before the matching finishStartId, which onStartCommand guarantees by calling it
     * first.
     */
    private void recordStartId(int startId) {
        lastStartId = startId;
        startIds.add(startId);
    }

    /**
     * The cast to Integer makes remove match by value; remove(int) would treat the id as a list
     * index. For example, with ids [3, 4], finishing 3 leaves [4] and nothing stops, while
     * finishing 4 empties the list and calls stopSelf(4).
     */
    private void finishStartId(int startId) {
        if (startIds.contains((startId))) {
            startIds.remove((Integer) startId);
        }

        if (startIds.isEmpty()) {
            Logger.debug(TAG, "stop management sevice!");
            stopSelf(lastStartId);
        }
    }

    /**
     * Returns true when the license is premium, trial or free. Any other status makes
     * dispatchIntent skip every action.
     */
    private static boolean isManagementEnabled() {
        AppContextProvider contextProvider = new AppContextProvider();
        LicenseStatus licenseStatus =
            contextProvider.getLicenseManager().getLicenseStatus();
        return (licenseStatus.isPremium() || licenseStatus.isTrial() || licenseStatus.isFree());
    }

    @Override
    public void onCreate() {
        Logger.debug(TAG, "onCreate");
        super.onCreate();

        Context context = getApplicationContext();
        threatStore = new ThreatStore(context, eventListener);
        startIds = new ArrayList<Integer>();
        lastStartId = 0;

    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        recordStartId(startId);
        if (intent != null) {
            dispatchIntent(intent, startId);
        } else {
            // no intent to handle, try to stop service
            finishStartId(startId);
        }
        return START_STICKY;
    }

    /**
     * The license check comes first, so no handler runs while management is disabled. The two
     * bind-completed handlers receive the startId and finish it themselves. Every other action,
     * including an unknown one that matches no branch, is finished once after its handler returns.
     */
    private void dispatchIntent(Intent intent, int startId){
        final String action = intent.getAction();
        Logger.debug(TAG, "handle intent. action: " + action);

        if(!isManagementEnabled()) {
            Logger.info(TAG, "no need to handle management intent base on license");
            finishStartId(startId);
        } else if ("management.intent.action.OXYGEN_BIND_COMPLETED".equals(action)) {
            handleOxygenBindCompleted(intent, startId);
        } else if ("management.intent.action.MDR_BIND_COMPLETED".equals(action)) {
            handleMdrBindCompleted(intent, startId);
        } else {
            final Context context = getApplicationContext();

            if ("management.intent.action.APP_STARTED".equals(action)) {
                handleAppStarted(intent);

            } else if ("management.intent.action.DAILY_ALARM_COME_IN".equals(
                action)) {
                handleDailyAlarm(intent);

            } else if ("management.intent.action.DEVICE_SCAN_FINISHED".equals(
                action)) {
                handleDeviceScanCompleted(intent);

            } else if ("management.intent.action.MALWARE_FOUND".equals(action)) {
                handleMalwareFound(intent);

            } else if ("management.intent.action.LU_COMPLETED".equals(action)) {
                handleLuCompleted(intent);

            } else if ("management.intent.action.FORWARD_SYSTEM_INTENT".equals(
                action)) {
                handleSystemIntent(intent);

            } else if ("management.intent.action.UPDATE_THREAT_STATE".equals(
                action)) {
                // Pushes the threats currently held in ThreatStore to the state manager.
                List<MalwareEntity> threats = threatStore.getThreats();
                getStateManager().updateThreatState(threats);

            } else if ("management.intent.action.UPDATE_DEVICE_STATE".equals(
                action)) {
                // The device state is reset before it is rebuilt from the context, as the other
                // full refreshes do.
                getStateManager().resetDeviceState();
                getStateManager().updateDeviceState(context);

            } else if ("management.intent.action.LOAD_COMMAND_URL".equals(action)) {
                handleLoadCommandUrl(intent);

            } else if ("management.intent.action.RELOAD_COMMAND_URL".equals(action)) {
                handleReloadCommandUrl(intent);

            } else if ("management.intent.action.CLEAR_MANAGEMENT_DATA".equals(action)) {
                clearLocalData();

            } else if ("management.intent.action.HARDWARE_IDS_COLLECTED".equals(
                action)) {
                handleHardwareIdsCollected(intent);

            } else if ("management.intent.action.SYSTEM_INFO_COLLECTED".equals(
                action)) {
                handleSystemInfoCollected(intent);

            } else if ("management.intent.action.PHISHING_WEBSITE_DETECTED".equals(
                action)) {
                handlePhishingWebsiteDetected(intent);

            }
            finishStartId(startId);
        }
    }

    /**
     * The order is: notify both managers, collect device info and register the service, then reset
     * device state before pushing threats and device state. A telemetry ping is sent only when
     * loading a pending command returns true.
     */
    private void handleAppStarted(Intent intent) {
        Context context = getApplicationContext();
        Logger.debug(TAG, "handleAppStarted");

        getStateManager().onAppStarted();
        getEndpointManager().onAppStarted();

        CollectorPrefs.collectDeviceInfo(getApplicationContext());
        ServiceRegistry.getInstance().register(this);

        List<MalwareEntity> threats = threatStore.getThreats();
        getStateManager().resetDeviceState();
        getStateManager().updateThreatState(threats);
        getStateManager().updateDeviceState(context);

        CommandWebBridge bridge = new CommandWebBridge(this);
        if (bridge.loadPendingCommand()) {
            TelemetryPing.sendPing(context);
        }
    }

    private void handleDailyAlarm(Intent intent) {
        Logger.debug(TAG, "handleDialyAlarm");
        getEndpointManager().onDailyAlarm();
    }

    /**
     * The retry period is reset before submitting, so a newly supplied command URL starts a fresh
     * retry cycle. A missing extra gives null, which is passed to submitCommand as is.
     */
    private void handleLoadCommandUrl(Intent intent) {
        Logger.debug(TAG, "handleLoadCommandUrl");
        final String commandUrl = intent.getStringExtra(
            "management.intent.extra.COMMAND_URL");
        final String authToken = intent.getStringExtra(
            "management.intent.extra.AUTH_TOKEN");

        CommandWebBridge bridge = new CommandWebBridge(this);
        bridge.resetRetryPeriod();
        bridge.submitCommand(commandUrl, authToken);
    }

    /**
     * Unlike handleLoadCommandUrl, this keeps the current retry period and only retries the stored
     * pending command.
     */
    private void handleReloadCommandUrl(Intent intent) {
        Logger.debug(TAG, "handleReloadCommandUrl");
        CommandWebBridge bridge = new CommandWebBridge(this);
        bridge.loadPendingCommand();
    }

    /**
     * Does a full state refresh: device state reset, threats, device state, and LU components
     * taken from the ThreatScanner registered components. Then it finishes this startId itself.
     */
    private void handleOxygenBindCompleted(Intent intent, int startId) {
        Logger.debug(TAG, "handleOxygenBindCompleted");
        final Context context = getApplicationContext();

        List<MalwareEntity> threats = threatStore.getThreats();
        getStateManager().resetDeviceState();
        getStateManager().updateThreatState(threats);
        getStateManager().updateDeviceState(context);
        getStateManager().updateLuComponents(toComponentList(ThreatScanner.getInstance().getRegisteredComponents()));

        finishStartId(startId);
    }

    /**
     * Registers the service and refreshes threats and LU components, but leaves device state
     * untouched.
     */
    private void handleMdrBindCompleted(Intent intent, int startId) {
        Logger.debug(TAG, "handleMdrBindCompleted");
        ServiceRegistry.getInstance().register(this);

        final Context context = getApplicationContext();
        List<MalwareEntity> threats = threatStore.getThreats();
        getStateManager().updateThreatState(threats);
        getStateManager().updateLuComponents(toComponentList(ThreatScanner.getInstance().getRegisteredComponents()));

        finishStartId(startId);
        CollectorPrefs.collectDeviceInfo(getApplicationContext());
    }

    /**
     * Converts each registration map into an LuComponent, keeping the deque's iteration order.
     * Long.parseLong throws NumberFormatException for a null or non-numeric value, so a missing or
     * bad sequence number becomes 0. For example, "42" gives 42 and "abc" gives 0.
     */
    private ArrayList<LuComponent> toComponentList(
            Deque<HashMap<String, String>> componentList) {
        ArrayList<LuComponent> ret = new ArrayList<LuComponent>();

        long sequenceNo = 0;
        for (HashMap<String, String> componentMap : componentList) {
            LuComponent component = new LuComponent();
            component.setLanguage(componentMap.get(
                "lu.registration.component_product_language"));

            component.setProductId(componentMap.get("lu.registration.component_product_id"));
            component.setProductName(componentMap.get("lu.registration.component_product_name"));
            component.setProductVersion(componentMap.get(
                "lu.registration.component_product_version"));

            try {
                sequenceNo = Long.parseLong(
                    componentMap.get("lu.registration.component_sequence_number"));
            }
            catch (NumberFormatException e) {
                sequenceNo = 0;
                Logger.error(TAG, "Invalid sequence number" + sequenceNo);
            }

            component.setSequenceNumber(sequenceNo);
            ret.add(component);
        }

        return ret;
    }

    /**
     * The extra is cast to HashMap without checking; if it is absent, getSerializableExtra returns
     * null and that null is passed on.
     */
    private void handleHardwareIdsCollected(Intent intent) {
        Logger.debug(TAG, "handleHardwareIdsCollected");
        @SuppressWarnings("unchecked")
        final HashMap<String, String> data =
            (HashMap<String, String>) intent.getSerializableExtra(
                "management.intent.extra.HARDWARE_IDS");

        getStateManager().onHardwareIdsCollected(data);
    }

    /**
     * Same unchecked extraction as the hardware ids; a missing extra reaches onSystemInfoCollected
     * as null.
     */
    private void handleSystemInfoCollected(Intent intent) {
        Logger.debug(TAG, "handleSystemInfoCollected");
        final Context context = getApplicationContext();
        @SuppressWarnings("unchecked")
        final HashMap<String, String> data =
            (HashMap<String, String>) intent.getSerializableExtra(
                "management.intent.extra.SYSTEM_INFO");

        getStateManager().onSystemInfoCollected(data);
    }

    /**
     * Missing string extras arrive as null, and a missing detection time arrives as 0.
     */
    private void handlePhishingWebsiteDetected(Intent intent) {
        Logger.debug(TAG, "handlePhishingWebsiteDetected");

        final String browserPkgName = intent.getStringExtra(
            "management.intent.extra.BROWSER_PKG_NAME");
        final String blockedUrl = intent.getStringExtra(
            "management.intent.extra.BLOCKED_URL");
        long detectedTime = intent.getLongExtra(
            "management.intent.extra.DETECTED_TIME", 0);

        getEndpointManager().sendPhishingDetected(browserPkgName, blockedUrl, detectedTime);
    }

    /**
     * Cancels the threat alarm, then clears collector prefs, threats, command server data and the
     * hidden bridge, and resets static state. Both managers are nulled so the next getter chooses
     * its backend again after the beachhead data and service registry are cleared.
     */
    private void clearLocalData() {
        Logger.debug(TAG, "clean management local data!");
        cancelThreatAlarm();
        CollectorPrefs.clear(getApplicationContext());
        threatStore.clear();
        CommandServerStore.clear(getApplicationContext());
        CommandWebBridge.closeHiddenBridge();

        StaticStateReset.reset();
        stateManager = null;
        endpointManager = null;

        BeachheadEndpoint beach = new BeachheadEndpoint(this);
        beach.clear();
        ServiceRegistry.getInstance().reset();
    }

    /**
     * All four extras must be present, or nothing is sent. The arrays are read in parallel, so
     * index i of each describes one component.
     */
    private void handleLuCompleted(Intent intent) {
        Logger.debug(TAG, "handleLUCompleted");

        if (!intent.hasExtra("threatScanner.intent.extra.LU_PRODUCT") ||
            !intent.hasExtra("threatScanner.intent.extra.LU_LANGUAGE") ||
            !intent.hasExtra("threatScanner.intent.extra.LU_VERSION") ||
            !intent.hasExtra("threatScanner.intent.extra.LU_SEQUENCENO")) {
            Logger.error(TAG, "LU completed missing info");
            return;
        }

        String[] luProducts =
            intent.getStringArrayExtra("threatScanner.intent.extra.LU_PRODUCT");
        String[] luLanguages =
            intent.getStringArrayExtra("threatScanner.intent.extra.LU_LANGUAGE");
        String[] luVersions =
            intent.getStringArrayExtra("threatScanner.intent.extra.LU_VERSION");
        long[] luSeqNums =
            intent.getLongArrayExtra("threatScanner.intent.extra.LU_SEQUENCENO");

        List<LuComponent> componentList = new ArrayList<LuComponent>();

        // Only products accepted by ComponentFilter.isManaged are kept, and the product id is also
        // used as the name. For example, with products [A, B] where only B is managed, the list
        // holds one component built from index 1 of every array.
        for (int i = 0; i < luProducts.length; i++) {
            if (ComponentFilter.isManaged(luProducts[i])) {
                LuComponent com = new LuComponent();
                com.setProductId(luProducts[i]);
                com.setProductName(luProducts[i]);

                com.setLanguage(luLanguages[i]);
                com.setProductVersion(luVersions[i]);
                com.setSequenceNumber(luSeqNums[i]);
                componentList.add(com);
            }
        }

        // The event is sent and the state updated only when at least one managed component was
        // found.
        if (componentList.size() <= 0) {
            // no installed lu component is supported by management, skip
            Logger.debug(TAG, "No managed lu component be updated!");
        }
        else {
            Logger.debug(TAG, "send LU complete Event");
            getEndpointManager().sendLuCompleted(componentList);
            getStateManager().updateLuComponents(componentList);
        }
    }

    /**
     * Unwraps the forwarded system intent from the extra. Only package-removed and
     * package-replaced actions are acted on; any other action is ignored.
     */
    private void handleSystemIntent(Intent intent) {
        Logger.debug(TAG, "handleSystemIntent");

        if(!intent.hasExtra("management.intent.extra.SYSTEM_INTENT")){
            Logger.error(TAG, "system intent is missing in extra");
            return;
        }

        Intent sysIntent =
            (Intent)intent.getParcelableExtra("management.intent.extra.SYSTEM_INTENT");
        final String sysAction = sysIntent.getAction();

        if (Intent.ACTION_PACKAGE_REMOVED.equals(sysAction)) {
              handlePackageRemoved(sysIntent);

          } else if (Intent.ACTION_PACKAGE_REPLACED.equals(sysAction)) {
              handlePackageReplaced(sysIntent);
          }
    }

    /**
     * A missing status is rejected before reading, so the -1 default is not reached through this
     * path. Only status 0 tells ThreatStore that the scan finished.
     */
    private void handleDeviceScanCompleted(Intent intent) {
        Logger.debug(TAG, "handleDeviceScanCompleted");
        if (!intent.hasExtra("management.intent.extra.SCAN_STATUS")) {
            Logger.error(TAG, "device scan finished without scan status");
            return;
        }

        int status = intent.getIntExtra(
            "management.intent.extra.SCAN_STATUS", -1);
        if (status != 0) {
            Logger.debug(TAG,
                "device scan finished with error status" + status);
            return;
        }

        threatStore.onDeviceScanFinished();
    }

    /**
     * All three extras are required. A malware id is added only when it is flagged malicious and
     * belongs to a non-system app; otherwise the flags are just logged.
     */
    private void handleMalwareFound(Intent intent) {
        Logger.debug(TAG, "handleMalwareFound");

        if (!intent.hasExtra("management.intent.extra.MALWARE_ID")) {
            Logger.error(TAG, "malware found but no malware id received!");
            return;
        }

        if (!intent.hasExtra("management.intent.extra.IS_MALICIOUS")) {
            Logger.error(TAG, "malware found but no is_malicious received!");
            return;
        }

        if (!intent.hasExtra("management.intent.extra.IS_NON_SYSTEM_APP")) {
            Logger.error(TAG,
                "malware found but no is_non_system_app received!");
            return;
        }

        int malwareId = intent.getIntExtra(
            "management.intent.extra.MALWARE_ID", 0);
        boolean shouldTrackMalware =
            intent.getBooleanExtra("management.intent.extra.IS_MALICIOUS", false);
        boolean isNonSystemApp =
            intent.getBooleanExtra("management.intent.extra.IS_NON_SYSTEM_APP", false);

        if (!shouldTrackMalware || !isNonSystemApp) {
            Logger.debug(TAG,
                "App malicious status: " +
                    shouldTrackMalware +
                    ", Non system app status: " +
                    isNonSystemApp);
            return;
        }

        threatStore.addMalware(malwareId);
    }

    /**
     * The data string of a package broadcast has the form "package:<name>". For example,
     * "package:com.example.app" yields "com.example.app", which is removed from ThreatStore.
     */
    private void handlePackageRemoved(Intent intent) {
        Logger.debug(TAG, "handlePackageRemoved");
        String dataString = intent.getDataString();
        if (dataString == null) {
            Logger.error(TAG, "data string is null in handlePackageRemoved");
            return;
        } else if (!dataString.startsWith("package:")) {
            Logger.error(TAG, "invalid removed app package name received! : " +
                dataString);
            return;
        }

        String packageName = dataString.substring("package:".length());
        threatStore.removePackage(packageName);
    }

    /**
     * A null or malformed data string is ignored without logging, unlike in handlePackageRemoved.
     */
    private void handlePackageReplaced(Intent intent) {
        Logger.debug(TAG, "handlePackageReplaced");

        String dataString = intent.getDataString();
        if (dataString == null || !dataString.startsWith("package:")) {
            return;
        }

        String packageName = dataString.substring("package:".length());

        // if our own package was replaced, reset endpoint manager and state manager
        if (getApplicationContext().getPackageName()
            .equalsIgnoreCase(packageName)) {
            Logger.debug(TAG, "my package replaced");
            getEndpointManager().reset();
            getStateManager().reset();
        }
    }

    /**
     * Reads the threat update period in milliseconds from the "ManagementState" preferences; the
     * default 300000 is five minutes.
     */
    private long getThreatUpdatePeriod() {
        SharedPreferences sp = getSharedPreferences("ManagementState", Context.MODE_PRIVATE);
        return sp.getLong(
            "ThreatUpdatePeriod", 300000L);
    }

    final void rescheduleMalwareAlarm() {
        Logger.debug(TAG,"malware found reschedule alarm");

        Context context = getApplicationContext();

        Intent intent = CollectorPrefs.getThreatAlarmIntent(context);
        Logger.debug(TAG,"malware found, prepare alarm");
        PendingIntent sender;
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. Only then is a
        // one-shot wakeup alarm set one period ahead, so repeated finds do not push it back. For
        // example, a find at time t sets the alarm for t + 300000 ms, and a second find at t +
        // 1000 leaves it at t + 300000.
        sender = PendingIntent.getService(context,
            0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender == null) {
            sender = PendingIntent.getService(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am;
            am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            long interval = getThreatUpdatePeriod();
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval,
                sender);
        } else {
            Logger.debug(TAG,"malware found alarm already exist");
        }
    }

    /**
     * Always sets the alarm. Because AlarmManager.set with an equal PendingIntent replaces the
     * earlier alarm, a removal at t + 1000 moves the alarm to t + 301000 ms.
     */
    final void rescheduleAlarmAfterRemoval() {
        Logger.debug(TAG, "malware removed reschedule alarm");

        Context context = getApplicationContext();
        Intent intent = CollectorPrefs.getThreatAlarmIntent(context);
        PendingIntent sender = PendingIntent.getService(context,
            0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        long interval = getThreatUpdatePeriod();
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + interval,
            sender);
    }

    /**
     * Builds a PendingIntent with the same request code 0 and the same alarm intent, so
     * AlarmManager.cancel matches the alarm set by the reschedule methods.
     */
    private void cancelThreatAlarm() {
        Logger.debug(TAG, "cancel threat alarm");

        Context context = getApplicationContext();
        Intent intent = CollectorPrefs.getThreatAlarmIntent(context);

        PendingIntent sender = PendingIntent.getService(context,
            0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        am.cancel(sender);
    }
}
