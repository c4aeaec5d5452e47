/*
 * Base Application for the SDK's apps: it sets up logging, debug-only diagnostics, properties, a
 * fixed sequence of engines and SDK services, and then the feature controller. All feature access
 * goes through the FeatureController field that onCreate creates, so every method that uses it
 * needs onCreate to have run first. initApplication completes startup after EULA acceptance: it
 * creates the features and the three notification channels, while onCreate makes only the low
 * channel. Live update goes to a LiveUpdateManager that is created on the first start. Subclasses
 * supply the app name, the version and the activity classes.
 */
package com.lanretro.featurelib;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.webkit.WebView;

import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.android.lifecycle.LifecycleEngine;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;
import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;
import com.lanretro.ping.PingEngine;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.spoc.SPOC;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class App extends Application {

    /**
     * Assigned in onCreate and dereferenced without a null check by onConfigurationChanged, the
     * feature accessors and createNotificationChannels.
     */
    private FeatureController featureManager;
    /**
     * Null until the first startLiveUpdate; stopLiveUpdate and getLiveUpdateProgress treat null as
     * no update, so the progress reads 0.
     */
    private LiveUpdateManager liveUpdateManager;

    /**
     * Use this method to get access to the App object from a view or another object.
     *
     * @return the application as App
     */
    @NonNull
    public static App fromContext(@NonNull Context context) {
        // The cast throws ClassCastException if the application object is not an App subclass.
        return (App) context.getApplicationContext();
    }

    @Override
    @CallSuper
    public void onTerminate() {
        // The logger is closed before the superclass runs.
        SymLogger.close();
        super.onTerminate();
    }

    @CallSuper
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so whatever this installs is in place
        // for all of onCreate.
        MultiDexInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The logger is set up first so that every later step in onCreate can log.
        SymLogger.init(this, getFilesDir() + File.separator + "nms.log", 1048576L, 2);

        // Only for debuggable builds, which have FLAG_DEBUGGABLE set. Network use on this thread
        // is logged, not made fatal, and WebView debugging is enabled from KitKat, where that API
        // first exists.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        try {
            // Class.forName runs the class's static initialisation on the calling thread, which is
            // the main thread here; if the class is missing, the exception is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException ignore) {
            // Ignore
        }

        PropertyManager.init(this);

        // Each block measures its wall-clock time with currentTimeMillis and logs it under
        // NmsApp.TimeStamps; the two init helpers time each of their own steps the same way.
        long start = System.currentTimeMillis();
        initEngines(this);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "initEngines took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        initMobileSecuritySdk(this);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "initMobileSecuritySdk took [%d] ms", (System.currentTimeMillis() - start)));

        // Only initFeatures runs here; createFeatures waits for createNotificationChannels, which
        // initApplication calls.
        featureManager = new FeatureController(this);
        featureManager.initFeatures();

        // The EULA reminder posts on the low channel before the EULA is accepted (initApplication)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, hence the version check. ensureNotificationChannel
            // skips an id that already exists, so the same low channel in
            // createNotificationChannels does not create a second one.
            ensureNotificationChannel("com.lanretro.mobilesecuritysdk.notification.channel.priority.low",
                getString(R.string.channel_name_priority_low), getString(R.string.channel_description_priority_low),
                NotificationManager.IMPORTANCE_LOW, false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Configuration changes are passed on to the features through the controller.
        featureManager.dispatchConfigurationChanged(newConfig);
    }

    public final Intent createFragmentIntent(@NonNull String touchPoint) {
        // The intent targets the subclass's main activity. The fragment type extra is always the
        // same fixed constant from Feature, and touchPoint is passed through unchanged.
        final Intent intent = new Intent(this, getMainActivityClass());
        intent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
        intent.putExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", Feature.FRAGMENT_TYPE_MY_NORTON);
        intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", touchPoint);
        return intent;
    }

    @MainThread
    public final Map<String, Feature> getFeatures() {
        return featureManager.getFeatures();
    }

    @MainThread
    @Nullable
    public final Feature getFeatureForUri(@NonNull Uri uri) {
        return featureManager.getFeatureForUri(uri);
    }

    @MainThread
    public final <T extends Feature> T getFeature(@NonNull Class<T> clazz) {
        return featureManager.findFeature(clazz);
    }

    @MainThread
    public final boolean hasFragment(int fragmentType) {
        // Returns true at the first feature that has the type, and false when none does, including
        // when there are no features.
        for (Feature feature : featureManager.getFeatures().values()) {
            if (feature.hasFragmentInfo(fragmentType)) {
                return true;
            }
        }
        return false;
    }

    @MainThread
    public final boolean collectFragmentInfo(int fragmentType, @NonNull List<FragmentInfo> outFragmentInfo) {
        boolean ret = false;
        // Every feature is asked, even after one has matched, so all of their entries are appended
        // to outFragmentInfo.
        for (Feature feature : featureManager.getFeatures().values()) {
            if (feature.getFragmentInfo(fragmentType, outFragmentInfo)) {
                ret = true;
            }
        }
        if (ret) {
            // Sorting uses FragmentInfo's natural order and also includes entries that were in the
            // list before the call; it happens only when at least one feature returned true.
            Collections.sort(outFragmentInfo);
        }
        return ret;
    }

    /**
     * Starts live update of the scan engine's and the features' components; its progress and
     * result are broadcast as intent.action.liveupdate_status.
     *
     * @param userInitiated a user's update runs on any network, a scheduled one on Wi-Fi only
     * @return true when an update runs
     */
    @MainThread
    public boolean startLiveUpdate(boolean userInitiated) {
        if (liveUpdateManager == null) {
            // One manager is kept for the life of the process, so later calls to start, stop and
            // getProgress all reach the same instance.
            liveUpdateManager = new LiveUpdateManager(this);
        }
        // The return value is whatever the manager's start reports.
        return liveUpdateManager.start(userInitiated);
    }

    /**
     * Live update as the user asks for it from an update message.
     */
    @MainThread
    public boolean startLuUpdate() {
        return startLiveUpdate(true);
    }

    /**
     * The app's update, which live update delivers with the other components.
     */
    @MainThread
    public boolean startApkUpdate() {
        // This is the same call as startLuUpdate: a user-initiated live update.
        return startLiveUpdate(true);
    }

    /**
     * Opens the page an update message points to.
     */
    public void openUpdateUrl(@NonNull String url) {
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an Activity.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Ends live update once its current runner is done.
     */
    @MainThread
    public void stopLiveUpdate() {
        if (liveUpdateManager != null) {
            // Nothing happens if no update was ever started.
            liveUpdateManager.stop();
        }
    }

    /**
     * @return the progress of the running or last live update, 0 to 100
     */
    public int getLiveUpdateProgress() {
        return liveUpdateManager == null ? 0 : liveUpdateManager.getProgress();
    }

    /**
     * Completes startup once the EULA is accepted.
     */
    @CallSuper
    public void initApplication() {
        // Subclasses that override this must call super, because feature creation and the channels
        // happen in createNotificationChannels.
        createNotificationChannels();
    }

    // Abstract

    /**
     * @return app name
     */
    public abstract String getAppName();

    /**
     * @return app version
     */
    public abstract String getAppVersion();

    /**
     * @return Main app activity class.
     */
    public abstract Class<?> getMainActivityClass();

    /**
     * @return Secondary app activity class.
     */
    public abstract Class<?> getSecondaryActivityClass();

    // Virtual function

    @NonNull
    public List<byte[]> getHashes() {
        // Default is an empty list; subclasses override it to supply their own hashes.
        return Collections.emptyList();
    }

    /**
     * Creates a notification channel if it does not exist yet.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void ensureNotificationChannel(String id, @NonNull String name, @Nullable String description, int importance, boolean enableVibration) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created only when its id is absent, so the name, description, importance
        // and vibration given here apply only at creation; an existing channel is left as it is.
        if (notificationManager.getNotificationChannel(id) == null) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            channel.enableVibration(enableVibration);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @CallSuper
    protected void createNotificationChannels() {
        // Features are created before the channels are registered.
        featureManager.createFeatures();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Critical maps to IMPORTANCE_HIGH with vibration, high maps to IMPORTANCE_DEFAULT
            // with vibration, and low maps to IMPORTANCE_LOW without vibration; only low carries a
            // description.
            ensureNotificationChannel("com.lanretro.mobilesecuritysdk.notification.channel.priority.critical",
                getString(R.string.channel_name_priority_critical), null,
                NotificationManager.IMPORTANCE_HIGH, true);
            ensureNotificationChannel("com.lanretro.mobilesecuritysdk.notification.channel.priority.high",
                getString(R.string.channel_name_priority_high), null,
                NotificationManager.IMPORTANCE_DEFAULT, true);
            // This usually exists already from onCreate, so the call does nothing then.
            ensureNotificationChannel("com.lanretro.mobilesecuritysdk.notification.channel.priority.low",
                getString(R.string.channel_name_priority_low),  getString(R.string.channel_description_priority_low),
                NotificationManager.IMPORTANCE_LOW, false);
        }
    }

    /**
     * The engines start in this order, one after another on the calling thread.
     */
    private static void initEngines(Application application) {
        long start = System.currentTimeMillis();
        PingEngine.getInstance().initialize(application, null);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "Ping initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        LifecycleEngine.initialise(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "LifeCycle initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        DeviceUuid.initialize(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "MachineIdentifier initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        ConstraintsScheduler.initialize(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "ConstraintsScheduler initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        ForcedLayoutUpdateEngine.getInstance().init(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "ForcedLayoutUpdate initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        SPOC.getInstance().initialize(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "SPOC initialization took [%d] ms", (System.currentTimeMillis() - start)));
    }

    /**
     * The analytics, PSL, threat scanner and Oxygen client start in this order after the engines;
     * onCreate calls this after initEngines.
     */
    private static void initMobileSecuritySdk(Application application) {
        long start = System.currentTimeMillis();
        GoogleAnalyticsHelper.init(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "GoogleAnalytics initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        AdobeAnalytics.init(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "AdobeAnalytics initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        PslInitializer.initialize(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "PSL initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        ThreatScanner.getInstance().initialize(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "ThreatScanner initialization took [%d] ms", (System.currentTimeMillis() - start)));

        start = System.currentTimeMillis();
        OxygenClient.initialize(application);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "OxygenClient initialization took [%d] ms", (System.currentTimeMillis() - start)));
    }
}
