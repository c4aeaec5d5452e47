package com.pritario.feature.devicecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanretro.devicecleaner.DeviceCleanerService;
import com.pritario.feature.devicecleaner.home.HomeActivity;
import com.reliancejio.mobilesecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.feature.cleaner.core.ui.CleanerView;

/**
 * Program B's device cleaner item list (DeviceCleanerActivity, which the home screen opens after
 * its first scan): the junk found by category with its size, unchecking a category, and cleaning
 * what stays checked through the cleaner's service.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCleanerListTest {
    private Application app;
    private DeviceCleanerService service;
    private int startId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DeviceCleanerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceCleanerService.class), service.binder);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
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
    private void runService() {
        Intent started;
        do { // the listeners' binds come first
            started = shadowOf(app).getNextStartedService();
        } while (started != null && (started.getAction() == null
                || !DeviceCleanerService.class.getName().equals(started.getComponent().getClassName())));
        assertNotNull("the cleaner's service was started", started);
        service.onStartCommand(started, 0, ++startId);
    }

    private static File junk(File dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void theListShowsTheJunkByCategoryAndCleansTheCheckedOnes() throws IOException {
        File cache = junk(app.getCacheDir(), "thumbs.cache", 3000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        runService(); // the first visit scans, then opens the list
        Intent open = null;
        for (long end = System.currentTimeMillis() + 20000; open == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the first scan opens the list", open);
        assertEquals(DeviceCleanerActivity.class.getName(), open.getComponent().getClassName());

        DeviceCleanerActivity list = Robolectric.buildActivity(DeviceCleanerActivity.class, open).setup().get();
        RecyclerView tasks = list.findViewById(R.id.tasks);
        await("the categories", () -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 1);
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 1920);
        View row = tasks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getString(R.string.device_cleaner_task_app_cache), ((TextView) row.findViewById(R.id.taskName)).getText().toString());
        String size = CleanerView.formatSize(app, 3000);
        assertEquals(size, ((TextView) row.findViewById(R.id.taskSize)).getText().toString());
        TextView title = list.findViewById(R.id.device_cleaner_txt_circle_title);
        TextView subtitle = list.findViewById(R.id.device_cleaner_txt_circle_subtitle);
        View clean = list.findViewById(R.id.device_cleaner_btn_clean);
        assertEquals(size, title.getText().toString());
        assertEquals(View.VISIBLE, clean.getVisibility());

        CheckBox selected = row.findViewById(R.id.taskSelected);
        selected.performClick(); // unchecked: nothing to clean
        await("nothing selected", () -> subtitle.getText().toString().equals(app.getString(R.string.device_cleaner_nothing_selected)));
        assertEquals(View.GONE, clean.getVisibility());
        selected.performClick();
        await("selected again", () -> clean.getVisibility() == View.VISIBLE);
        assertEquals(size, title.getText().toString());

        clean.performClick();
        runService();
        await("the cleaned state", () -> list.findViewById(R.id.device_cleaner_clean_full_screen_header).getVisibility() == View.VISIBLE);
        assertFalse("the junk is gone", cache.exists());
        assertEquals(View.GONE, list.findViewById(R.id.device_cleaner_task_list).getVisibility());
    }
}
