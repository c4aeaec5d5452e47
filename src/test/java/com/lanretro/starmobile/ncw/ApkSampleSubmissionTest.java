package com.lanretro.starmobile.ncw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.starmobile.definitionsfiles.DefinitionsFileWriter;
import com.lanretro.starmobile.engine.MseClassifier;
import com.lanretro.starmobile.engine.ScanEngine;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkUploadManager;
import com.lanretro.starmobile.ncw.collector.interceptor.Interceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.InterceptorChain;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.receiver.StatusLogger;
import com.lanretro.starmobile.ncw.collector.receiver.apk.ApkSubmitReceiver;
import com.lanretro.starmobile.stapler.CacheEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.SampleGatewayServer;

/**
 * The collector's APK sample submission, after program A's start: an app the scan engine convicts
 * is staged by the engine in the collector's directory, and the collector's upload alarm posts it
 * to the sample gateway (its address from app.properties, here the stand-in's).
 */
@RunWith(RobolectricTestRunner.class)
public class ApkSampleSubmissionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SampleGatewayServer gateway;
    private ScanEngine engine;

    @Before
    public void start() throws Exception {
        ((NmsApp) app).onEulaAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        gateway = new SampleGatewayServer();
        // the start gave the collector the gateway's addresses of app.properties; the stand-in
        // listens on a port of its own
        assertEquals("http://localhost:8080/AVIS/postSuspectSample", CollectorSettings.getApkSubmissionPostUrl());
        CollectorSettings.setSetting("_option_apk_submission_post_url", gateway.postUrl());
        CollectorSettings.setSetting("_option_apk_submission_get_url", gateway.statusUrl());
        // the collector's alarm: on this SDK its chain stops at the version check (SDK 8 to 28),
        // so its next step runs as the collector's own object: negotiation, which sets up the
        // collector's directory for convicted samples
        alarm("com.lanretro.starmobile.ncw.collector.COLLECT_DATA", new StatusLogger());
        assertTrue(new File(CollectorSettings.getApkSubmissionDir()).isDirectory());
        // the disk has room for samples
        ShadowStatFs.registerStats(CollectorSettings.getApkSubmissionDir(), 1000000, 900000, 900000);

        File dataDir = new File(app.getFilesDir(), "mse");
        dataDir.mkdirs();
        MseClassifier classifier = new MseClassifier();
        classifier.initialize(app, dataDir);
        engine = ReflectionHelpers.getField(classifier, "engine");
        File update = new File(app.getCacheDir(), "update");
        DefinitionsFileWriter.write(new File(update, "malwaredefs.bin"), 2,
                DefinitionsFileWriter.fileContent(7, "Android.Dropper", "Trojan", "classes.dex",
                        "EVILCODE".getBytes("US-ASCII")));
        CacheEntry entry = engine.getLiveUpdatePackages().get(0);
        entry.setTimestamp(2);
        engine.liveUpdate(entry, update);
    }

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void aConvictedAppIsStagedAndPostedToTheSampleGateway() throws Exception {
        File apk = scan("com.example.dropper", "dex\n..EVILCODE..");
        File[] staged = stagedSamples();
        assertEquals(1, staged.length);
        String md5 = staged[0].getName().substring(0, 32);
        byte[] data = Files.readAllBytes(staged[0].toPath());

        uploadAlarm();
        SampleGatewayServer.Sample sample = gateway.samples().get(md5.toLowerCase());
        assertArrayEquals(data, sample.body);
        assertEquals("com.example.dropper", sample.headers.get("x-package-name"));
        assertEquals(Long.toString(apk.length()), sample.headers.get("x-sample-size"));
        // the posted pair is gone from the collector's directory
        assertEquals(0, stagedSamples().length);
    }

    @Test
    public void aCleanAppIsNotStagedAndASampleTheGatewayHasIsNotSentAgain() throws Exception {
        scan("com.example.game", "dex\nharmless");
        assertEquals(0, stagedSamples().length);

        scan("com.example.dropper", "dex\n..EVILCODE.. v2");
        String md5 = stagedSamples()[0].getName().substring(0, 32);
        gateway.hold(md5);
        uploadAlarm();
        // the gateway's answer (accepted) records it as uploaded: no post replaces the one held
        assertTrue(gateway.samples().get(md5.toLowerCase()).headers.isEmpty());
    }

    /** Scans an installed app whose classes.dex holds the text. */
    private File scan(String packageName, String dex) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(dex.getBytes("US-ASCII"));
        zip.close();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.sourceDir = apk.getPath();
        Map<Integer, Object> target = new HashMap<Integer, Object>();
        target.put(1, apk.getPath());
        target.put(2, info);
        engine.scan(target);
        return apk;
    }

    private static File[] stagedSamples() {
        File[] files = new File(CollectorSettings.getApkSubmissionDir()).listFiles(
                (dir, name) -> name.endsWith(".data"));
        return files == null ? new File[0] : files;
    }

    /** The collector's upload alarm reaches its APK submission step, whose worker runs to its end. */
    private void uploadAlarm() throws Exception {
        alarm("com.lanretro.starmobile.ncw.collector.UPLOAD_DATA", new ApkSubmitReceiver());
        ApkUploadManager.getInstance().uploadThread.join(20000);
    }

    @SafeVarargs
    private final void alarm(String action, Interceptor<ReceiverRequest>... steps) {
        InterceptorChain.create(app, new Intent(action), new LinkedList<>(Arrays.asList(steps))).proceed();
    }
}
