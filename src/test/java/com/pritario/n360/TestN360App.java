package com.pritario.n360;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric creates this in place of the manifest's N360App (its Test-prefixed name). On a phone
 * the system creates the content providers that the manifest declares before the application's
 * onCreate (androidx.startup's InitializationProvider runs the report card's and WorkManager's
 * initializers that way); Robolectric creates a provider only when it is first asked for, so they
 * are created here first, as the system would. Each test is a new process, which holds none of
 * the singletons an earlier test's application left behind (WorkManager's, the threat scanner's),
 * nor the activities it left running: they end with it (an unpaid start's paywall would act on the
 * next test's account).
 */
public class TestN360App extends N360App {
    private final List<Activity> running = new ArrayList<>();

    /** Robolectric ends each test's application here. */
    @Override
    public void onTerminate() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new ArrayList<>(running)) {
            if (!(activity instanceof LifecycleOwner)) {
                continue;
            }
            Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                instrumentation.callActivityOnPause(activity);
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                instrumentation.callActivityOnStop(activity);
            }
            if (state.isAtLeast(Lifecycle.State.CREATED)) {
                instrumentation.callActivityOnDestroy(activity);
            }
        }
        // Robolectric's FileObserver shadow opens an inotify instance for each observer and never
        // closes it (a user may hold 128): app security's download folder watcher, created at each
        // start, is closed with its application
        com.pritario.feature.appsecurity.AppSecurityFeature security =
                (com.pritario.feature.appsecurity.AppSecurityFeature) feature("app_security");
        if (security != null && security.getPathObserver() != null) {
            try {
                Field observers = app.core.security.antimalware.PathObserver.class.getDeclaredField("observers");
                observers.setAccessible(true);
                for (Object observer : (List<?>) observers.get(security.getPathObserver())) {
                    Object shadow = org.robolectric.shadow.api.Shadow.extract(observer);
                    Field watchService = shadow.getClass().getDeclaredField("watchService");
                    watchService.setAccessible(true);
                    ((java.nio.file.WatchService) watchService.get(shadow)).close();
                }
            } catch (ReflectiveOperationException | java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { running.add(activity); }
            @Override public void onActivityDestroyed(Activity activity) { running.remove(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
        // A phone runs the app in a process named after its package, which its application info
        // names too (WorkManager runs work only in that process); Robolectric's process has another
        // name and its application info none.
        ShadowApplication.setProcessName(getPackageName());
        // The ANDROID_ID every phone has; the licence library, which the in-app messages feature
        // starts, derives the device's ids from it
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // and the SIM country a phone has, which the region locator reads before it asks the IP
        // geolocation service
        org.robolectric.Shadows.shadowOf(getSystemService(android.telephony.TelephonyManager.class)).setSimCountryIso("us");
        if (getApplicationInfo().processName == null) {
            getApplicationInfo().processName = getPackageName();
        }
        try {
            for (String[] singleton : new String[][] {
                    {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
                    // androidx.startup's record of the initializers it ran, so they run for this app
                    {"androidx.startup.AppInitializer", "sInstance"},
                    // and its constraint trackers, which watch the first app's network
                    {"androidx.work.impl.constraints.trackers.Trackers", "sInstance"},
                    // androidx's application view-model factory keeps the first application it saw
                    {"androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance"},
                    {"com.lanretro.feature.threatscanner.ThreatScanner", "instance"},
                    {"com.lanretro.starmobile.stapler.Stapler", "instance"},
                    {"com.lanretro.constraintsscheduler.ConstraintsScheduler", "instance"},
                    // the account dashboard client's store and injector
                    {"com.pritario.nagclient.internal.nag.db.NagDatabase", "instance"},
                    {"shared.nag.client.internal.common.NagComponentHolder", "instance"},
                    // androidx's local broadcast manager, which delivers with the first app's context
                    {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
                    // and the support library's, where app security's scan state machine listens
                    {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
                    // the app store reader, which the more-products feature starts
                    {"com.lanretro.android.appstoreanalyzer.AppStoreManager", "instance"},
                    // the threat collector, which the NCW feature starts
                    {"com.lanretro.starmobile.ncw.collector.CollectorManager", "instance"},
                    {"com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder", "instance"},
                    // the report card and its event database's component, made once per process
                    {"com.pritario.reportcard.internal.ReportCardImpl", "instance"},
                    {"com.pritario.reportcard.internal.ReportCardHolder", "instance"}}) {
                Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            // Remote Config's fetchers and instances, with the values they fetched
            for (String[] map : new String[][] {
                    {"com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher", "instances"},
                    {"com.google.firebase.remoteconfig.FirebaseRemoteConfig", "INSTANCES"},
                    // JobIntentService's work enqueuers, each with the job scheduler of the app
                    // that first queued work
                    {"android.support.v4.app.JobIntentService", "sClassWorkEnqueuer"}}) {
                Field field = Class.forName(map[0]).getDeclaredField(map[1]);
                field.setAccessible(true);
                ((java.util.Map<?, ?>) field.get(null)).clear();
            }
            // and the work that an earlier test's start queued (Robolectric runs no resetter of a
            // test's own shadow), and the ping engine's context and machine id, which the licensing
            // library's start sets up once per process
            com.lanretro.mobilesecurity.ShadowJobWorkScheduler.reset();
            for (String name : new String[] {"context", "mid"}) {
                Field field = com.lanretro.ping.PingEngine.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(com.lanretro.ping.PingEngine.getInstance(), null);
            }
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The account dashboard client sets itself up once per process, its watched sections
        // with it
        try {
            Field initialized = com.pritario.nagclient.NagRepository.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shared.nag.client.internal.common.SectionRegistry.INSTANCE.getSections().clear();
        // The device's key store, which the account manager's encrypted table needs
        device.AndroidKeyStore.install();
        // and the licence library's action handlers that an earlier start registered
        com.lanretro.nlt.internal.cloudconnect.HandlerFactories.INSTANCE.clear();
        // and app security's all-files access migration
        app.feature.security.core.AppProvider.instance.setAllFilesAccessMigration(null);
        // A phone has shared storage, whose all-files access an app update asks about; Robolectric
        // sets up none unless asked
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        super.onCreate();
    }
}
