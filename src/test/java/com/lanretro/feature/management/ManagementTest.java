package com.lanretro.feature.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebViewClient;

import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.webkitbridge.api.Bridge.CloseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Remote management from program A's start: the feature is created with its daily alarm; an
 * unpaid licence keeps remote commands closed; behind that check the feature reports web
 * protection's and the scanner's events (a device scan, a finished live update) to the management
 * service, a push on the command channel
 * asks it to load the command page, and the command bridge retries or drops a command page as its
 * close says.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
    private static final String COMMAND = "{\"mUrl\":\"http://localhost:8080/command/2\",\"mAuthToken\":\"t-2\","
            + "\"mRetryPeroid\":0,\"mStartRetryTime\":0,\"mHasPendingCommand\":false}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ((NmsApp) app).onEulaAccepted();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        if (CommandWebBridge.connectivityReceiver != null) {
            app.unregisterReceiver(CommandWebBridge.connectivityReceiver);
            CommandWebBridge.connectivityReceiver = null;
        }
    }

    private SharedPreferences commands() {
        return app.getSharedPreferences("management.command_web_bridge", Context.MODE_PRIVATE);
    }

    private ScheduledAlarm alarmFor(String action) {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> a.operation != null && action.equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .findFirst().orElse(null);
    }

    @Test
    public void theStartCreatesManagementAndAnUnpaidLicenceDropsCommands() {
        ManagementFeature feature = ((App) app).getFeature(ManagementFeature.class);
        assertTrue(feature.isCreated());
        ScheduledAlarm daily = alarmFor("management.intent.action.DAILY_ALARM_COME_IN");
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        assertEquals(AlarmHelper.SERVICE, shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());

        CommandWebBridge bridge = new CommandWebBridge(app);
        bridge.submitCommand("http://localhost:8080/command/1", "t-1");
        assertFalse(commands().contains("command_url_info"));
        assertFalse(bridge.loadPendingCommand());
    }

    @Test
    public void eventsAreReportedToTheManagementService() {
        ManagementFeature feature = ((App) app).getFeature(ManagementFeature.class);
        shadowOf(app).clearStartedServices();
        Intent site = new Intent("webprotection.intent.action.malicious.website")
                .putExtra("package.name", "com.android.chrome").putExtra("malicious.url", "http://bad.example/");
        // without its detection time the event is not reported
        feature.processEvents(app, site);
        assertNull(shadowOf(app).getNextStartedService());

        feature.processEvents(app, site.putExtra("detection.time", 42L));
        Intent report = shadowOf(app).getNextStartedService();
        assertEquals("management.intent.action.PHISHING_WEBSITE_DETECTED", report.getAction());
        assertEquals(AlarmHelper.SERVICE, report.getComponent().getClassName());
        assertEquals("com.android.chrome", report.getStringExtra("management.intent.extra.BROWSER_PKG_NAME"));
        assertEquals("http://bad.example/", report.getStringExtra("management.intent.extra.BLOCKED_URL"));
        assertEquals(42L, report.getLongExtra("management.intent.extra.DETECTED_TIME", 0));

        Bundle scan = new Bundle();
        scan.putInt("threatScanner.intent.extra.state", 2);
        scan.putInt("threatScanner.intent.extra.scan_type", 1);
        scan.putInt("threatScanner.intent.extra.param_scan_status_code", 3);
        feature.processEvents(app, new Intent("threatScanner.intent.action.threat_scanner_state_changed")
                .putExtra("threatScanner.intent.extra.info", scan));
        report = shadowOf(app).getNextStartedService();
        assertEquals("management.intent.action.DEVICE_SCAN_FINISHED", report.getAction());
        assertEquals(3, report.getIntExtra("management.intent.extra.SCAN_STATUS", -1));

        // a finished live update: the products it updated
        Bundle updated = new Bundle();
        updated.putStringArray("threatScanner.intent.extra.LU_PRODUCT", new String[] {"NMS_AV"});
        Bundle lu = new Bundle();
        lu.putInt("threatScanner.intent.extra.state", 5);
        lu.putBundle("parsesuccessPackagesToBundle", updated);
        feature.processEvents(app, new Intent("threatScanner.intent.action.threat_scanner_state_changed")
                .putExtra("threatScanner.intent.extra.info", lu));
        report = shadowOf(app).getNextStartedService();
        assertEquals("management.intent.action.LU_COMPLETED", report.getAction());
        assertEquals("NMS_AV", report.getStringArrayExtra("threatScanner.intent.extra.LU_PRODUCT")[0]);
    }

    @Test
    public void aPushOnTheCommandChannelAsksToLoadTheCommandPage() {
        ManagementFeature feature = ((App) app).getFeature(ManagementFeature.class);
        // the command server's details as the management node's ServerInfo gave them
        CommandServerStore.setCommandUrl(app, "http://localhost:8080/command/3");
        CommandServerStore.setAuthToken(app, "t-3");
        shadowOf(app).clearStartedServices();
        new RemoteCommandCallback(feature).onBump("77", 5, new byte[0]);
        Intent load = shadowOf(app).getNextStartedService();
        assertEquals("management.intent.action.LOAD_COMMAND_URL", load.getAction());
        assertEquals("http://localhost:8080/command/3", load.getStringExtra("management.intent.extra.COMMAND_URL"));
        assertEquals("t-3", load.getStringExtra("management.intent.extra.AUTH_TOKEN"));

        // a removed package goes on to the service as a system intent
        new PackageObserver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED)
                .setData(android.net.Uri.parse("package:com.example.gone")));
        Intent forwarded = shadowOf(app).getNextStartedService();
        assertEquals("management.intent.action.FORWARD_SYSTEM_INTENT", forwarded.getAction());
        assertEquals("package:com.example.gone", ((Intent) forwarded
                .getParcelableExtra("management.intent.extra.SYSTEM_INTENT")).getDataString());
    }

    @Test
    public void theCommandBridgeRetriesOrDropsACommandAsItsCloseSays() {
        CommandWebBridge bridge = new CommandWebBridge(app);
        commands().edit().putString("command_url_info", COMMAND).commit();

        // a page that did not load in time is reloaded by alarm after 5 minutes, then 10
        long now = SystemClock.elapsedRealtime();
        bridge.onBridgeClosed(CloseEvent.ON_APP_TIMEOUT, null);
        assertEquals(now + 5 * 60 * 1000, alarmFor("management.intent.action.RELOAD_COMMAND_URL").getTriggerAtMs());
        bridge.onBridgeClosed(CloseEvent.ON_APP_TIMEOUT, null);
        assertEquals(now + 10 * 60 * 1000, alarmFor("management.intent.action.RELOAD_COMMAND_URL").getTriggerAtMs());

        // a network error while the network is up is reloaded by alarm after the next wait, 20 minutes
        bridge.onBridgeClosed(CloseEvent.ON_WEB_ERROR, String.valueOf(WebViewClient.ERROR_CONNECT));
        assertEquals(now + 20 * 60 * 1000, alarmFor("management.intent.action.RELOAD_COMMAND_URL").getTriggerAtMs());
        assertNull(CommandWebBridge.connectivityReceiver);

        // with no network it keeps the command until the network comes back; another error drops it
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        bridge.onBridgeClosed(CloseEvent.ON_WEB_ERROR, String.valueOf(WebViewClient.ERROR_HOST_LOOKUP));
        assertNotNull(CommandWebBridge.connectivityReceiver);
        assertTrue(commands().contains("command_url_info"));
        bridge.onBridgeClosed(CloseEvent.ON_WEB_ERROR, String.valueOf(WebViewClient.ERROR_BAD_URL));
        assertFalse(commands().contains("command_url_info"));

        // the page closing the bridge ends its command; the time spent goes to the telemetry ping
        commands().edit().putString("command_url_info", COMMAND).commit();
        bridge.onBridgeClosed(CloseEvent.ON_WEB_REQUEST, "done");
        assertFalse(commands().contains("command_url_info"));
        assertTrue(app.getSharedPreferences("telemetry_ping", Context.MODE_PRIVATE).getLong("management_time", 0) > 0);
    }
}
