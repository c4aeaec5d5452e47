package com.lanretro.mobilesecurity.liveupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.reliancejio.mobilesecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The APK update question: yes opens the update's progress dialog for an APK update, no counts a
 * live update failure for the telemetry ping; either closes the question.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUpdateApkDialogTest {

    @Test
    public void answersOpenTheApkUpdateOrCountAFailure() {
        LiveUpdateApkDialog yes = Robolectric.buildActivity(LiveUpdateApkDialog.class).setup().get();
        yes.findViewById(R.id.update_yes).performClick();
        Intent started = shadowOf(yes).getNextStartedActivity();
        assertEquals(LiveUpdateProgressDialog.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("intent.extra.liveupdate.progress_activity_apk_update", false));
        assertTrue(yes.isFinishing());

        LiveUpdateApkDialog no = Robolectric.buildActivity(LiveUpdateApkDialog.class).setup().get();
        no.findViewById(R.id.update_no).performClick();
        assertEquals(1, no.getSharedPreferences("telemetry_ping", Context.MODE_PRIVATE)
                .getInt("liveupdate_failures", 0));
        assertTrue(no.isFinishing());
    }
}
