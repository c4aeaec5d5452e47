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
import android.location.Location;
import android.location.LocationManager;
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
        // (the main screen it now shows asks for the location and camera permissions)
        while (shadowOf(again).getNextStartedActivity() != null) {
            // drained
        }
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

        // a passcode reset is refused from Android N on; asked on the device, it still unlocks
        ResetPasscodeTask reset = new ResetPasscodeTask(app);
        controller.pendingCommands.put(reset, new Command().setCommandType(Command.CommandType.RESET_PASSCODE));
        reset.execute(new CommandCallbackImpl(controller));
        assertFalse(controller.isLocked());
        assertFalse(RemoteWipePrefs.isPhoneLocked(app));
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
    /** Binds the foreground service that locate holds, as the system would. */
    private void routeForegroundServiceBind() {
        Intent intent = new Intent(app, com.pritario.notification.ForegroundNotificationService.class)
                .setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.setupService(com.pritario.notification.ForegroundNotificationService.class)
                        .onBind(intent));
    }

    @Test
    public void locateHoldsTheForegroundAndAnswersWithTheLocationFound() {
        AntiTheftController controller = AntiTheftServices.getProvider().getController(app);
        // the locate alarm's command is dropped while the licence keeps anti-theft closed
        new LocateAlarmReceiver().onReceive(app, new Intent());
        assertTrue(controller.pendingCommands.isEmpty());
        assertEquals(0L, app.getSharedPreferences("RemoteWipeAndLock", 0).getLong("last_locate_time", 0L));

        // behind the check: the command runs as the controller runs it once paid
        routeForegroundServiceBind();
        shadowOf(app).grantPermissions(com.lanretro.util.LocationFinder.LOCATION_PERMISSIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.getSharedPreferences("country", 0).edit().putLong("CountryUpdateTime", System.currentTimeMillis()).apply();
        Locate locate = new Locate(app);
        Command command = new Command().setCommandType(Command.CommandType.LOCATE).setSender(Command.CommandSender.SMS);
        controller.pendingCommands.put(locate, command);
        shadowOf(app).clearStartedServices();
        locate.execute(new CommandCallbackImpl(controller));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(com.pritario.notification.ForegroundNotificationService.class.getName(),
                started.getComponent().getClassName());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        idle();
        assertEquals(48.8584, controller.lastLocation.getLatitude(), 1e-6);
        assertEquals(Locate.LocationFlag.COMMAND, controller.lastLocationFlag);
        assertTrue(controller.pendingCommands.isEmpty());
        assertNull(locate.foregroundHandle);
    }

    @Test
    public void locateFailsWithoutPermissionOrProvidersAndOnTimeoutFallsBackToTheLastFix() {
        routeForegroundServiceBind();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Outcome off = new Outcome();
        new Locate(app).execute(off);
        idle();
        assertEquals("[LOCATION_SERVICE_OFF]", off.results.toString());

        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Outcome denied = new Outcome();
        new Locate(app).execute(denied);
        idle();
        assertEquals("[PERMISSION_LOCATION_REQUIRED]", denied.results.toString());

        // a request that times out answers with the last (old, coarse) fix
        Locate locate = new Locate(app);
        Outcome timedOut = new Outcome();
        locate.listener = timedOut;
        locate.lastLocation = new Location(LocationManager.NETWORK_PROVIDER);
        locate.onLocationError(2);
        assertEquals("[SUCCESS]", timedOut.results.toString());
        locate.lastLocation = null;
        locate.onLocationError(2);
        assertEquals("[SUCCESS, LOCATION_TIME_OUT]", timedOut.results.toString());
    }

    @Test
    public void theCameraShotAlarmTakesAPhotoFromTheFrontCamera() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        app.sendBroadcast(new Intent(app, CameraShotAlarmReceiver.class));
        idle();
        java.io.File[] shots = new java.io.File(app.getFilesDir(), CameraShot.DIRECTORY).listFiles();
        assertEquals(1, shots.length);
        assertEquals(0, org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void aSneakPeekNeedsTheCameraAndOnceAnsweredFailedUnlocksTakePhotosToo() {
        AntiTheftController controller = AntiTheftServices.getProvider().getController(app);
        ActionCallback callback = new CommandCallbackImpl(controller);
        Outcome denied = new Outcome();
        new CameraShot(app).execute(denied);
        assertEquals("[PERMISSION_CAMERA_REQUIRED]", denied.results.toString());

        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        Outcome none = new Outcome();
        new CameraShot(app).execute(none);
        assertEquals("[HARDWARE_NOT_PRESENT]", none.results.toString());

        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        CameraShot shot = AntiTheftServices.getInstance().getCameraShot(app);
        controller.pendingCommands.put(shot, new Command().setCommandType(Command.CommandType.SNEAK_PEEK)
                .setSender(Command.CommandSender.SMS));
        shot.execute(callback);
        assertTrue(shot.lastShot.isFile());
        assertNotNull(controller.passwordFailedReceiver);
        assertTrue(controller.pendingCommands.isEmpty());
    }
    @Test
    public void theAccountsBindEventsStartStopAndExplainAFailedBind() {
        AntiTheftController controller = AntiTheftServices.getProvider().getController(app);
        LocalBroadcastManager bus = LocalBroadcastManager.getInstance(app);
        javax.net.ssl.SSLHandshakeException handshake = new javax.net.ssl.SSLHandshakeException("bad certificate");
        handshake.initCause(new java.security.cert.CertificateException("expired"));
        bus.sendBroadcast(new Intent("oxygenclient.intent.action.DEVICE_BOUND_FAIL").putExtra("exception",
                new java.io.IOException(handshake)));
        idle();
        assertEquals(app.getString(AntiTheftStrings.bind_error_ssl_handshake),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        bus.sendBroadcast(new Intent("oxygenclient.intent.action.DEVICE_BOUND_FAIL").putExtra("exception",
                new java.net.UnknownHostException("portal")));
        idle();
        assertEquals(app.getString(AntiTheftStrings.bind_error_unknown_host),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        RemoteWipePrefs.setLastLocateTime(app, 1000L);
        bus.sendBroadcast(new Intent("oxygenclient.intent.action.DEVICE_GETS_UNBOUND"));
        idle();
        assertFalse(controller.active);
        assertEquals(0L, app.getSharedPreferences("RemoteWipeAndLock", 0).getLong("last_locate_time", -1L));
        bus.sendBroadcast(new Intent("oxygenclient.intent.action.DEVICE_GETS_BOUND"));
        idle();
        assertTrue(controller.active);
    }

    @Test
    public void aGcmPushReachesTheListenerOfItsEntityAndChannel() throws Exception {
        // SPOC is one per process: this start's SPOC is made for this test's application
        Field spocInstance = com.lanretro.spoc.SPOC.class.getDeclaredField("instance");
        spocInstance.setAccessible(true);
        spocInstance.set(null, null);
        com.lanretro.spoc.SPOC.getInstance().initialize(app);
        java.util.concurrent.CountDownLatch bumped = new java.util.concurrent.CountDownLatch(1);
        List<String> payloads = new ArrayList<>();
        com.lanretro.spoc.SPOC.getInstance().registerCallback((entity, channel, payload) -> {
            payloads.add(entity + ":" + channel + ":" + new String(payload));
            bumped.countDown();
        }, "device-7f3a", 2);

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("entity", "device-7f3a").putExtra("channel", "2")
                .putExtra("payload", "bG9j\nYXRl");
        app.sendBroadcast(push);
        idle();
        assertTrue(bumped.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals("[device-7f3a:2:locate]", payloads.toString());
    }
}
