package com.lanretro.mobilesecurity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.provider.Settings;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.psl.PSLFactsApiService;
import com.lanretro.feature.wifisecurity.WifiScanService;
import com.lanretro.mynorton.internal.nag.NagClient;
import com.lanretro.ping.PingEngine;

import device.AndroidKeyStore;

import org.robolectric.Robolectric;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;
import java.util.Map;

/**
 * Robolectric creates this in place of the manifest's NmsApp (its Test-prefixed name), so that
 * NmsApp starts on a device as a phone has it: with the ANDROID_ID every phone has, and with the
 * app signed by a certificate (the app trusts its own signer), and with the Android key store that
 * keeps the account's encrypted preferences (stubs/device); Robolectric's device has none of them.
 * Robolectric doesn't route a bind to the service that the manifest declares for it, so the binds
 * that the start makes (the lifecycle engine's to the licence library's API service, the Wi-Fi
 * card's to its scan service, the account dashboard's jobs to its client service) are handed to
 * those services here, as the system would. Robolectric runs every test in one process, so the
 * local broadcast manager and the singletons that an earlier test's app made are dropped first.
 */
public class TestNmsApp extends NmsApp {
    @Override
    public void onCreate() {
        // Each test's app is a new process: its local broadcasts reach only its own receivers.
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        newProcess();
        AndroidKeyStore.install();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        try {
            KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            X500Name name = new X500Name("CN=Security");
            byte[] certificate = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0),
                    new Date(4102444800000L), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())).getEncoded();
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                    new Signature[] {new Signature(certificate)};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        bind(new Intent("rpc.intent.action.RPC_SERVICE_BIND").addCategory("rpc.intent.category.lifecycle.API")
                .setPackage(getPackageName()), PSLFactsApiService.class);
        bind(new Intent(this, WifiScanService.class), WifiScanService.class);
        bind(new Intent(this, NagClient.class), NagClient.class);
    }

    /**
     * Robolectric runs the tests in one process, whose statics outlive each test's application; a
     * phone starts the app in a new process. The singletons that hold the application of an
     * earlier start (the job scheduler, which App sets up once per process, the licence
     * library's login session, and its initializer, which registers the machine with the account
     * dashboard once per process, the view model factory, which gives its view models the
     * application it was first made with, the account's data store client, which keeps its
     * device's binding in the application's database, and the threat scanner with Stapler and the
     * scan engine's singletons, the threat collector's manager, data cache, databases and receiver,
     * the ping engine's context and machine id, and the JobIntentServices' work enqueuers, which keep
     * the job scheduler of the start that first queued work) are cleared, so this start sets them
     * up for this application.
     */
    private static void newProcess() {
        try {
            Field scheduler = Class.forName("com.lanretro.constraintsscheduler.ConstraintsScheduler")
                    .getDeclaredField("instance");
            scheduler.setAccessible(true);
            scheduler.set(null, null);
            Class<?> locator = Class.forName("com.lanretro.feature.psl.ServiceLocator");
            Method getInstance = locator.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Field loginSession = locator.getDeclaredField("loginSession");
            loginSession.setAccessible(true);
            loginSession.set(getInstance.invoke(null), null);
            Field pslContext = Class.forName("com.lanretro.feature.psl.PslInitializer").getDeclaredField("appContext");
            pslContext.setAccessible(true);
            pslContext.set(null, null);
            Field viewModelFactory = Class.forName("android.arch.lifecycle.ViewModelProvider$AndroidViewModelFactory")
                    .getDeclaredField("sInstance");
            viewModelFactory.setAccessible(true);
            viewModelFactory.set(null, null);
            Field oxygenClient = Class.forName("com.lanretro.feature.oxygenclient.OxygenClient")
                    .getDeclaredField("instance");
            oxygenClient.setAccessible(true);
            oxygenClient.set(null, null);
            Field workEnqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            workEnqueuers.setAccessible(true);
            ((Map<?, ?>) workEnqueuers.get(null)).clear();
            // and the work they queued (Robolectric runs no resetter of a test's own shadow)
            ShadowJobWorkScheduler.reset();
            for (String name : new String[] {"context", "mid"}) {
                Field pingEngine = PingEngine.class.getDeclaredField(name);
                pingEngine.setAccessible(true);
                pingEngine.set(PingEngine.getInstance(), null);
            }
            // The threat scanner, Stapler and the scan engine's parts are one per process, each
            // made with the application of the start that first asked for it.
            for (String name : new String[] {"com.lanretro.feature.threatscanner.ThreatScanner",
                    "com.lanretro.starmobile.stapler.Stapler", "com.lanretro.starmobile.engine.TelemetryConfig",
                    "com.lanretro.starmobile.engine.ApkSubmitter", "com.lanretro.starmobile.engine.ApkSubmissionDatabase",
                    "com.lanretro.starmobile.engine.PingCache", "com.lanretro.starmobile.engine.MseTelemetryUploader",
                    "com.lanretro.starmobile.ncw.collector.CollectorManager", "com.lanretro.starmobile.ncw.collector.DataCache",
                    "com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder",
                    "com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkDataProvider",
                    "com.lanretro.starmobile.ncw.DynamicEventReceiver"}) {
                Field instance = Class.forName(name).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bind(Intent intent, Class<? extends Service> service) {
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, service),
                Robolectric.setupService(service).onBind(intent));
    }
}
