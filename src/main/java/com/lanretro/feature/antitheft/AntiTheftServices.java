package com.lanretro.feature.antitheft;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.lanretro.accessibilityhelper.AccessibilityHelper;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.rpc.RpcClient;
import com.lanretro.rpc.RpcClientBuilder;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.LocationFinder;

/**
 * Hands the anti-theft classes the controller, the feature and the device's services they work
 * with. One instance serves every caller; getProvider, getInstance and init all return it.
 */
public class AntiTheftServices {

    static final String CHANNEL_ID = "antitheft_channel";
    private static final String KEY_ENABLED = "antitheft_enabled";

    private static AntiTheftServices instance;
    AntiTheftController controller;

    static synchronized AntiTheftServices getProvider() {
        if (instance == null) {
            instance = new AntiTheftServices();
        }
        return instance;
    }

    static AntiTheftServices getInstance() {
        return getProvider();
    }

    static AntiTheftServices init() {
        return getProvider();
    }

    synchronized AntiTheftController getController(Context context) {
        if (controller == null) {
            controller = new AntiTheftController(context.getApplicationContext());
        }
        return controller;
    }

    AntiTheftController getAntiTheftController(Context context) {
        return getController(context);
    }

    AntiTheftFeature getFeature(Context context) {
        return App.fromContext(context).getFeature(AntiTheftFeature.class);
    }

    AntiTheftFeature getFeatureConfig(Context context) {
        return getFeature(context);
    }

    CheckResult getDeviceState(Context context) {
        return getStatusProvider(context);
    }

    TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    PermissionUtils getPermissionUtils() {
        return new PermissionUtils();
    }

    Telemetry getTelemetry() {
        return new Telemetry();
    }

    MediaPlayer createMediaPlayer() {
        return new MediaPlayer();
    }

    /**
     * A client of an RPC service of this app (locate holds the foreground service through one).
     */
    RpcClient connectRpc(Context context, Intent service) {
        return new RpcClientBuilder(context).setIntent(service).build();
    }

    LocationFinder getLocationFinder(Context context) {
        return new LocationFinder(context);
    }

    /**
     * True when the user turned location off in the system settings.
     */
    boolean isLocationDisabled(Context context) {
        return Locate.isLocationOff(context, Build.VERSION.SDK_INT);
    }

    /**
     * Tells the screens to read the status again (once the controller exists).
     */
    void refreshState() {
        AntiTheftController current;
        synchronized (this) {
            current = controller;
        }
        if (current != null) {
            current.refreshState();
        }
    }

    CameraShot getCameraShot(Context context) {
        return new CameraShot(context.getApplicationContext());
    }

    /**
     * The licence's verdict on the feature: 0 available, 1 disabled (the user is sent to the
     * purchase page), 2 hidden.
     */
    static CheckResult getStatusProvider(Context context) {
        return App.fromContext(context).getFeature(AntiTheftFeature.class)
                .getFeatureStatus("antitheft_license_id");
    }

    static LocalBroadcastManager getBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    static ChannelManager getChannelManager(Context context) {
        return new ChannelManager(context);
    }

    static SecurityState getSecurityState(Context context) {
        return new SecurityState(context);
    }

    Broadcaster getBroadcaster(Context context) {
        return new Broadcaster(context);
    }

    LocalStore getLocalStore(Context context) {
        return new LocalStore(context);
    }

    DeviceAdmin getDeviceAdmin(Context context) {
        return new DeviceAdmin(context);
    }

    DeviceAdminHelper getDeviceAdminHelper(Context context) {
        return new DeviceAdminHelper(context);
    }

    Tracker getTracker() {
        return new Tracker();
    }

    LocalBroadcastManager getLocalBroadcaster(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    static WipeController getWipeController(Context context) {
        return new WipeController(context);
    }

    SimCommandService getSimCommandService(Context context) {
        return new SimCommandService(context);
    }

    RestartHelper getRestartHelper(Context context) {
        return new RestartHelper(context);
    }

    static SimInfo getSimInfo() {
        return new SimInfo();
    }

    /**
     * From Android O the SIM lock needs the app's accessibility service: true when the user has
     * turned it on for the package.
     */
    boolean isPackageEnabled(Context context, String packageName) {
        return AccessibilityHelper.isAccessibilityServiceEnabled(context, packageName);
    }

    /**
     * The security wipe: it can run once the app is device admin; turning it on while it is not
     * leaves device admin required.
     */
    static final class WipeController {
        private final DeviceAdmin deviceAdmin;

        WipeController(Context context) {
            deviceAdmin = new DeviceAdmin(context);
        }

        boolean isEnabled() {
            return deviceAdmin.isEnabled();
        }

        void setEnabled(boolean enabled) {
            deviceAdmin.setRequired(enabled && !deviceAdmin.isEnabled());
        }
    }

    /**
     * Starts anti-theft's listeners again (device admin, SIM, portal tasks) through its controller;
     * starting a running controller does nothing.
     */
    static final class RestartHelper {
        private final Context context;

        RestartHelper(Context context) {
            this.context = context;
        }

        void restartServices() {
            getProvider().getController(context).start();
        }
    }

    /**
     * The SIM commands (lock on a SIM change): applying them records the SIM now in the device as
     * the valid one, so that only a later change locks.
     */
    static final class SimCommandService {
        private final Context context;

        SimCommandService(Context context) {
            this.context = context;
        }

        void apply() {
            new SimChangeProcessor(context).refreshIccid();
        }
    }

    /**
     * What the main screen's summary says of the SIM: its operator's name, or that there is none.
     */
    static final class SimInfo {
        String getSimSummary(Context context) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return context.getString(AntiTheftStrings.noSimSummary);
            }
            return telephonyManager.getSimOperatorName();
        }
    }

    /**
     * The anti-theft notification channel.
     */
    static final class ChannelManager {
        private final NotificationManager notificationManager;
        private final Context context;

        ChannelManager(Context context) {
            this.context = context;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        void createChannels() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(AntiTheftStrings.activityTitle), NotificationManager.IMPORTANCE_HIGH));
            }
        }

        void refreshChannels() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                createChannels();
            }
        }

        void deleteChannels() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(CHANNEL_ID);
            }
        }
    }

    /**
     * Whether the user has turned anti-theft on (kept in the RemoteWipeAndLock preferences).
     */
    static final class SecurityState {
        private final Context context;

        SecurityState(Context context) {
            this.context = context;
        }

        boolean isEnabled() {
            return RemoteWipePrefs.getBoolean(context, KEY_ENABLED);
        }

        void setEnabled(boolean enabled) {
            RemoteWipePrefs.setBoolean(context, KEY_ENABLED, enabled);
        }
    }

    /**
     * Sends anti-theft events inside the app.
     */
    static final class Broadcaster {
        private final LocalBroadcastManager manager;

        Broadcaster(Context context) {
            manager = LocalBroadcastManager.getInstance(context);
        }

        boolean broadcast(Intent intent) {
            return manager.sendBroadcast(intent);
        }
    }

    /**
     * The anti-theft state kept on the device.
     */
    static final class LocalStore {
        private final Context context;

        LocalStore(Context context) {
            this.context = context;
        }

        /**
         * Brings the anti-theft notification channel back if the user or the system removed it.
         */
        void refresh() {
            getChannelManager(context).refreshChannels();
        }

        void clearAll() {
            context.getSharedPreferences(AntiTheftFeature.PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    /**
     * The app's device administrator (AntiTheftDeviceAdminReceiver).
     */
    static final class DeviceAdmin {
        private final Context context;
        private final DevicePolicyManager policyManager;

        DeviceAdmin(Context context) {
            this.context = context;
            policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        }

        ComponentName getComponent() {
            return new ComponentName(context, AntiTheftDeviceAdminReceiver.class);
        }

        boolean isEnabled() {
            return policyManager.isAdminActive(getComponent());
        }

        boolean isDeviceAdminActive() {
            return isEnabled();
        }

        /**
         * Device admin is on: it is no longer waited for.
         */
        void refresh() {
            setRequired(false);
        }

        DevicePolicyManager getDevicePolicyManager() {
            return policyManager;
        }

        void setRequired(boolean required) {
            RemoteWipePrefs.setBoolean(context, "device_admin_required", required);
        }

        boolean isRequired() {
            return RemoteWipePrefs.getBoolean(context, "device_admin_required");
        }

        void lockNow() {
            policyManager.lockNow();
        }

        void wipeDevice() {
            policyManager.wipeData(0);
        }
    }

    /**
     * Anti-theft's telemetry events. There is no telemetry server here: an event is written to
     * the log when sent.
     */
    static final class Telemetry {
        private String tag = "";

        Telemetry withTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * A screen view with the tags set.
         */
        void send(String screen) {
            SymLogger.info("AntiTheftTelemetry", screen + " " + tag);
        }

        Event createEvent(String path, String name, String value) {
            return new Event(path, name, value);
        }

        static final class Event {
            private final String path;
            private final String name;
            private final String value;

            Event(String path, String name, String value) {
                this.path = path;
                this.name = name;
                this.value = value;
            }

            void send() {
                SymLogger.info("AntiTheftTelemetry", path + " " + name + "=" + value);
            }
        }
    }

    /**
     * Anti-theft's analytics events (stand-in: no analytics server; an event is written to the
     * log with its labels).
     */
    static final class Tracker {
        private String labels = "";

        Tracker setLabels(String labels) {
            this.labels = labels;
            return this;
        }

        void track(String event) {
            SymLogger.info("AntiTheftTracker", event + " " + labels);
        }
    }
}
