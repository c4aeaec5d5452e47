package com.pritario.feature.devicecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lanretro.devicecleaner.DeviceCleaner;
import com.lanretro.devicecleaner.DeviceCleanerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.core.cleaner.ScanItem;

/**
 * Program B's device cleaner engine (com.lanretro.devicecleaner and lib.core.cleaner), from the
 * app's start: a scan through DeviceCleanerService finds this device's junk, the service's clean
 * deletes the selected items, DeviceCleaner.runTask lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCleanerTest {
    private Application app;
    private ServiceController<DeviceCleanerService> service;
    private final List<String> events = new ArrayList<>();
    private final Map<String, ScanItem> found = new HashMap<>();
    private long scanned = -1;

    private final DeviceCleaner.CleanerListener listener = new DeviceCleaner.CleanerListener() {
        public void onScanFinished(long bytes) { scanned = bytes; events.add("finished"); }
        public void onCleanFinished(Collection<ScanItem> ok, Collection<ScanItem> failed, long ms) { events.add("cleaned"); }
        public void onScanStarted() { events.add("started"); }
        public void onScanStopped(int found, int progress, long ms) { }
        public void onComponentScanned(long found) { }
        public void onCleanStarted() { }
        public void onServiceBound() { events.add("bound"); }
        public void onServiceUnbound() { events.add("unbound"); }
        public void onItemFound(ScanItem item, long count) { found.put(item.file.getName(), item); }
        public void onIdle() { events.add("idle"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DeviceCleanerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DeviceCleanerService.class), service.get().binder);
    }

    private static File write(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void await(boolean[] flag, List<String> events, String event) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (flag != null ? flag[0] : events.contains(event)) {
                return;
            }
            Thread.yield();
        }
        fail("timed out waiting for " + event);
    }

    private DeviceCleaner scan() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("cleaner", "cleaner", NotificationManager.IMPORTANCE_LOW));
        DeviceCleaner cleaner = new DeviceCleaner(app);
        cleaner.notification = new Notification.Builder(app, "cleaner").build();
        assertTrue(cleaner.registerListener(listener));
        shadowOf(Looper.getMainLooper()).idle();
        cleaner.startScan();
        Intent started;
        do { // the bind comes first
            started = shadowOf(app).getNextStartedService();
        } while (started.getAction() == null);
        assertEquals(DeviceCleanerService.class.getName(), started.getComponent().getClassName());
        service.get().onStartCommand(started, 0, 1);
        await(null, events, "finished");
        return cleaner;
    }

    @Test
    public void scanFindsJunkAndCleanDeletesTheSelected() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        File cache = write(app.getCacheDir(), "images.cache", 1000);
        File tmp = write(new File(storage, "Download"), "partial.tmp", 200);
        File thumb = write(new File(storage, "DCIM/.thumbnails"), "t1.jpg", 300);
        File keep = write(new File(storage, "Download"), "report.pdf", 400);

        DeviceCleaner cleaner = scan();
        assertEquals(List.of("bound", "idle", "started", "finished"), events);
        assertTrue(found.keySet().containsAll(List.of("images.cache", "partial.tmp", "t1.jpg")));
        assertFalse("a document is no junk", found.containsKey("report.pdf"));
        assertEquals(1500, scanned);

        found.get("partial.tmp").checked = false;
        // the home screen's clean button starts the service's clean
        Intent clean = new Intent(app, DeviceCleanerService.class).setAction("device_cleaner.intent.action.ACTION_START_CLEAN");
        DeviceCleanerService.startCleanerService(app, clean, cleaner.notification);
        service.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        await(null, events, "cleaned");
        assertFalse(cache.exists());
        assertFalse(thumb.exists());
        assertTrue("the unselected item stays", tmp.exists());
        assertTrue(keep.exists());
    }

    @Test
    public void scanRulesOneListenerNotificationAndUnselectedClean() throws IOException {
        File tmp = write(new File(Environment.getExternalStorageDirectory(), "logs"), "app.log", 50);
        DeviceCleaner plain = new DeviceCleaner(app);
        try {
            plain.startScan();
            fail("a foreground scan needs a notification on a channel");
        } catch (IllegalStateException expected) {
        }

        DeviceCleaner cleaner = scan();
        assertFalse("one listener at a time", cleaner.registerListener(listener));
        assertEquals(50, scanned);

        final boolean[] done = {false};
        final List<ScanItem> listed = new ArrayList<>();
        cleaner.runTask(DeviceCleaner.TaskState.UNSELECTED, items -> {
            listed.addAll(items);
            done[0] = true;
        });
        await(done, null, "clean");
        assertTrue("nothing was unselected", listed.isEmpty());
        done[0] = false;
        cleaner.runTask(DeviceCleaner.TaskState.ALL, items -> {
            listed.addAll(items);
            done[0] = true;
        });
        await(done, null, "list");
        assertEquals("runTask hands the scan's items over", 1, listed.size());
        assertTrue("and deletes none", tmp.exists());

        cleaner.unregisterListener();
        assertTrue(events.contains("unbound"));
    }
}
