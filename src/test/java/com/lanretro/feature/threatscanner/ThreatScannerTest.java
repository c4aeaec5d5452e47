package com.lanretro.feature.threatscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.starmobile.definitionsfiles.DefinitionsFileWriter;
import com.lanretro.starmobile.stapler.CacheEntry;

import server.IncidentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The threat scanner as program A's start sets it up (App.initMobileSecuritySdk initialises it
 * with the application), scanning with the definitions bundled in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatScannerTest {
    // the standard anti-virus test file
    private static final String EICAR =
            "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private Application app;
    private ThreatScanner scanner;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        scanner = ThreatScanner.getInstance();
        scanner.initialize(app);
    }

    @Test
    public void fullScanFindsEicarOnSdCard() throws Exception {
        File eicar = writeEicar();

        scanner.startScan(new ScanConfigBuilder().withQuickScan(true).withFullScan(true).build());
        awaitScan();

        Cursor cursor = scanner.query(ThreatUris.threatUri, new String[] {"packageOrPath", "isMalicious"},
                "threatType = ?", new String[] {"NonInstalledFile"}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(eicar.getPath(), cursor.getString(0));
        assertEquals(1, cursor.getInt(1));
        cursor.close();
    }

    @Test
    public void quickScanFindsInstalledAppUntilItIsRemoved() throws Exception {
        install("com.example.flashlight", masterKeyApk());

        scanner.startScan(new ScanConfigBuilder().withQuickScan(true).build());
        awaitScan();
        assertEquals("Android.Masterkey", malwareName("com.example.flashlight"));

        // the user removes the app; the next scan no longer lists it
        shadowOf(app.getPackageManager()).deletePackage("com.example.flashlight");
        scanner.startScan(new ScanConfigBuilder().withQuickScan(true).build());
        awaitScan();
        assertEquals(null, malwareName("com.example.flashlight"));
    }

    @Test
    public void appIsScannedWhenTheSystemReportsItInstalled() throws Exception {
        install("com.example.torch", masterKeyApk());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.torch")));

        Bundle result = awaitState(2).getBundleExtra("threatScanner.intent.extra.info");
        assertEquals(0, result.getInt("threatScanner.intent.extra.scan_type"));
        assertEquals(0, result.getInt("threatScanner.intent.extra.param_scan_status_code"));
        Cursor cursor = scanner.query(ThreatUris.threatUri, new String[] {"packageOrPath"}, "_id = ?",
                new String[] {String.valueOf(result.getInt("threatScanner.intent.extra.threat_index"))}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("com.example.torch", cursor.getString(0));
        cursor.close();
        assertEquals("Android.Masterkey", malwareName("com.example.torch"));
    }

    @Test
    public void updatedDefinitionsAreUsedByTheNextScan() throws Exception {
        install("com.example.fakebank", plainApk());
        scanner.startScan(new ScanConfigBuilder().withQuickScan(true).build());
        awaitScan();
        assertEquals(null, malwareName("com.example.fakebank"));

        // LiveUpdate downloaded newer definitions for the registered definitions component
        CacheEntry definitions = scanner.getComponents().get(0);
        File patch = new File(app.getFilesDir(), "patch");
        DefinitionsFileWriter.write(new File(patch, "malwaredefs.bin"), 20260101L,
                DefinitionsFileWriter.packageName(4711, "Android.Fakebank", "Trojan", "com.example.fakebank"));
        scanner.applyUpdatePatch(definitions.getValue(), 20260101L, patch.getPath());
        Intent result = awaitState(5);
        assertEquals(0, result.getBundleExtra("threatScanner.intent.extra.info")
                .getInt("threatScanner.intent.extra.param_patch_status_code"));

        scanner.startScan(new ScanConfigBuilder().withQuickScan(true).build());
        awaitScan();
        assertEquals("Android.Fakebank", malwareName("com.example.fakebank"));
    }

    @Test
    public void threatsFoundAreReportedToTheIncidentServer() throws Exception {
        IncidentServer server = new IncidentServer();
        try {
            // the engine configuration LiveUpdate delivers: pings on, uploaded on any network
            File patch = new File(app.getFilesDir(), "config");
            patch.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(patch, "mse.conf"));
            out.write(("star_mobile_ping_enabled=true\nstar_mobile_ping_upload_enabled=true\n"
                    + "submit_in_mobile_network_enabled=true\nupload_delay_ms=0\nserver_url=" + server.url() + "\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.close();
            CacheEntry config = scanner.getComponents().get(1);
            scanner.applyUpdatePatch(config.getValue(), 2L, patch.getPath());
            assertEquals(0, awaitState(5).getBundleExtra("threatScanner.intent.extra.info")
                    .getInt("threatScanner.intent.extra.param_patch_status_code"));

            // normal permissions, which a device grants at install
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
            writeEicar();
            scanner.startScan(new ScanConfigBuilder().withQuickScan(true).withFullScan(true).build());
            awaitScan();
            for (int i = 0; i < 100 && server.virusIds().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList(11101), server.virusIds());
        } finally {
            server.stop();
        }
    }

    private File writeEicar() throws IOException {
        File eicar = new File(Environment.getExternalStorageDirectory(), "Download/eicar.apk");
        eicar.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(eicar);
        out.write(EICAR.getBytes(StandardCharsets.US_ASCII));
        out.close();
        return eicar;
    }

    private void install(String packageName, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private File plainApk() throws IOException {
        return apk("classes.dex", "classes.dex");
    }

    /** An apk holding two classes.dex entries of different content, which older installers mix up. */
    private File masterKeyApk() throws IOException {
        return apk("classes.dex", "classes.dey");
    }

    private File apk(String first, String second) throws IOException {
        File file = new File(app.getCacheDir(), second + System.nanoTime() + ".apk");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(new byte[] {3, 0, 8, 0});
        zip.putNextEntry(new ZipEntry(first));
        zip.write("dex\n035 first".getBytes(StandardCharsets.US_ASCII));
        if (!first.equals(second)) {
            zip.putNextEntry(new ZipEntry(second));
            zip.write("dex\n035 other".getBytes(StandardCharsets.US_ASCII));
        }
        zip.close();
        // the second name is renamed to the first in its local and central headers
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1).replace(second, first);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.close();
        return file;
    }

    private String malwareName(String packageName) {
        Cursor cursor = scanner.query(ThreatUris.threatUri, new String[] {"_id"},
                "packageOrPath = ? and isMalicious = 1", new String[] {packageName}, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Cursor behavior = scanner.query(ThreatUris.malwareBehaviorUri, new String[] {"name"},
                    "threatId = ?", new String[] {cursor.getString(0)}, null);
            behavior.moveToFirst();
            String name = behavior.getString(0);
            behavior.close();
            return name;
        } finally {
            cursor.close();
        }
    }

    private Intent awaitState(int state) throws InterruptedException {
        final Intent[] received = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBundleExtra("threatScanner.intent.extra.info")
                        .getInt("threatScanner.intent.extra.state") == state) {
                    received[0] = intent;
                }
            }
        }, new IntentFilter("threatScanner.intent.action.threat_scanner_state_changed"));
        for (int i = 0; i < 200 && received[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(50);
        }
        assertTrue("no state " + state, received[0] != null);
        return received[0];
    }

    private void awaitScan() throws InterruptedException {
        long before = scanner.getLastScanTime();
        // the scan records its time, then leaves the scanning state
        for (int i = 0; i < 200 && (scanner.getLastScanTime() == before
                || scanner.getScanState() == ThreatConstants.ThreatScannerState.SCANNING); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(50);
        }
        assertTrue("scan did not finish", scanner.getLastScanTime() != before);
    }
}
