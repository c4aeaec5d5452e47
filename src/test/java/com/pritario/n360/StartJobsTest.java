package com.pritario.n360;

import static com.lanretro.mobilesecurity.ShadowJobWorkScheduler.runWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.lanretro.nlt.internal.PingBuilder;
import com.lanretro.ping.PingSendJobManager$PingSendJob;
import com.lanretro.propertymanager.PropertyManager;
import com.reliancejio.mobilesecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

import server.PingServer;

/**
 * Program B's start and what it sets going: the ping queue, which the licensing library's start
 * brings up, and the welcome notification after an update. The work that JobIntentServices are
 * given runs through ShadowJobWorkScheduler (com/pritario/robolectric.properties), which refuses
 * work for a service that the manifest doesn't declare.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLicensingPingReachesThePingServer() throws Exception {
        PingServer server = new PingServer();
        try {
            PropertyManager.getProperties().setProperty("ping.ServerAddress", server.url());
            runWork(); // the start registers the machine id
            new PingBuilder(app).setAction("activate").sendPing();
            runWork();
            fire(PingSendJobManager$PingSendJob.class.getName());
            runWork();
            assertEquals(1, server.pings().size());
            assertEquals("activate", server.pings().get(0).get("A"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUpdatePostsTheWelcomeNotificationOnce() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Notification welcome = shadowOf(manager).getNotification(1000);
        assertEquals(app.getString(R.string.welcome_notification_title),
                welcome.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // on a channel that the start created, opening the app with an immutable intent (Android
        // 12 and later refuse one without mutability)
        assertNotNull(manager.getNotificationChannel(welcome.getChannelId()));
        assertTrue(shadowOf(welcome.contentIntent).isImmutable());

        manager.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(1000));
    }

    /** Fires the alarms set for the scheduler's job, as the alarm manager would. */
    private void fire(String job) {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            if (job.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("job_class"))) {
                alarms.fireAlarm(alarm);
            }
        }
    }
}
