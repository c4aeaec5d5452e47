package com.lanretro.liveupdate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.starmobile.definitionsfiles.DefinitionsFileWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.LiveUpdateServer;

/**
 * A definitions patch on the live-update server, for both programs' update tests: newer
 * definitions that name one app as malware, and a catalog for each of the scan engine's
 * components, signed by the server; and whether the scan engine convicts that app.
 */
public final class DefinitionsPatch {
    public static final String DEFINITIONS_CATALOG =
            "norton$20mobile$20security$20virus$20definitions_1.0_english_livetri.zip";

    private DefinitionsPatch() {
    }

    /** Publishes the patch naming packageName, with a patch of the engine's configuration. */
    public static void publish(LiveUpdateServer server, String packageName) throws Exception {
        File definitions = File.createTempFile("malwaredefs", ".bin");
        DefinitionsFileWriter.write(definitions, 20990101L,
                DefinitionsFileWriter.packageName(4711, "Android.Fakebank", "Trojan", packageName));
        server.publish("defs.zip", zip("malwaredefs.bin", Files.readAllBytes(definitions.toPath())));
        server.publish("config.zip", zip("mse.conf", "star_mobile_ping_enabled=false\n".getBytes(StandardCharsets.US_ASCII)));
        server.publishCatalog(DEFINITIONS_CATALOG, "[Item1]\nItemSeqName=CurDefs\nItemSeqData=20990101\nFileName=defs.zip\n");
        server.publishCatalog("mse$20config_1.0_english_livetri.zip",
                "[Item1]\nItemSeqName=MseConfig\nItemSeqData=2\nFileName=config.zip\n");
    }

    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
        }
        return bytes.toByteArray();
    }

    /** Installs packageName and runs a quick scan: true when the scan engine convicts the app. */
    public static boolean convicts(Application app, String packageName) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        ThreatScanner scanner = ThreatScanner.getInstance();
        long before = scanner.getLastScanTime();
        scanner.startScan(new ScanConfigBuilder().withQuickScan(true).build());
        for (int i = 0; i < 200 && scanner.getLastScanTime() == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(50);
        }
        Cursor cursor = scanner.query(ThreatUris.threatUri, new String[] {"_id"},
                "packageOrPath = ? and isMalicious = 1", new String[] {packageName}, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
