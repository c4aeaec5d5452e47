package com.pritario.feature.devicecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.lanretro.devicecleaner.DeviceCleanerService;
import com.pritario.appsdk.App;
import com.pritario.appsdk.EntryPoint;
import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureStatus;
import com.pritario.feature.devicecleaner.home.HomeActivity;
import com.pritario.feature.devicecleaner.reportcard.ReportCardBottomSheetFragment;
import com.reliancejio.mobilesecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cleaner.feature.core.reportcard.streak.CleanStreakInfo;
import core.app.features.devicecleaner.DeviceCleanerChefProvider;
import platform.security.cleaner.core.CleanerScheduler;

/**
 * Program B's device cleaner feature (N360App creates it from raw/feature_config_device_cleaner):
 * the block for an unpaid install, and behind it the home screen's scan, clean and report card.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCleanerFeatureTest {
    private Application app;
    private DeviceCleanerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DeviceCleanerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceCleanerService.class), service.binder);
    }

    private void allFilesAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.yield();
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the next start of the cleaner's service (a scan or a clean), as the system would. */
    private void runService(int startId) {
        Intent started;
        do { // the listeners' binds come first
            started = shadowOf(app).getNextStartedService();
        } while (started != null && (started.getAction() == null
                || !DeviceCleanerService.class.getName().equals(started.getComponent().getClassName())));
        assertNotNull("the cleaner's service was started", started);
        service.onStartCommand(started, 0, startId);
    }

    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidInstallHasNoCleanerJobNorTile() {
        DeviceCleanerFeature feature = null;
        for (Feature f : ((App) app).getFeatures()) {
            if (f instanceof DeviceCleanerFeature) {
                feature = (DeviceCleanerFeature) f;
            }
        }
        assertNotNull("the program's start creates the device cleaner", feature);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.getEntitlement().getValue());
        assertFalse("no periodic scan", new CleanerScheduler(app).isScheduled());
        LiveData<List<EntryPoint>> tile = feature.getEntryPoints("FeatureStatus", java.util.Set.of("TileSpec1"));
        tile.observeForever(entryPoints -> { });
        assertTrue("no dashboard tile", tile.getValue() == null || tile.getValue().isEmpty());
    }

    @Test
    public void homeScreenScansCleansAndShowsTheReportCard() throws IOException {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        File junk = new File(app.getCacheDir(), "thumbs.cache");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3000]);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        runService(1); // the first visit scans at once
        await("the scan's result", () -> text(home, R.id.device_cleaner_text).equals(app.getString(R.string.home_junk_found)));
        assertEquals(DeviceCleanerFeature.DeviceCleanerStatus.JUNK_FOUND, DeviceCleanerChefProvider.getInstance(app).getStatus());
        assertEquals("the first scan opens the cleaner's list", DeviceCleanerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(junk.exists());

        home.findViewById(R.id.home_btn_clean).performClick();
        runService(2);
        await("the clean's result", () -> text(home, R.id.device_cleaner_text).equals(app.getString(R.string.home_no_junk_files_found)));
        assertFalse("the junk is gone", junk.exists());
        assertEquals(DeviceCleanerFeature.DeviceCleanerStatus.NO_JUNK_FOUND, DeviceCleanerChefProvider.getInstance(app).getStatus());
        assertEquals(1, CleanStreakInfo.load(app, System.currentTimeMillis()).getStreakDays());

        home.findViewById(R.id.report_card_handle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment homeFragment = home.getSupportFragmentManager().findFragmentById(R.id.frame_main_screen);
        ReportCardBottomSheetFragment card = (ReportCardBottomSheetFragment) homeFragment.getChildFragmentManager()
                .findFragmentByTag(ReportCardBottomSheetFragment.class.getSimpleName());
        assertNotNull("the report card shows", card);
        TextView days = card.container.findViewById(R.id.view_clean_streak_day_count);
        assertEquals("a clean today: a streak of one day", "1", days.getText().toString());
        TextView freed = card.container.findViewById(R.id.clean_summary_total_value);
        assertEquals("3.0", freed.getText().toString());
    }

    @Test
    public void leavingTheHomeScreenAsItsFirstScanEndsKeepsTheAppRunning() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        runService(1);
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null) { // the scan's end opens the cleaner's list
            assertTrue("timed out waiting for the scan's end", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.yield();
        }
        // the scan's items are listed only once the user has left the screen
        CountDownLatch left = new CountDownLatch(1);
        service.cleaner.resultStore.executor.submit(() -> left.await(20, TimeUnit.SECONDS));
        home.pause().stop().destroy();
        left.countDown();
        service.cleaner.resultStore.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutStorageAccessTheHomeScreenAsksForIt() {
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.home_storage_permission_required), text(home, R.id.device_cleaner_text));
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (DeviceCleanerService.class.getName().equals(started.getComponent().getClassName())) {
                assertEquals("no scan starts", null, started.getAction());
            }
        }

        home.findViewById(R.id.home_btn_clean).performClick();
        assertEquals("the clean button asks for storage access", Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }
}
