package com.lanretro.mobilesecurity.liveupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.liveupdate.ShadowDataPartition;
import com.lanretro.propertymanager.PropertyManager;
import com.reliancejio.mobilesecurity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.LiveUpdateServer;

/**
 * The live-update dialog a user opens to update: it runs live update of the scan engine's
 * components against the live-update server and closes with the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDataPartition.class)
public class LiveUpdateProgressDialogTest {
    private static final String DEFINITIONS_CATALOG =
            "norton$20mobile$20security$20virus$20definitions_1.0_english_livetri.zip";

    private Application app;
    private LiveUpdateServer server;

    @Before
    public void setUp() throws Exception {
        // singletons from an earlier test hold that test's (deleted) application
        for (String name : new String[] {"com.lanretro.feature.threatscanner.ThreatScanner",
                "com.lanretro.starmobile.stapler.Stapler", "com.lanretro.starmobile.engine.TelemetryConfig"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        ThreatScanner.getInstance().initialize(app);
        server = new LiveUpdateServer();
        PropertyManager.getProperties().setProperty("liveupdate.ServerAddress", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateFetchesNoDefinitionsThatNoTrustedGuardVouchesFor() throws Exception {
        ByteArrayOutputStream catalog = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(catalog);
        zip.putNextEntry(new ZipEntry("liveupdt.tri"));
        zip.write("[Item1]\nItemSeqName=CurDefs\nItemSeqData=20990101\nFileName=defs.zip\n"
                .getBytes(StandardCharsets.US_ASCII));
        zip.close();
        server.publish(DEFINITIONS_CATALOG, catalog.toByteArray());

        LiveUpdateProgressDialog dialog = Robolectric.buildActivity(LiveUpdateProgressDialog.class).setup().get();
        awaitFinishing(dialog);

        assertEquals(app.getString(R.string.liveupdate_finished), ShadowToast.getTextOfLatestToast());
        // both engine components asked for their catalogs; the refused one's patch was not fetched
        assertEquals(Arrays.asList(DEFINITIONS_CATALOG, "mse$20config_1.0_english_livetri.zip"), server.requested());
    }

    @Test
    public void withoutNetworkTheDialogReportsTheNetworkProblem() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        LiveUpdateProgressDialog dialog = Robolectric.buildActivity(LiveUpdateProgressDialog.class).setup().get();
        awaitFinishing(dialog);

        assertEquals(app.getString(R.string.liveupdate_log_network_issue), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), server.requested());
    }

    private static void awaitFinishing(LiveUpdateProgressDialog dialog) throws InterruptedException {
        for (int i = 0; i < 200 && !dialog.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the dialog did not close", dialog.isFinishing());
    }
}
