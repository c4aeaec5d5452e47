package com.lanretro.feature.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Anti-theft as program A's start creates it (feature.configuration.antitheft in the manifest):
 * its screen, device admin, and the lock, scream and wipe commands.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftTest {

    private Application app;
    private ComponentName admin;

    /** Records how a command ended. */
    private static final class Outcome implements ActionCallback {
        final List<String> results = new ArrayList<>();

        @Override
        public void onSuccess(CapabilityHandler handler) {
            results.add("SUCCESS");
        }

        @Override
        public void onComplete(CapabilityHandler handler, TaskInfo$TaskSubstate substate) {
            results.add(substate.name());
        }

        @Override
        public void onFailure(CapabilityHandler handler, TaskInfo$TaskSubstate substate) {
            results.add(substate.name());
        }

        @Override
        public void onError(CapabilityHandler handler) {
            results.add("ERROR");
        }
    }

    @Before
    public void setUp() throws Exception {
        // singletons from an earlier test hold that test's application
        Field services = AntiTheftServices.class.getDeclaredField("instance");
        services.setAccessible(true);
        services.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // the user agrees to the EULA: the app creates its features
        ((com.lanretro.mobilesecurity.NmsApp) app).onEulaAccepted();
        idle();
        admin = new ComponentName(app, AntiTheftDeviceAdminReceiver.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setAdminActive(boolean active) {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (active) {
            shadowOf(dpm).setActiveAdmin(admin);
        } else {
            dpm.removeActiveAdmin(admin);
        }
    }

    @Test
    public void startCreatesTheFeatureAndTheLicenceGatesIt() {
        AntiTheftFeature feature = App.fromContext(app).getFeature(AntiTheftFeature.class);
        assertNotNull(feature);
        assertTrue(feature.isCreated());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(AntiTheftServices.CHANNEL_ID));

        // an unpaid install: the licence does not let anti-theft work, even once turned on
        int status = AntiTheftServices.getStatusProvider(app).getStatus();
        assertTrue("status " + status, status != 0);
        AntiTheftServices.getSecurityState(app).setEnabled(true);
        AntiTheftController controller = AntiTheftServices.getProvider().getController(app);
        assertFalse(controller.isFeatureActive());
        Command scream = new Command().setCommandType(Command.CommandType.SCREAM);
        assertFalse(controller.execute(scream));
        assertTrue(controller.pendingCommands.isEmpty());
    }

    @Test
    public void turningOnAsksForDeviceAdmin() {
        AntiTheftMainUIActivity main = Robolectric.buildActivity(AntiTheftMainUIActivity.class).setup().get();
        assertFalse(AntiTheftServices.getSecurityState(app).isEnabled());
        main.findViewById(AntiTheftIds.row1Button).performClick();
        assertTrue(AntiTheftServices.getSecurityState(app).isEnabled());

        Intent dialogIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(EnableDeviceAdminDialog.class.getName(), dialogIntent.getComponent().getClassName());
        EnableDeviceAdminDialog dialog = Robolectric.buildActivity(EnableDeviceAdminDialog.class, dialogIntent).setup().get();
        dialog.findViewById(AntiTheftIds.enable_device_admin_dialog_enable_button).performClick();

        Intent request = shadowOf(dialog).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertTrue(dialog.isFinishing());

        // once on, the screen no longer offers to turn it on, and turning on again asks nothing
        setAdminActive(true);
        AntiTheftMainUIActivity again = Robolectric.buildActivity(AntiTheftMainUIActivity.class).setup().get();
        assertEquals(android.view.View.GONE, again.findViewById(AntiTheftIds.row1Button).getVisibility());
        new ActivationFlow(again).start(again);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void deviceAdminEventsReachTheListenerNamedInTheReceiversMetaData() {
        AntiTheftDeviceAdminReceiver receiver = new AntiTheftDeviceAdminReceiver();
        List<String> seen = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction());
            }
        }, new android.content.IntentFilter(AntiTheftDeviceAdminListener.INTENT_ACTION_AT_DEVICE_ADMIN_OFF));

        // the feature is not active (unpaid): the listener ignores the event and adds no warning
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        idle();
        assertTrue(seen.isEmpty());
        assertNull(receiver.onDisableRequested(app, new Intent()));
    }

    @Test
    public void screamPlaysAtFullAlarmVolumeForFifteenSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        ScreamPlayer scream = new ScreamPlayer(app);
        Outcome outcome = new Outcome();
        scream.execute(outcome);
        assertEquals("[SUCCESS]", outcome.results.toString());
        assertTrue(scream.mediaPlayer.isPlaying());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(RemoteWipePrefs.getBoolean(app, "scream_playing"));

        // a second scream while one plays is refused
        Outcome second = new Outcome();
        scream.execute(second);
        assertEquals("[ERROR]", second.results.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(scream.mediaPlayer);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertFalse(RemoteWipePrefs.getBoolean(app, "scream_playing"));
    }

    @Test
    public void wipeNeedsDeviceAdminAndRunsTenSecondsAfterItsAnswer() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        Outcome refused = new Outcome();
        new WipeCommandHandler(app).execute(refused);
        assertEquals("[DEVICE_ADMIN_REQUIRED]", refused.results.toString());

        setAdminActive(true);
        Outcome outcome = new Outcome();
        new WipeCommandHandler(app).execute(outcome);
        assertEquals("[SUCCESS]", outcome.results.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, shadowOf(dpm).getWipeCalledTimes());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(dpm).getWipeCalledTimes());
    }

    @Test
    public void lockLocksTheScreenAndShowsItsMessageWhenTheScreenComesOn() {
        AntiTheftController controller = AntiTheftServices.getProvider().getController(app);
        Outcome refused = new Outcome();
        new LockCommandHandler(controller, "Call 555-0100").execute(refused);
        assertEquals("[DEVICE_ADMIN_REQUIRED]", refused.results.toString());

        setAdminActive(true);
        Outcome outcome = new Outcome();
        new LockCommandHandler(controller, "Call 555-0100").execute(outcome);
        assertEquals("[SUCCESS]", outcome.results.toString());
        assertTrue(controller.isLocked());
        assertTrue(RemoteWipePrefs.isPhoneLocked(app));
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON).setPackage(app.getPackageName()));
        idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenMessageActivity.class.getName(), shown.getComponent().getClassName());
        LockScreenMessageActivity message = Robolectric.buildActivity(LockScreenMessageActivity.class, shown).setup().get();
        assertEquals("Call 555-0100", ((android.widget.TextView) message.findViewById(AntiTheftIds.lock_screen_message)).getText().toString());
        message.findViewById(AntiTheftIds.lock_screen_button).performClick();
        assertTrue(message.isFinishing());

        // unlocking ends the lock: the message no longer shows
        RemoteWipePrefs.setPhoneLocked(app, false);
        assertFalse(controller.isLocked());
    }

    @Test
    public void aChangedSimLocksWithItsReasonAndTheSameSimPutBackDoesNot() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        SimChangeProcessor processor = new SimChangeProcessor(app);
        processor.saveIccid("89910000000000000001");

        processor.lockDevice("89910000000000000001");
        assertNull(app.getSharedPreferences("RemoteWipeAndLock", 0).getString("locked_reason", null));

        processor.lockDevice("89910000000000000002");
        assertEquals("The SIM card was changed",
                app.getSharedPreferences("RemoteWipeAndLock", 0).getString("locked_reason", null));
        assertEquals("89910000000000000002", RemoteWipePrefs.getLastValidSimIccid(app));

        // the SIM state broadcast reaches the processor only once anti-theft is active (unpaid: not)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        RemoteWipePrefs.setSimLockEnabled(app, true);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT"));
        idle();
        assertFalse(app.getSharedPreferences("RemoteWipeAndLock", 0).getBoolean("sim_card_removed", false));
    }

    @Test
    public void aDeviceOnTheSimLockBlackListIsReportedBlocked() throws Exception {
        List<Boolean> blocked = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                blocked.add(intent.getBooleanExtra(AntiTheftFeature.BLOCK_VALUE, false));
            }
        }, new android.content.IntentFilter(AntiTheftFeature.ACTION_SIMCARD_UPDATE));

        // the bundled list names no device
        com.lanretro.feature.blacklist.SimCardLockBlackListManager.loadSimCardLockList(app);
        idle();
        assertFalse(blocked.isEmpty());
        assertFalse(blocked.contains(true));
        blocked.clear();
        // a downloaded list that names this device
        java.nio.file.Files.write(new java.io.File(app.getFilesDir(), "sim_card_lock_black_list.json").toPath(),
                ("{\"devices\": [{\"manufacturer\": \"" + android.os.Build.MANUFACTURER + "\", \"model\": \""
                        + android.os.Build.MODEL + "\", \"sdkVersion\": \"*\"}]}").getBytes("UTF-8"));
        com.lanretro.feature.blacklist.SimCardLockBlackListManager.loadSimCardLockList(app);
        idle();
        assertFalse(blocked.isEmpty());
        assertFalse(blocked.contains(false));
    }
}
