package com.lanretro.mobilesecurity.liveupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.featurelib.App;
import com.lanretro.liveupdate.DefinitionsPatch;
import com.lanretro.liveupdate.ShadowDataPartition;
import com.lanretro.mobilesecurity.NmsApp;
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
 * components against the live-update server and closes with the result; only an update whose
 * every component was verified and updated is recorded as the last successful one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDataPartition.class)
public class LiveUpdateProgressDialogTest {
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
        // the user accepted the EULA, which creates the features: the live update feature records the last update
        ((NmsApp) app).onEulaAccepted();
        server = new LiveUpdateServer();
        PropertyManager.getProperties().setProperty("liveupdate.ServerAddress", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSignedDefinitionsPatchIsVerifiedAppliedAndRecorded() throws Exception {
        DefinitionsPatch.publish(server, "com.example.fakebank");
        // the features' components are up to date: the app's settings (SCD) and app advisor's lists
        app.getSharedPreferences("SCD", Context.MODE_PRIVATE).edit().putLong("SequenceNumber", 1).commit();
        for (String component : new String[] {"scd$5f" + app.getPackageName().replace(".", "$5f") + "_"
                + App.fromContext(app).getAppVersion(), "appadvisor$5fgp$5fdevice$5fblack$5flist_1.0",
                "appadvisor$5fgp$5fdevice$5fwhite$5flist_1.0"}) {
            server.publishCatalog(component + "_english_livetri.zip", "[Item1]\nItemSeqName=Current\nItemSeqData=1\nFileName=none\n");
        }

        LiveUpdateProgressDialog dialog = Robolectric.buildActivity(LiveUpdateProgressDialog.class).setup().get();
        awaitFinishing(dialog);

        assertEquals(app.getString(R.string.liveupdate_finished), ShadowToast.getTextOfLatestToast());
        assertNotEquals(0L, lastSuccessTime());
        assertTrue(DefinitionsPatch.convicts(app, "com.example.fakebank"));
    }

    @Test
    public void aCatalogThatNoTrustedGuardVouchesForIsRefusedAndNotRecorded() throws Exception {
        ByteArrayOutputStream catalog = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(catalog);
        zip.putNextEntry(new ZipEntry("liveupdt.tri"));
        zip.write("[Item1]\nItemSeqName=CurDefs\nItemSeqData=20990101\nFileName=defs.zip\n"
                .getBytes(StandardCharsets.US_ASCII));
        zip.close();
        server.publish(DefinitionsPatch.DEFINITIONS_CATALOG, catalog.toByteArray());

        LiveUpdateProgressDialog dialog = Robolectric.buildActivity(LiveUpdateProgressDialog.class).setup().get();
        awaitFinishing(dialog);

        assertEquals(app.getString(R.string.liveupdate_log_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0L, lastSuccessTime());
        // both engine components asked for their catalogs; the refused one's patch was not fetched
        assertEquals(Arrays.asList(DefinitionsPatch.DEFINITIONS_CATALOG, "mse$20config_1.0_english_livetri.zip"),
                server.requested());
    }

    @Test
    public void withoutNetworkTheDialogReportsTheNetworkProblem() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        LiveUpdateProgressDialog dialog = Robolectric.buildActivity(LiveUpdateProgressDialog.class).setup().get();
        awaitFinishing(dialog);

        assertEquals(app.getString(R.string.liveupdate_log_network_issue), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), server.requested());
    }

    /** What the live update feature records as the last successful update, shown in its settings. */
    private long lastSuccessTime() {
        return app.getSharedPreferences("default_preference", Context.MODE_PRIVATE).getLong("last_lu_success_time", 0);
    }

    private static void awaitFinishing(LiveUpdateProgressDialog dialog) throws InterruptedException {
        for (int i = 0; i < 200 && !dialog.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the dialog did not close", dialog.isFinishing());
    }
}
