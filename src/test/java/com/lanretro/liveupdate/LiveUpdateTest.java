package com.lanretro.liveupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanretro.propertymanager.PropertyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.LiveUpdateServer;

/**
 * LiveUpdate against the live-update server: a catalog whose guard file's signature does not
 * chain to the app's root certificate is refused, and its patch is never fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDataPartition.class)
public class LiveUpdateTest {

    @Test
    public void catalogWithoutTrustedGuardIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveUpdateServer server = new LiveUpdateServer();
        try {
            ByteArrayOutputStream catalog = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(catalog);
            zip.putNextEntry(new ZipEntry("liveupdt.tri"));
            zip.write("[Item1]\nItemSeqName=CurDefs\nItemSeqData=20260101\nFileName=defs.zip\n"
                    .getBytes(StandardCharsets.US_ASCII));
            zip.putNextEntry(new ZipEntry("catalog.grd"));
            zip.write("[Guard]\n".getBytes(StandardCharsets.US_ASCII));
            zip.putNextEntry(new ZipEntry("catalog.sig"));
            zip.write(new byte[] {0x30, 0x00});
            zip.close();
            server.publish("mse$20config_1.0_english_livetri.zip", catalog.toByteArray());
            server.publish("defs.zip", new byte[] {'P', 'K', 5, 6});
            PropertyManager.getProperties().setProperty("liveupdate.ServerAddress", server.url());

            // the registration the threat scanner gives for its engine configuration
            HashMap<String, String> component = new HashMap<>();
            component.put("lu.registration.component_product_id", "MSE Config");
            component.put("lu.registration.component_product_version", "1.0");
            component.put("lu.registration.component_product_language", "English");
            component.put("lu.registration.component_sequence_number", "1");
            component.put("lu.registration.component_need_upgrade", "true");
            HashMap<String, String> settings = new HashMap<>();
            settings.put("lu.settings.wifi_only", "false");
            final List<HashMap<String, String>> reports = new ArrayList<>();
            new LiveUpdate(app, component, settings).run(new StatusReporter() {
                @Override
                public void report(HashMap<String, String> data) {
                    reports.add(data);
                }
            });
            for (int i = 0; i < 100 && !completed(reports); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
            }

            assertTrue(completed(reports));
            String refusal = null;
            for (HashMap<String, String> report : reports) {
                if ("lu.observer.status.error_component_while_update".equals(report.get("lu.observer.component_status"))) {
                    refusal = report.get("lu.observer.component_return_state_code");
                }
            }
            assertEquals("EES_UNTRUSTED_GUARD", refusal);
            assertEquals(Arrays.asList("mse$20config_1.0_english_livetri.zip"), server.requested());
        } finally {
            server.stop();
        }
    }

    /** A patch zip that lists its folder before the folder's file is unpacked and reported done. */
    @Test
    public void aPatchWithAFolderEntryIsUnpacked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveUpdateServer server = new LiveUpdateServer();
        try {
            ByteArrayOutputStream patch = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(patch);
            zip.putNextEntry(new ZipEntry("conf/"));
            zip.putNextEntry(new ZipEntry("conf/mse.conf"));
            zip.write("star_mobile_ping_enabled=false\n".getBytes(StandardCharsets.US_ASCII));
            zip.close();
            server.publish("config.zip", patch.toByteArray());
            server.publishCatalog("mse$20config_1.0_english_livetri.zip",
                    "[Item1]\nItemSeqName=MseConfig\nItemSeqData=2\nFileName=config.zip\n");
            PropertyManager.getProperties().setProperty("liveupdate.ServerAddress", server.url());

            HashMap<String, String> component = new HashMap<>();
            component.put("lu.registration.component_product_id", "MSE Config");
            component.put("lu.registration.component_product_version", "1.0");
            component.put("lu.registration.component_product_language", "English");
            component.put("lu.registration.component_sequence_number", "1");
            component.put("lu.registration.component_need_upgrade", "true");
            HashMap<String, String> settings = new HashMap<>();
            settings.put("lu.settings.wifi_only", "false");
            final List<String> statuses = new ArrayList<>();
            final List<HashMap<String, String>> reports = new ArrayList<>();
            new LiveUpdate(app, component, settings).run(new StatusReporter() {
                @Override
                public void report(HashMap<String, String> data) {
                    reports.add(data);
                    statuses.add(data.get("lu.observer.component_status"));
                }
            });
            for (int i = 0; i < 100 && !completed(reports); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
            }

            assertTrue(statuses.toString(), statuses.contains("lu.observer.status.component_finish_download"));
        } finally {
            server.stop();
        }
    }

    private static boolean completed(List<HashMap<String, String>> reports) {
        for (HashMap<String, String> report : reports) {
            if ("lu.observer.liveupdate_state_type_status".equals(report.get("lu.observer.liveupdate_state_type"))
                    && "lu.observer.status.liveupdate_complete".equals(report.get("lu.observer.component_status"))) {
                return true;
            }
        }
        return false;
    }
}
