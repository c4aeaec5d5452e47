package com.lanretro.feature.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The anti-theft main screen (AntiTheftMainFragment) that AntiTheftMainUIActivity shows for a
 * bound device: the licence closes it for an unpaid install; behind that, its rows offer what is
 * missing, and its SIM lock switch asks for what SIM lock needs.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftMainScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Field services = AntiTheftServices.class.getDeclaredField("instance");
        services.setAccessible(true);
        services.set(null, null);
        app = RuntimeEnvironment.getApplication();
        ((com.lanretro.mobilesecurity.NmsApp) app).onEulaAccepted();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound device's screen: the activity shows the main fragment. */
    private AntiTheftMainUIActivity openBound() {
        AntiTheftServices.getSecurityState(app).setEnabled(true);
        AntiTheftMainUIActivity activity = Robolectric.buildActivity(AntiTheftMainUIActivity.class).setup().get();
        idle();
        return activity;
    }

    private static AntiTheftMainFragment fragmentOf(AntiTheftMainUIActivity activity) {
        return (AntiTheftMainFragment) activity.getSupportFragmentManager()
                .findFragmentById(AntiTheftIds.fragmentContainer);
    }

    /** What the screen's resume does with the status once the licence lets anti-theft work. */
    private static void showStatus(AntiTheftMainFragment fragment, AntiTheftController.UIStatus status,
                                   boolean wipeEnabled) throws Exception {
        Method updateUi = AntiTheftMainFragment.class.getDeclaredMethod("updateUi",
                AntiTheftController.UIStatus.class, boolean.class);
        updateUi.setAccessible(true);
        assertTrue((Boolean) updateUi.invoke(fragment, status, wipeEnabled));
    }

    @Test
    public void anUnpaidInstallsMainScreenClosesAndBehindTheLicenceItOffersTheMissingDeviceAdmin() throws Exception {
        AntiTheftMainUIActivity activity = openBound();
        AntiTheftMainFragment fragment = fragmentOf(activity);
        assertNotNull(fragment);
        // unpaid: the status is "disabled by the licence", which the screen does not show
        assertEquals(AntiTheftController.UIStatus.DISABLED_BY_PSL,
                AntiTheftServices.getProvider().getController(app).getUIStatus());
        assertTrue(activity.isFinishing());

        // as once paid, with device admin off
        showStatus(fragment, AntiTheftController.UIStatus.BOUND_BUT_DEVICE_ADMIN_DISABLED, false);
        View root = fragment.getView();
        assertEquals(app.getString(AntiTheftStrings.boundButDisabledText).replaceAll("<[^>]+>", ""),
                ((TextView) root.findViewById(AntiTheftIds.messageText)).getText().toString());
        TextView row1 = root.findViewById(AntiTheftIds.row1Text);
        assertEquals(View.VISIBLE, row1.getVisibility());
        assertEquals(app.getString(AntiTheftStrings.activationText), row1.getText().toString());
        assertEquals(View.GONE, root.findViewById(AntiTheftIds.row3Button).getVisibility());
        assertFalse(root.findViewById(AntiTheftIds.wipeSwitch).isEnabled());
        assertTrue(((TextView) root.findViewById(AntiTheftIds.descriptionText)).getText().toString()
                .endsWith(app.getString(AntiTheftStrings.learnMoreText)));

        // the row's fix is the activation, which asks for device admin
        root.findViewById(AntiTheftIds.row1Button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !EnableDeviceAdminDialog.class.getName().equals(next.getComponent() == null
                ? null : next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);

        // a device on the SIM lock black list hides the SIM lock and wipe sections
        Intent blocked = new Intent(AntiTheftFeature.ACTION_SIMCARD_UPDATE).putExtra(AntiTheftFeature.BLOCK_VALUE, true);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(blocked);
        idle();
        assertEquals(View.GONE, root.findViewById(AntiTheftIds.primaryStatus).getVisibility());
        assertEquals(View.GONE, root.findViewById(AntiTheftIds.secondaryStatus).getVisibility());
    }

    @Test
    public void simLockNeedsThePhoneStatePermissionAScreenLockAndTheAccessibilityService() throws Exception {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AntiTheftDeviceAdminReceiver.class));
        AntiTheftMainUIActivity activity = openBound();
        AntiTheftMainFragment fragment = fragmentOf(activity);
        showStatus(fragment, AntiTheftController.UIStatus.BOUND, true);
        SwitchCompat simLock = fragment.getView().findViewById(AntiTheftIds.locateSwitch);
        assertTrue(simLock.isEnabled());
        assertTrue(fragment.getView().findViewById(AntiTheftIds.wipeSwitch).isEnabled());

        // no phone state permission: the switch flips back and the permission is asked for
        simLock.setPressed(true);
        simLock.setChecked(true);
        assertFalse(simLock.isChecked());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // granted, but the device has no screen lock: SIM lock stays off, the dialog asks for one
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        fragment.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        fragment.onResume();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DeviceLockDialog"));
        assertFalse(RemoteWipePrefs.isSimLockEnabled(app));

        // with a screen lock, from Android O it needs the accessibility service first
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        simLock.setChecked(true);
        Intent rationale = shadowOf(activity).getNextStartedActivity();
        while (rationale != null && !PermissionRationaleActivity.class.getName().equals(
                rationale.getComponent() == null ? null : rationale.getComponent().getClassName())) {
            rationale = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(rationale);
        assertFalse(RemoteWipePrefs.isSimLockEnabled(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ScanAccessibilityService.class.getName());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimSerialNumber("8901260000000000017");
        simLock.setChecked(false);
        simLock.setChecked(true);
        assertTrue(RemoteWipePrefs.isSimLockEnabled(app));
        // SIM lock applied: the SIM now in the device is the valid one
        for (int i = 0; i < 50 && RemoteWipePrefs.getLastValidSimIccid(app).isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("8901260000000000017", RemoteWipePrefs.getLastValidSimIccid(app));
    }

    @Test
    public void withLocationGrantedTheScreenAsksForTheCameraOffersToTurnOnLocationAndFollowsTheSim() throws Exception {
        shadowOf(app).grantPermissions(AntiTheftMainFragment.locationPermissions);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        AntiTheftMainUIActivity activity = openBound();
        AntiTheftMainFragment fragment = fragmentOf(activity);
        // the first launch asks for the one permission still missing, the camera
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // location is off: the row offers to turn it on and its button opens the location settings
        showStatus(fragment, AntiTheftController.UIStatus.BOUND_BUT_LOCATION_SERVICE_DISABLED, true);
        TextView row5 = fragment.getView().findViewById(AntiTheftIds.row5Text);
        assertEquals(View.VISIBLE, row5.getVisibility());
        assertEquals(app.getString(AntiTheftStrings.locationPermissionText), row5.getText().toString());
        fragment.getView().findViewById(AntiTheftIds.row5Button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);

        // back from the back stack, the new view still hears of a black-listed SIM
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(AntiTheftFeature.ACTION_SIMCARD_UPDATE).putExtra(AntiTheftFeature.BLOCK_VALUE, true));
        idle();
        assertEquals(View.GONE, fragment.getView().findViewById(AntiTheftIds.primaryStatus).getVisibility());
    }
}
