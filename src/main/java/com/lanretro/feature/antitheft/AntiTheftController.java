package com.lanretro.feature.antitheft;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.oxygenclient.RecipeCook;
import com.lanretro.feature.oxygenclient.TaskInfo;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The anti-theft feature's state and its commands: whether it is on, bound and fully set up, and
 * the lock, scream and wipe commands that the portal or the app sends it.
 */
public class AntiTheftController {

    private static final String TAG = "AntiTheftController";

    /**
     * What the entry row shows.
     */
    enum UIStatus {
        BOUND,
        BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED,
        BOUND_BUT_DEVICE_ADMIN_DISABLED,
        BOUND_BUT_LOCATION_SERVICE_DISABLED,
        BOUND_BUT_SMS_LOCK_ONLY,
        UNBOUND,
        UNBOUND_BUT_ALREADY_SIGNED_IN,
        DISABLED_BY_PSL,
        HIDDEN;

        /**
         * Bound to the account, whether or not all of anti-theft works.
         */
        boolean isBound() {
            return name().startsWith("BOUND");
        }
    }

    /**
     * The portal task type ids that AntiTheftTaskHandler turns into commands.
     */
    static final String[] PORTAL_TASK_TYPE_IDS = {
            "6825ce70-0429-4ef0-a6f8-489d11f22875", "9a858b29-9cf2-4c26-9c6a-6d2fe4ca945e",
            "a888a090-9690-4a21-a60f-33f10947a9fd", "2a4408f5-9529-41e1-9344-b343a95bab7d",
            "b90d2e75-2453-48a8-a1ba-cc5a0354ccf5", "59b2a38e-1006-4ad8-ac20-d5fe2a9a1787",
            "d5378fb4-67ea-48e1-9791-435e6bbf179e", "6c327f0e-f890-4d20-90ef-070ba6e9667f",
            "a91187b5-a939-4eae-8bf7-699498f8fd48", "892cbadb-5925-4b5e-b32a-3fbe1e7f99e5",
            "cdd347e6-8433-4ff4-a4ef-84a7c41a98d1", "3db58b14-af06-41aa-92d8-5742bca80bc9",
            "0926fcac-23af-4433-a74e-7260175419f0", "0f3c7b41-7d60-4346-8552-26e82d00b96f",
            "7d1a2a35-d46e-4bc1-a78a-d36a7cbf0df9", "bb53f91b-2f28-49dc-8f4a-bcd9c91dd0aa"};

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    final Context context;
    boolean active;
    final Map<CapabilityHandler, Command> pendingCommands = new HashMap<>();
    final AntiTheftServices.Broadcaster localBroadcaster;
    private final ActionCallback commandCallback = new CommandCallbackImpl(this);
    BroadcastReceiver passwordFailedReceiver;
    private BroadcastReceiver oxygenEventReceiver;
    Location lastLocation;
    Locate.LocationFlag lastLocationFlag;
    private BroadcastReceiver deviceAdminStateReceiver;
    private BroadcastReceiver featureConfigReceiver;
    private BroadcastReceiver lockMessageReceiver;
    private BroadcastReceiver passcodeResetReceiver;
    private BroadcastReceiver simStateReceiver;
    private AntiTheftTaskHandler taskHandler;

    AntiTheftController(Context context) {
        this.context = context;
        this.localBroadcaster = AntiTheftServices.getProvider().getBroadcaster(context);
    }

    /**
     * Starts listening for device admin changes and status requests. Calling it again does
     * nothing.
     */
    void start() {
        if (active) {
            return;
        }
        active = true;
        deviceAdminStateReceiver = new DeviceAdminStateReceiver(this);
        IntentFilter adminFilter = new IntentFilter();
        adminFilter.addAction(AntiTheftDeviceAdminListener.INTENT_ACTION_AT_DEVICE_ADMIN_ON);
        adminFilter.addAction(AntiTheftDeviceAdminListener.INTENT_ACTION_AT_DEVICE_ADMIN_OFF);
        AntiTheftServices.getBroadcastManager(context).registerReceiver(deviceAdminStateReceiver, adminFilter);

        featureConfigReceiver = new FeatureConfigReceiver(this);
        IntentFilter configFilter = new IntentFilter();
        configFilter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        configFilter.addAction("antitheft.intent.action.STATUS_UPDATE_REQUEST");
        AntiTheftServices.getBroadcastManager(context).registerReceiver(featureConfigReceiver, configFilter);
        registerSimReceivers();
        registerPortalTasks();
        SymLogger.debug(TAG, "started");
    }

    void stop() {
        if (!active) {
            return;
        }
        active = false;
        AntiTheftServices.getBroadcastManager(context).unregisterReceiver(deviceAdminStateReceiver);
        AntiTheftServices.getBroadcastManager(context).unregisterReceiver(featureConfigReceiver);
        if (passwordFailedReceiver != null) {
            AntiTheftServices.getBroadcastManager(context).unregisterReceiver(passwordFailedReceiver);
            passwordFailedReceiver = null;
        }
        deviceAdminStateReceiver = null;
        featureConfigReceiver = null;
        if (simStateReceiver != null) {
            context.unregisterReceiver(simStateReceiver);
            simStateReceiver = null;
        }
        if (taskHandler != null) {
            RecipeCook recipes = OxygenClient.getInstance().getComponents();
            for (String typeId : PORTAL_TASK_TYPE_IDS) {
                recipes.unregisterTask(typeId);
            }
            taskHandler = null;
        }
        pendingCommands.clear();
    }

    /**
     * The portal's commands come as recipe tasks in the account's data store: the task handler
     * takes every anti-theft task type.
     */
    private void registerPortalTasks() {
        taskHandler = new AntiTheftTaskHandler(context);
        RecipeCook recipes = OxygenClient.getInstance().getComponents();
        for (String typeId : PORTAL_TASK_TYPE_IDS) {
            recipes.registerTask(typeId, taskHandler);
        }
    }

    /**
     * Follows the device's binding to the account (OxygenClient's events): a bind starts the
     * controller, a failed one is explained, an unbind stops it.
     */
    void registerOxygenReceiver() {
        if (oxygenEventReceiver != null) {
            return;
        }
        oxygenEventReceiver = new OxygenEventReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("oxygenclient.intent.action.DEVICE_INIT_CAPACITY");
        filter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
        filter.addAction("oxygenclient.intent.action.DEVICE_BOUND_FAIL");
        filter.addAction("oxygenclient.intent.action.DEVICE_GETS_UNBOUND");
        AntiTheftServices.getBroadcastManager(context).registerReceiver(oxygenEventReceiver, filter);
    }

    void unregisterOxygenReceiver() {
        if (oxygenEventReceiver != null) {
            AntiTheftServices.getBroadcastManager(context).unregisterReceiver(oxygenEventReceiver);
            oxygenEventReceiver = null;
        }
    }

    /**
     * Watches the SIM so that a removed or changed SIM locks the device (when SIM lock is on).
     */
    void registerSimReceivers() {
        if (simStateReceiver != null) {
            return;
        }
        simStateReceiver = new SimStateReceiver(new SimChangeProcessor(context));
        context.registerReceiver(simStateReceiver, new IntentFilter(SimStateReceiver.ACTION_SIM_STATE_CHANGED),
                Context.RECEIVER_EXPORTED);
    }

    /**
     * The feature works for the user once the licence allows it and the user turned it on.
     */
    boolean isFeatureActive() {
        return AntiTheftServices.getStatusProvider(context).getStatus() == 0
                && AntiTheftServices.getSecurityState(context).isEnabled();
    }

    boolean isBound() {
        return AntiTheftServices.getSecurityState(context).isEnabled();
    }

    UIStatus getUIStatus() {
        int status = AntiTheftServices.getStatusProvider(context).getStatus();
        if (status == 2) {
            return UIStatus.HIDDEN;
        }
        if (status == 1) {
            return UIStatus.DISABLED_BY_PSL;
        }
        if (!isBound()) {
            return UIStatus.UNBOUND;
        }
        if (!AntiTheftServices.getProvider().getDeviceAdmin(context).isEnabled()) {
            return UIStatus.BOUND_BUT_DEVICE_ADMIN_DISABLED;
        }
        if (!PermissionUtils.hasAllPermissions(context, LOCATION_PERMISSIONS)) {
            return UIStatus.BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return UIStatus.BOUND_BUT_LOCATION_SERVICE_DISABLED;
        }
        return UIStatus.BOUND;
    }

    /**
     * Whether the device is bound to the account, whatever else the status says.
     */
    UIStatus getBindState() {
        return isBound() ? UIStatus.BOUND : UIStatus.UNBOUND;
    }

    static boolean hasLocationPermission(Context context) {
        return PermissionUtils.hasAllPermissions(context, LOCATION_PERMISSIONS);
    }

    static boolean isLocationEnabled(Context context) {
        return !AntiTheftServices.getProvider().isLocationDisabled(context);
    }

    /**
     * The lock screen's passcode is still the default one: the portal has not set one.
     */
    static boolean isDefaultPasscode() {
        AntiTheftController current = AntiTheftServices.getProvider().controller;
        return current != null && !RemoteWipePrefs.isUsingPortalPasscode(current.context, false);
    }

    /**
     * A permission the screens asked for was granted or refused: the status is read again.
     */
    void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        SymLogger.debug(TAG, "permission result " + requestCode + ": "
                + PermissionUtils.allGranted(grantResults));
        refreshState();
    }

    /**
     * Turns anti-theft on for this device, then asks for device admin if it is off.
     */
    void signIn(Activity activity) {
        new ActivationFlow(activity).start(activity);
    }

    /**
     * Tells the screens to read the status again.
     */
    void refreshState() {
        localBroadcaster.broadcast(new Intent("antitheft.intent.action.UI_SHOULD_CHANGE"));
    }

    /**
     * Records whether the device has a screen lock password.
     */
    void syncDevicePasswordState() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        RemoteWipePrefs.setDeviceHasPassword(context, keyguardManager.isDeviceSecure());
    }

    /**
     * Device admin was turned on or off while anti-theft is on: the screens are refreshed, and
     * turning it off warns the user that lock and wipe no longer work.
     */
    void pushInitialAdminState(boolean enabled) {
        refreshState();
        if (!enabled && isFeatureActive()) {
            Intent warning = new Intent(context, DeviceAdminDisabledWarningDialog.class);
            warning.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(warning);
        }
    }

    /**
     * Runs a command; false when the feature is off or the command has no handler.
     */
    boolean execute(Command command) {
        return executeCommand(command);
    }

    boolean executeCommand(Command command) {
        if (!isFeatureActive()) {
            SymLogger.debug(TAG, "Anti-theft is off, command dropped: " + command.getCommandType());
            return false;
        }
        CapabilityHandler handler = createHandler(command);
        if (handler == null) {
            SymLogger.error(TAG, "No handler for command " + command.getCommandType());
            return false;
        }
        pendingCommands.put(handler, command);
        handler.execute(commandCallback);
        return true;
    }

    CapabilityHandler createHandler(Command command) {
        switch (command.getCommandType()) {
            case SCREAM:
                return new ScreamPlayer(context);
            case WIPE:
                return new WipeCommandHandler(context);
            case LOCK:
                return new LockCommandHandler(this, (String) command.getPayload());
            case LOCATE:
                return new Locate(context);
            case SNEAK_PEEK:
                return AntiTheftServices.getInstance().getCameraShot(context);
            case RESET_PASSCODE:
                return new ResetPasscodeTask(context);
            case CAN_LOCK:
            case CAN_WIPE:
            case CAN_LOCATE:
            case CAN_RESET_PASSWORD:
            case CAN_SNEAK_PEEK:
            case UPDATE_SETTINGS:
                return new CapabilityCheck(this, command.getCommandType());
            default:
                return null;
        }
    }

    boolean isLocked() {
        return lockMessageReceiver != null;
    }

    void lockDevice() {
        lockDevice(null);
    }

    /**
     * Locks the screen through device admin; each time the screen comes on again the lock
     * message is shown over the keyguard, until the user unlocks the device.
     */
    void lockDevice(String lockMessage) {
        if (lockMessageReceiver == null) {
            lockMessageReceiver = new LockMessageReceiver(this, lockMessage);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            context.registerReceiver(lockMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            passcodeResetReceiver = new PasscodeResetReceiver(this);
            context.registerReceiver(passcodeResetReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT),
                    Context.RECEIVER_NOT_EXPORTED);
        }
        RemoteWipePrefs.setLockedReason(context, lockMessage);
        AntiTheftServices.getProvider().getDeviceAdmin(context).lockNow();
        if (!RemoteWipePrefs.isPhoneLocked(context)) {
            RemoteWipePrefs.setPhoneLocked(context, true);
        }
    }

    /**
     * Locate found the device: the location is the answer of its command.
     */
    void onLocation(Locate locate, Location location) {
        Command command = pendingCommands.get(locate);
        if (command != null) {
            command.setPayload(location);
        }
    }

    /**
     * Keeps the last location found and sends it to the account's data store (the fix, its time
     * in UTC milliseconds and how it was found), with why it was sent.
     */
    void saveLocation(Location location, Locate.LocationFlag flag) {
        if (location == null) {
            return;
        }
        lastLocation = location;
        lastLocationFlag = flag;
        SymLogger.info(TAG, "Location saved (" + flag + "): " + location.getLatitude() + ", "
                + location.getLongitude());
        Pinpoint$CaptureData data = Pinpoint$CaptureData.newBuilder()
                .setTimestamp(String.valueOf(location.getTime()))
                .setLocation(Pinpoint$CaptureLocation.newBuilder()
                        .setLongitude((float) location.getLongitude())
                        .setLatitude((float) location.getLatitude())
                        .setMethod(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                                ? Pinpoint$LocationMethod.eMethod_GPS : Pinpoint$LocationMethod.eMethod_Unknown)
                        .build())
                .build();
        OxygenClient.getInstance().getAccountsStatus()
                .setBinary("/24/Features/Locate", "Location", data.toByteArray())
                .setInt("/24/Features/Locate", "Flag", flag.getLocationFlag())
                .commit();
    }

    /**
     * The portal locked the device: the lock stays until the user unlocks it.
     */
    void startLockRecipe(TaskInfo taskInfo) {
        SymLogger.info(TAG, "Device locked for the portal task "
                + (taskInfo == null ? null : taskInfo.getTask().getInstanceId()));
    }

    /**
     * After a sneak peek command, each failed unlock attempt takes a photo too.
     */
    void activateSneakPeek() {
        if (passwordFailedReceiver != null) {
            return;
        }
        passwordFailedReceiver = new PasswordFailedReceiver(this);
        AntiTheftServices.getBroadcastManager(context).registerReceiver(passwordFailedReceiver,
                new IntentFilter(AntiTheftDeviceAdminListener.INTENT_ACTION_AT_PASSWORD_FAILED));
    }

    /**
     * The device is unlocked (by the user, or by a passcode reset from the portal).
     */
    void unlockDevice(boolean fromPortal) {
        SymLogger.info(TAG, "Unlock device, from portal: " + fromPortal);
        recordUnlockAttempt();
    }

    /**
     * The device was bound anew: it names the tasks it takes, and the settings the portal set are
     * back to their defaults.
     */
    void resetSettings() {
        // the device tells the portal which anti-theft tasks it takes
        for (String typeId : PORTAL_TASK_TYPE_IDS) {
            RecipeCook.markTaskSupported(typeId);
        }
        RemoteWipePrefs.setUsingPortalPasscode(context, false);
        RemoteWipePrefs.setLongTimeLostMode(context, false);
    }

    /**
     * The device left the account: the locations kept for it are forgotten.
     */
    void resetLocationState() {
        lastLocation = null;
        lastLocationFlag = null;
        RemoteWipePrefs.setLastLocateTime(context, 0L);
        RemoteWipePrefs.setBatteryDeadDate(context, "");
    }

    /**
     * The user unlocked the device: the lock message is no longer shown.
     */
    void recordUnlockAttempt() {
        if (lockMessageReceiver != null) {
            context.unregisterReceiver(lockMessageReceiver);
            lockMessageReceiver = null;
            context.unregisterReceiver(passcodeResetReceiver);
            passcodeResetReceiver = null;
        }
        if (RemoteWipePrefs.isPhoneLocked(context)) {
            RemoteWipePrefs.setPhoneLocked(context, false);
        }
    }
}
