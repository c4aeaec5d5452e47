package com.lanretro.starmobile.accesspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ApReputationServer;
import server.MobConfigServer;

/**
 * The rules the access-point scan rests on, run through the classifier's processor (as Stapler
 * hands it a claimed job) against the reputation server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessPointReputationTest {

    private Application app;
    private ApReputationServer server;
    private MobConfigServer config;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApReputationServer();
        config = new MobConfigServer();
        PropertyManager.getProperties().setProperty("ap.reputation.url", server.url());
        // The scan first refreshes its modules' configuration (MobConfig) for this process.
        PropertyManager.getProperties().setProperty("mobconfig.url", config.url());
        MobConfigProvider.get(app).shutdown();
        PartnerKeyHolder.setPartnerKey("partner-1");
    }

    @After
    public void tearDown() {
        server.stop();
        config.stop();
        MobConfigProvider.get(app).shutdown();
    }

    /** The payload of one access point's scan: SSID (1), BSSID (2), longitude (3), latitude (4). */
    private EngineComponent scan(String ssid, String bssid) throws Exception {
        final Map<Integer, Object> values = new HashMap<>();
        values.put(1, ssid);
        values.put(2, bssid);
        values.put(3, 2.35);
        values.put(4, 48.85);
        final AccessPointInput input = new AccessPointInput() {
            public Object get(int key) { return values.get(key); }
            public void put(int key, Object value) { values.put(key, value); }
        };
        Request job = new Request() {
            public long getId() { return 7L; }
            public void addMatches(List<ScanAttributes> attributes) { }
            public void removeMatches(List<ScanAttributes> attributes) { }
            public Object getData() { return input; }
            public Encoder getEncoder() { return null; }
        };
        AccessPointClassifier classifier = new AccessPointClassifier();
        classifier.initialize(app, app.getCacheDir());
        try {
            ScanAttributes result = classifier.getSettings().processRecords(Collections.singletonList(job)).get(0);
            return (EngineComponent) result.getAttribute("payload");
        } finally {
            classifier.reset();
        }
    }

    @Test
    public void onlyTheKnownRatingsPassAndTheThreatsComeWithTheSuspiciousOne() throws Exception {
        server.rate("aa:bb:cc:dd:ee:01", 110);
        server.rate("aa:bb:cc:dd:ee:02", 30);
        server.rate("aa:bb:cc:dd:ee:03", -50, "ApEvilTwin");

        assertEquals(110, scan("Home", "aa:bb:cc:dd:ee:01").get(22));
        // A rating the app does not know is shown as unknown.
        assertEquals(0, scan("Shop", "aa:bb:cc:dd:ee:02").get(22));
        EngineComponent suspicious = scan("Lobby", "aa:bb:cc:dd:ee:03");
        assertEquals(-50, suspicious.get(22));
        List<?> threats = (List<?>) suspicious.get(23);
        assertEquals("ApEvilTwin", ((AccessPointComponent) threats.get(0)).get(1));
    }

    @Test
    public void anUnknownNetworkWithAPineapplesDefaultNameIsFlaggedOnTheDevice() throws Exception {
        EngineComponent result = scan("Pineapple_EE04", "aa:bb:cc:dd:ee:04");
        assertEquals(-50, result.get(22));
        List<?> threats = (List<?>) result.get(23);
        assertEquals("ApPineapple", ((AccessPointComponent) threats.get(0)).get(1));
    }

    @Test
    public void aFailedLookupGivesNoRating() throws Exception {
        // The server cannot be reached.
        PropertyManager.getProperties().setProperty("ap.reputation.url", "http://127.0.0.1:1/ap");
        EngineComponent failed = scan("Home", "aa:bb:cc:dd:ee:01");
        assertNotEquals(0, failed.get(21));
        assertNull(failed.get(22));
    }
}
