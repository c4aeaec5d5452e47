package com.lanretro.spoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The GCM generation of the push registration: a registration status cached for the network in
 * use (its hashed SSID) is trusted for a day; another network or an older entry counts as expired.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMRegistrarTest {
    private static final long HOUR = 3600 * 1000L;

    private Application app;
    private GCMRegistrar registrar;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SPOCCache.class, "instance", null);
        registrar = new GCMRegistrar(app, null, null);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        joinWifi("home");
    }

    @Test
    public void cachedStatusHoldsForADayOnTheSameNetwork() {
        assertEquals(GCMRegistrar$RegisterStatus.EXPIRED, registrar.getCachedStatus());

        // the network's id is the hashed SSID, never the SSID itself
        String home = registrar.getActiveNetworkId();
        assertFalse(home.isEmpty() || home.contains("home"));
        long now = System.currentTimeMillis();
        SPOCCache.getInstance(app).updateCache2(ConnectivityManager.TYPE_WIFI, home, now - HOUR,
                GCMRegistrar$RegisterStatus.ALREADY_REGISTERED.getValue());
        assertEquals(GCMRegistrar$RegisterStatus.ALREADY_REGISTERED, registrar.getCachedStatus());

        joinWifi("cafe");
        assertEquals(GCMRegistrar$RegisterStatus.EXPIRED, registrar.getCachedStatus());

        joinWifi("home");
        SPOCCache.getInstance(app).updateCache2(ConnectivityManager.TYPE_WIFI, home, now - 25 * HOUR,
                GCMRegistrar$RegisterStatus.NOT_REGISTERED.getValue());
        assertEquals(GCMRegistrar$RegisterStatus.EXPIRED, registrar.getCachedStatus());
    }

    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }
}
