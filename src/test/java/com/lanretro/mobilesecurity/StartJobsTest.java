package com.lanretro.mobilesecurity;

import static com.lanretro.mobilesecurity.ShadowJobWorkScheduler.runWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.lanretro.mobilesecurity.onboarding.OnboardingReminderReceiver;
import com.lanretro.mobilesecurity.ui.home.ActivityLogActivity;
import com.lanretro.mobilesecurity.ui.home.AppHelpActivity;
import com.lanretro.ping.PingEngine;
import com.lanretro.ping.PingSendJobManager$PingSendJob;
import com.lanretro.propertymanager.PropertyManager;
import com.reliancejio.mobilesecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.HashMap;

import server.PingServer;

/**
 * Program A's start and the work that it queues on its JobIntentServices: the activity log, the
 * ping queue and the onboarding reminder; and help's support link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobWorkScheduler.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theActivityLogListsTheEntriesLogged() throws Exception {
        ActivityLogHelper.addLog(app, "Management", "Camera disabled");
        ActivityLogHelper.addLog(app, "Management", "Password policy applied");
        ActivityLogActivity log = Robolectric.buildActivity(ActivityLogActivity.class).setup().get();
        runWork();
        ListView list = log.findViewById(R.id.log_list);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aPingReachesThePingServer() throws Exception {
        PingServer server = new PingServer();
        try {
            PropertyManager.getProperties().setProperty("ping.ServerAddress", server.url());
            runWork(); // the start registers the machine id
            HashMap<String, String> ping = new HashMap<>();
            ping.put("Feature", "call blocking");
            PingEngine.getInstance().insertPingData(ping, false);
            runWork();
            fire(PingSendJobManager$PingSendJob.class.getName());
            runWork();
            assertEquals(1, server.pings().size());
            assertEquals("call blocking", server.pings().get(0).get("Feature"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFiredReminderAlarmPostsTheReminder() throws Exception {
        runWork(); // the start's onboarding event arms the reminder
        fire(OnboardingReminderReceiver.class.getName());
        runWork();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification reminder = shadowOf(manager).getNotification("AgreeEulaNotification", 1);
        // on a channel that exists before the EULA is accepted
        assertNotNull(manager.getNotificationChannel(reminder.getChannelId()));
    }

    @Test
    public void helpsSupportLinkIsAWebAddress() {
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
        AppHelpActivity help = Robolectric.buildActivity(AppHelpActivity.class).setup().get();
        help.findViewById(R.id.help_support_title).performClick();
        Uri link = shadowOf(help).getNextStartedActivity().getData();
        assertEquals("https", link.getScheme());
        assertNotNull(link.getHost());
    }

    /** Fires the alarms set for the receiver or the scheduler's job, as the alarm manager would. */
    private void fire(String target) {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (target.equals(intent.getComponent().getClassName()) || target.equals(intent.getStringExtra("job_class"))) {
                alarms.fireAlarm(alarm);
            }
        }
    }
}
