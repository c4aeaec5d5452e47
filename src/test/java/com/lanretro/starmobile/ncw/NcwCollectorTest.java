package com.lanretro.starmobile.ncw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.lanretro.feature.ncw.NCWFeature;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.ShadowJobWorkScheduler;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.DataCache;
import com.lanretro.starmobile.ncw.collector.data.AddressService;
import com.lanretro.starmobile.ncw.collector.data.ScreenEvent;
import com.lanretro.starmobile.ncw.collector.data.ScreenEventType;
import com.lanretro.starmobile.ncw.collector.data.Session;
import com.lanretro.starmobile.ncw.collector.data.Snapshot;
import com.lanretro.starmobile.ncw.collector.handler.runtime.RuntimeCollector;
import com.lanretro.starmobile.ncw.collector.interceptor.Interceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.InterceptorChain;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.receiver.upload.UploadReceiver;
import com.lanretro.starmobile.ncw.collector.runtimeinfo.RuntimeInfoUri;
import com.lanretro.starmobile.ncw.collector.util.compression.InflatingInputStream;
import com.lanretro.starmobile.ncw.proto.DeviceStatus;
import com.lanretro.starmobile.ncw.proto.Report;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import server.CollectorServer;

/**
 * Program A's start creates the threat collector's feature, which switches the collector on as
 * its settings say; a battery drop is stored as a runtime report and uploaded to the collector
 * server. On this SDK (35) the collector's chain stops at its version check (SDK 8 to 28), so the
 * steps after it are run through the collector's own objects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobWorkScheduler.class)
public class NcwCollectorTest {
    private CollectorServer server;

    @Before
    public void start() throws Exception {
        ((com.lanretro.mobilesecurity.NmsApp) RuntimeEnvironment.getApplication()).onEulaAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        server = new CollectorServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theStartSwitchesTheCollectorOnAndItsSettingSwitchesItOff() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getFeature(NCWFeature.class).isCreated());
        assertTrue(CollectorSettings.isCollectorEnabled());
        assertEquals("http://localhost:8080/ncw/upload", CollectorManager.getConfig().serverUrl);

        app.getSharedPreferences("Collector", Context.MODE_PRIVATE).edit().putBoolean("enabled", false).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CollectorSettings.isCollectorEnableScd());
    }

    @Test
    public void aBatteryDropIsStoredAsARuntimeReportAndUploaded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CollectorSettings.setCollectorUrl(server.uploadUrl());
        storeBatteryDrop(10123, 2.5);

        List<byte[]> rows = runtimeRows(app);
        assertEquals(1, rows.size());
        Report report = Report.parseFrom(inflate(rows.get(0)));
        DeviceStatus drain = report.deviceStats.get(0).deviceStats.get(0);
        assertEquals(10123, drain.batteryCount);
        assertEquals(2.5, drain.batteryRatio, 0);

        chain(app, "com.lanretro.starmobile.ncw.collector.UPLOAD_DATA", new UploadReceiver());
        assertEquals(1, server.uploads().size());
        assertTrue(server.uploads().get(0).body.length > 0);
        assertTrue(runtimeRows(app).isEmpty());
    }

    @Test
    public void onThisSdkTheChainStopsAtTheVersionCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CollectorSettings.setCollectorUrl(server.uploadUrl());
        storeBatteryDrop(10200, 1.0);
        // what a phone grants on install: the permissions that the manifest asks for
        shadowOf((Application) app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);

        // the upload alarm that the start set, fired: the collector's run has the permissions that
        // its PermissionCheck asks for
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            if ("com.lanretro.starmobile.ncw.collector.UPLOAD_DATA".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
            }
        }
        ShadowJobWorkScheduler.runWork();
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Smrs:ncw")) {
            log.add(item.msg);
        }
        assertTrue(log.toString(), log.contains("Not supported SDK version : 35."));
        assertTrue(server.uploads().isEmpty());
        assertEquals(1, runtimeRows(app).size());
    }

    @Test
    public void theCollectAndUploadAlarmsThatTheStartSetsAreOnesAPhoneAccepts() {
        // from SDK 31 a phone refuses a PendingIntent that is neither immutable nor mutable, so
        // the start's alarm-not-working notice and the alarms it resets must name one
        Context app = RuntimeEnvironment.getApplication();
        PendingIntent notice = PendingIntent.getBroadcast(app, 0, new Intent(
                "com.lanretro.starmobile.ncw.collector.intent.action.ALARM_NOT_WORKING").setClass(app, CollectorAlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertTrue(notice != null && shadowOf(notice).isImmutable());
        List<String> actions = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).isImmutable()) {
                actions.add(shadowOf(alarm.operation).getSavedIntent().getAction());
            }
        }
        assertTrue(actions.toString(), actions.contains("com.lanretro.starmobile.ncw.collector.COLLECT_DATA"));
        assertTrue(actions.toString(), actions.contains("com.lanretro.starmobile.ncw.collector.UPLOAD_DATA"));
    }

    @Test
    public void aLocationWithNoKnownAddressLeavesTheAddressEmpty() {
        // the geocoder knows no address for the phone's last location fix
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(48.1);
        fix.setLongitude(11.6);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
        assertTrue(AddressService.getInstance(app).getAddress().isEmpty());
    }

    /** What the battery handler leaves in the session on a battery drop: one app's drain. */
    private static void storeBatteryDrop(int uid, double drain) {
        Snapshot snapshot = new Snapshot();
        snapshot.event = new ScreenEvent(ScreenEventType.BatteryDownGrade);
        snapshot.event.startTime = System.currentTimeMillis();
        snapshot.event.count = 80;
        Session session = new Session(Integer.toString(uid));
        session.score = drain;
        session.totalTime = 4000L;
        snapshot.sessions = new ArrayList<>(Arrays.asList(session));
        DataCache.getInstance().getOrCreateList("shared_data_battery_drain_info").add(snapshot);
        new RuntimeCollector(new Intent("com.lanretro.starmobile.ncw.collector.COLLECT_DATA")).handle(DataCache.getInstance());
    }

    @SafeVarargs
    private static void chain(Context context, String action, Interceptor<ReceiverRequest>... steps) {
        InterceptorChain.create(context, new Intent(action), new LinkedList<>(Arrays.asList(steps))).proceed();
    }

    private static List<byte[]> runtimeRows(Context context) {
        List<byte[]> rows = new ArrayList<>();
        Cursor cursor = CollectorDataProviderHolder.getInstance(context).query(RuntimeInfoUri.URI, null, null, null, null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getBlob(cursor.getColumnIndex("data")));
        }
        cursor.close();
        return rows;
    }

    private static byte[] inflate(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InflatingInputStream in = new InflatingInputStream(new ByteArrayInputStream(data));
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
