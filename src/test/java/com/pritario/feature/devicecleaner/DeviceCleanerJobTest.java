package com.pritario.feature.devicecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;

import com.lanretro.devicecleaner.DeviceCleaner;
import com.lanretro.devicecleaner.DeviceCleanerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import core.app.features.devicecleaner.AppUsageChecker;
import platform.security.cleaner.core.CleanerJobHandler;
import platform.security.cleaner.core.CleanerNotifier;
import platform.security.cleaner.core.CleanerScheduler;
import platform.security.cleaner.core.util.TimeProvider;

/**
 * Program B's device cleaner job (DeviceCleanerJob, declared in program B's manifest) as the job
 * scheduler runs it: its scan through the cleaner's service and the junk notification's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCleanerJobTest {
    private Application app;
    private NotificationManager notifications;
    private DeviceCleanerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.buildService(DeviceCleanerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceCleanerService.class), service.binder);
    }

    private static void junk(File dir, String name, long size) throws IOException {
        dir.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, name), "rw")) {
            file.setLength(size);
        }
    }

    @Test
    public void scheduledScanNotifiesAboveThreshold() throws IOException {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED); // all files access given
        junk(app.getCacheDir(), "video.cache", 150L * 1024 * 1024);
        DeviceCleanerJob job = Robolectric.buildService(DeviceCleanerJob.class).create().get();
        job.onStartJob(null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan;
        do { // the listener's bind comes first
            scan = shadowOf(app).getNextStartedService();
        } while (scan.getAction() == null);
        service.onStartCommand(scan, 0, 1);
        long end = System.currentTimeMillis() + 20000;
        while (!shadowOf(job).getIsJobFinished() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("the job finished", shadowOf(job).getIsJobFinished());
        assertNotNull("junk notification", shadowOf(notifications).getNotification(AppUsageChecker.NOTIFICATION_ID));
    }

    @Test
    public void notificationRules() {
        final long[] now = {1_000_000_000L};
        final int[] finished = {0};
        SharedPreferences prefs = app.getSharedPreferences("DeviceCleanerNotificationIntentServiceSharedPreference", Context.MODE_PRIVATE);
        CleanerJobHandler handler = new CleanerJobHandler(app, new DeviceCleaner(app), new CleanerNotifier(app), prefs,
                () -> finished[0]++, new AppUsageChecker(app), new CleanerScheduler(app), new TimeProvider() {
                    @Override
                    public long now() {
                        return now[0];
                    }
                });

        // without storage access there is no scan
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        handler.getScanner().start(handler);
        assertEquals(1, finished[0]);
        assertNull(shadowOf(app).getNextStartedService());

        handler.onScanResult(100, 100);
        assertNull("at the threshold no notification", shadowOf(notifications).getNotification(AppUsageChecker.NOTIFICATION_ID));
        handler.onScanResult(101, 100);
        assertNotNull(shadowOf(notifications).getNotification(AppUsageChecker.NOTIFICATION_ID));
        notifications.cancelAll();
        now[0] += CleanerJobHandler.DAY_MS - 1;
        handler.onScanResult(500, 100);
        assertNull("once a day", shadowOf(notifications).getNotification(AppUsageChecker.NOTIFICATION_ID));
        now[0] += 1;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_ongoing_notification", false).commit();
        handler.onScanResult(500, 100);
        assertNull("the setting is off", shadowOf(notifications).getNotification(AppUsageChecker.NOTIFICATION_ID));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_ongoing_notification", true).commit();
        handler.onScanResult(500, 100);
        assertNotNull("a day later", shadowOf(notifications).getNotification(AppUsageChecker.NOTIFICATION_ID));
        assertFalse(new CleanerScheduler(app).isScheduled());
    }
}
