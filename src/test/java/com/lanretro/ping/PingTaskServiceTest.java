package com.lanretro.ping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import server.PingServer;

/**
 * The older ping queue (PingTaskService, program A's ping engine started with NmsApp): pings are
 * kept until the machine id is known and the network allows them, then posted to the ping server.
 */
@RunWith(RobolectricTestRunner.class)
public class PingTaskServiceTest {
    private Application app;
    private PingTaskService service;
    private PingServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(PingTaskService.class, "lastMid", null);
        service = Robolectric.buildService(PingTaskService.class).create().get();
        server = new PingServer();
        Intent config = new Intent("maf.ping.setConfiguration")
                .putExtra("maf.ping.ServerAddress", server.url())
                .putExtra("maf.ping.WifiOnly", "true");
        service.onHandleIntent(config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pingWaitsForTheMidThenIsPosted() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        service.onHandleIntent(new Intent("maf.ping.sendPing").putExtra("Feature", "call blocking"));
        assertEquals(0, server.pings().size());
        assertEquals(1, new PingDatabase(app).getPingCount());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState());

        service.onHandleIntent(new Intent("updateMid").putExtra("mid", "machine-1"));
        assertEquals(1, server.pings().size());
        assertEquals("machine-1", server.pings().get(0).get("MID"));
        assertEquals("call blocking", server.pings().get(0).get("Feature"));
        assertEquals(0, new PingDatabase(app).getPingCount());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState());
    }

    @Test
    public void wifiOnlyPingWaitsOnMobileUntilAFlush() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        service.onHandleIntent(new Intent("updateMid").putExtra("mid", "machine-2"));
        service.onHandleIntent(new Intent("maf.ping.sendPing").putExtra("Scan", "1"));
        assertEquals(0, server.pings().size());
        assertEquals(1, new PingDatabase(app).getPingCount());

        service.onHandleIntent(new Intent("maf.ping.flush"));
        assertEquals(1, server.pings().size());
        assertEquals("1", server.pings().get(0).get("Scan"));
    }

    private void setNetwork(int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(info);
    }

    private int receiverState() {
        return app.getPackageManager().getComponentEnabledSetting(
                new ComponentName(app, PingTaskReceiver.class));
    }
}
