package com.lanretro.feature.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.management.beachhead.BHEndPointBinder;
import com.lanretro.feature.management.beachhead.BHEndPointLogic;
import com.lanretro.feature.management.beachhead.BeachheadEndpoint;
import com.lanretro.feature.management.beachhead.EnrollListener;
import com.lanretro.feature.management.threat.ThreatStore;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$BHEndpointData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.ManagementServer;

/**
 * Remote management's service and its beachhead endpoint from program A's start: the start, a
 * clear of all data and a push on the command channel reach the management service, which an
 * unpaid licence keeps from its work; behind that check, clearing management's data unbinds the
 * endpoint;
 * behind that check, an endpoint enrolled with the management server (the stand-in) reports
 * blocked websites at once (each once), a live update with the daily sync, and the device's
 * state, each taken by the server with the device's token; the service's threat store and an
 * endpoint not yet enrolled.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagementServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ManagementServer server;
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ((NmsApp) app).onEulaAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        server = new ManagementServer();
    }

    @After
    public void tearDown() {
        services.forEach(ServiceController::destroy); // their request queues' threads
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the next service the app started (as the system would), returning it. */
    private Service runStartedService() {
        return run(shadowOf(app).getNextStartedService());
    }

    /** The next service the app started with this action (the start's other services passed over). */
    private Intent started(String action) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                intent = shadowOf(app).getNextStartedService()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError(action + " was not started");
    }

    private Service run(Intent intent) {
        assertNotNull(intent);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Class<? extends Service> type = intent.getComponent().getClassName().endsWith("BHEndPointLogic")
                ? BHEndPointLogic.class : ManagementService.class;
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
        services.add(controller);
        return controller.startCommand(0, 1).get();
    }

    @Test
    public void aPushedCommandReachesTheServiceWhichAnUnpaidLicenceStops() {
        ManagementFeature feature = ((App) app).getFeature(ManagementFeature.class);
        CommandServerStore.setCommandUrl(app, server.url() + "/command/1");
        CommandServerStore.setAuthToken(app, "t-1");
        shadowOf(app).clearStartedServices();
        new RemoteCommandCallback(feature).onBump("77", 5, new byte[0]);

        Service service = runStartedService();
        assertTrue(service instanceof ManagementService);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(app.getSharedPreferences("management.command_web_bridge", Context.MODE_PRIVATE)
                .contains("command_url_info"));
    }

    @Test
    public void theStartAndAClearOfAllDataReachTheServiceWhichAnUnpaidLicenceStops() {
        // program A's start (setUp) told the service that the app started
        Service service = run(started("management.intent.action.APP_STARTED"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(app.getSharedPreferences("management.collector", Context.MODE_PRIVATE).contains("collected_at"));

        // all data cleared: the daily alarm goes and the service is asked to clear management's data
        CommandServerStore.setCommandUrl(app, server.url() + "/command/1");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("psl.intent.action.CLEAR_ALL_DATA"));
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().noneMatch(a -> a.operation != null
                && "management.intent.action.DAILY_ALARM_COME_IN".equals(shadowOf(a.operation).getSavedIntent().getAction())));
        service = run(started("management.intent.action.CLEAR_MANAGEMENT_DATA"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(server.url() + "/command/1", CommandServerStore.getCommandUrl(app));
    }

    @Test
    public void behindTheLicenceClearingManagementDataUnbindsTheEndpoint() throws Exception {
        enroll();
        CommandServerStore.setCommandUrl(app, server.url() + "/command/1");
        ServiceController<ManagementService> controller = Robolectric.buildService(ManagementService.class).create();
        services.add(controller);
        shadowOf(app).clearStartedServices();
        // what the service does with CLEAR_MANAGEMENT_DATA once paid
        Method clear = ManagementService.class.getDeclaredMethod("clearLocalData");
        clear.setAccessible(true);
        clear.invoke(controller.get());

        assertEquals("", CommandServerStore.getCommandUrl(app));
        run(started("management.beachhead.intent.action.UNBIND_ENDPOINT"));
        assertFalse(BHEndPointLogic.hasLocalData(app));
    }

    /** Enrolls the beachhead endpoint with the management server, as its binder's caller would. */
    private ManagementServer.Device enroll() throws Exception {
        ServiceController<BHEndPointLogic> bound = Robolectric.buildService(BHEndPointLogic.class).create();
        services.add(bound);
        BHEndPointLogic logic = ((BHEndPointBinder) bound.get().onBind(new Intent())).getService();
        AtomicReference<String> enrolled = new AtomicReference<>();
        logic.enrollFromAttribute(new JSONObject()
                .put("MDRBIND.OPEN.ENROLLMENT_URL", server.url() + "/enroll")
                .put("MDRBIND.OPEN.CUSTOMER_ID", "c-7").put("MDRBIND.OPEN.DOMAIN_ID", "d-7").toString(),
                new EnrollListener() {
                    @Override
                    public void onEnrolled(String deviceId) {
                        enrolled.set(deviceId);
                    }

                    @Override
                    public void onError(int code, String message) {
                        enrolled.set("error " + code);
                    }

                    @Override
                    public void onSerialInfo(String vendorId, String customId, Map<String, String> info) {
                    }
                });
        await(() -> enrolled.get() != null);
        ManagementServer.Device device = server.device(enrolled.get());
        assertEquals("c-7", device.customer);
        assertTrue(BHEndPointLogic.hasLocalData(app));
        return device;
    }

    @Test
    public void anEnrolledEndpointReportsEventsAndStateToTheManagementServer() throws Exception {
        ManagementServer.Device device = enroll();

        // as the management service reports once paid: a blocked website goes at once
        shadowOf(app).clearStartedServices();
        new EndpointManager(new BeachheadEndpoint(app)).sendPhishingDetected("com.android.chrome",
                "http://bad.example/", 42L);
        Service endpoint = runStartedService();
        // a second one before the first is answered: the running endpoint takes it; each goes once
        new EndpointManager(new BeachheadEndpoint(app)).sendPhishingDetected("com.android.chrome",
                "http://worse.example/", 43L);
        endpoint.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        await(() -> shadowOf(endpoint).isStoppedBySelf());
        assertEquals(2, device.events.size());
        assertEquals("http://bad.example/", device.events.get(0).getString("url"));
        assertEquals("com.android.chrome", device.events.get(0).getString("browser"));
        assertEquals("1970-01-01T00:00:00.042Z", device.events.get(0).getString("device_time"));
        assertEquals("http://worse.example/", device.events.get(1).getString("url"));

        // a finished live update waits for the daily sync
        LuComponent component = new LuComponent();
        component.setProductId("NMS_AV");
        component.setSequenceNumber(7);
        new EndpointManager(new BeachheadEndpoint(app)).sendLuCompleted(Collections.singletonList(component));
        runStartedService();
        new EndpointManager(new BeachheadEndpoint(app)).onDailyAlarm();
        runStartedService(); // the state sync
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, device.events.size());
        runStartedService(); // the cached events
        await(() -> device.events.size() == 3);
        assertEquals("NMS_AV:7", device.events.get(2).getJSONArray("components").getString(0));

        // the device's state, merged with what the endpoint kept, with the next version
        await(() -> BHEndpoint$BHEndpointData.restoreFromLocalFile(app).getOpStateVersion() == 1);
        new StateManager(new BeachheadEndpoint(app)).onHardwareIdsCollected(
                new java.util.HashMap<>(Collections.singletonMap("serial", "S-1")));
        runStartedService();
        await(() -> device.states.size() == 2);
        JSONObject state = device.states.get(1);
        assertEquals(2, state.getLong("version"));
        assertEquals("S-1", state.getJSONObject("state").getString("hardware.serial"));
        await(() -> BHEndpoint$BHEndpointData.restoreFromLocalFile(app).getOpStateVersion() == 2);
    }

    @Test
    public void aTrackedThreatSetsTheThreatStateAlarmAndAnUnenrolledEndpointKeepsItsEvents() {
        // the threat store as the service keeps it: a malicious app the scanner found, by its id
        ThreatScanner.getInstance().initialize(app);
        ContentValues threat = new ContentValues();
        threat.put("packageOrPath", "com.example.bad");
        threat.put("malwareClass", "Trojan");
        long id = ThreatScanner.getInstance().insert(ThreatUris.threatUri, threat);
        ServiceController<ManagementService> controller = Robolectric.buildService(ManagementService.class).create();
        services.add(controller);
        ManagementService service = controller.get();
        ThreatStore store = new ThreatStore(app, new EventListener(service));
        store.addMalware(99999); // no such threat
        assertTrue(store.getThreats().isEmpty());
        store.addMalware((int) id);
        assertEquals("Trojan", store.getThreats().get(0).getThreatName());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream().filter(a -> a.operation != null
                && "management.intent.action.UPDATE_THREAT_STATE".equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .findFirst().get();
        assertEquals(SystemClock.elapsedRealtime() + 300000L, alarm.getTriggerAtMs());
        store.removePackage("com.example.bad");
        assertTrue(store.getThreats().isEmpty());

        // without an enrolled endpoint an event is not sent: kept for the next sync
        shadowOf(app).clearStartedServices();
        new EndpointManager().sendPhishingDetected("com.android.chrome", "http://bad.example/", 42L);
        assertNull(shadowOf(app).getNextStartedService());
        new EndpointManager(new BeachheadEndpoint(app)).sendPhishingDetected("com.android.chrome",
                "http://bad.example/", 42L);
        Service endpoint = runStartedService();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(endpoint).isStoppedBySelf());
        assertTrue(new File(app.getFilesDir(), "bhevents.ser").exists());
    }
}
