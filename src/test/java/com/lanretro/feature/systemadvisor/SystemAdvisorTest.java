package com.lanretro.feature.systemadvisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanretro.feature.psl.UpsellDialog;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The system advisor as program A's start creates it (feature.configuration.system_advisor): the
 * dendrite device checks, the risk list with fixes, ignored risks and the rescans.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemAdvisorTest {

    private Application app;
    private SystemAdvisorFeature feature;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ((NmsApp) app).onEulaAccepted();
        idle();
        feature = App.fromContext(app).getFeature(SystemAdvisorFeature.class);
        shadowOf(app).grantPermissions("android.permission.USE_FINGERPRINT");
        scan(); // the start's own scan ends first
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a scan and waits for its end; returns status by risk type. */
    private Map<Integer, Integer> scan() {
        final Map<Integer, Integer> statuses = new HashMap<>();
        final boolean[] done = {false};
        feature.getRepository().scanRisks(risks -> {
            for (Risk risk : risks) {
                statuses.put(risk.getType(), risk.getStatus());
            }
            done[0] = true;
        });
        long end = System.currentTimeMillis() + 30000;
        while (!done[0] && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        assertTrue("scan ended", done[0]);
        return statuses;
    }

    private void setRiskyDevice() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        PackageInfo superSu = new PackageInfo();
        superSu.packageName = "eu.chainfire.supersu";
        shadowOf(app.getPackageManager()).installPackage(superSu);
        ShadowBuild.setVersionSecurityPatch("2016-10-01");
        FingerprintManager fm = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ((ShadowFingerprintManager) Shadow.extract(fm)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(fm)).setHasEnrolledFingerprints(false);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE);
    }

    @Test
    public void unpaidInstallIsSentToTheUpsellFromTheScreen() {
        assertTrue(feature.isCreated());
        assertTrue(AdvisorServices.getLicenseState(app).getStatus() != 0);
        Robolectric.buildActivity(SystemAdvisorMainActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UpsellDialog.class.getName(), next.getComponent().getClassName());
        // nor does a key chain change start a rescan
        feature.getRepository().clearStoredRisks();
        app.sendBroadcast(new Intent("android.security.STORAGE_CHANGED"));
        idle();
        assertTrue(SystemAdvisorMonitor.needsRescan(app));
    }

    @Test
    public void eachCheckFindsItsRisk() {
        setRiskyDevice();
        Map<Integer, Integer> s = scan();
        assertEquals(1, (int) s.get(RiskTypeRegistry.ROOTED));
        assertEquals(1, (int) s.get(RiskTypeRegistry.FIRMWARE));
        assertEquals(1, (int) s.get(RiskTypeRegistry.KRACK));
        assertEquals(1, (int) s.get(RiskTypeRegistry.TOUCH_ID));
        assertEquals(1, (int) s.get(RiskTypeRegistry.LOCK_SCREEN));
        assertEquals(1, (int) s.get(RiskTypeRegistry.DEVELOPER_OPTIONS));
        assertEquals(1, (int) s.get(RiskTypeRegistry.USB_DEBUGGING));
        assertEquals(1, (int) s.get(RiskTypeRegistry.STORAGE_ENCRYPTION));
        // the install-from-unknown-sources setting is gone after Android 8
        assertEquals(3, (int) s.get(RiskTypeRegistry.UNKNOWN_SOURCES));
    }

    @Test
    public void aSafeDeviceHasNoRiskAndTheScreenSaysSo() {
        ShadowBuild.setVersionSecurityPatch("2024-01-05");
        FingerprintManager fm = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ((ShadowFingerprintManager) Shadow.extract(fm)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(fm)).setHasEnrolledFingerprints(true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER);
        Map<Integer, Integer> s = scan();
        for (int type : new int[] {RiskTypeRegistry.ROOTED, RiskTypeRegistry.FIRMWARE,
                RiskTypeRegistry.KRACK, RiskTypeRegistry.TOUCH_ID, RiskTypeRegistry.LOCK_SCREEN,
                RiskTypeRegistry.DEVELOPER_OPTIONS, RiskTypeRegistry.USB_DEBUGGING,
                RiskTypeRegistry.STORAGE_ENCRYPTION}) {
            assertEquals("type " + type, 0, (int) s.get(type));
        }
        SystemAdvisorMainActivity screen = Robolectric.buildActivity(SystemAdvisorMainActivity.class).setup().get();
        idle();
        assertEquals(app.getString(R.string.sa_no_risk_header),
                ((TextView) screen.findViewById(R.id.sa_main_header_title)).getText().toString());
        assertNotNull(screen.findViewById(R.id.sa_no_risk_detail));
    }

    private static View rowWithTitle(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.sa_risk_title);
            if (t != null && title.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theScreenListsRisksWithTheirFixAndIgnoresOne() {
        setRiskyDevice();
        scan();
        ActivityController<SystemAdvisorMainActivity> controller =
                Robolectric.buildActivity(SystemAdvisorMainActivity.class).setup();
        SystemAdvisorMainActivity screen = controller.get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        assertEquals(app.getString(R.string.sa_risks_found_header),
                ((TextView) screen.findViewById(R.id.sa_main_header_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.sa_risks_found_list);
        String rooted = app.getString(R.string.sa_bootloader_title);
        String usb = app.getString(R.string.sa_usb_debugging_title);

        // the rooted device's fix: the steps to undo it
        rowWithTitle(list, rooted).findViewById(R.id.sa_risk_fix_button).performClick();
        assertEquals(RootedDeviceDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // KRACK's fix: what it is and the system update; an unpaid install's detail closes on resume
        rowWithTitle(list, app.getString(R.string.sa_wps_title)).findViewById(R.id.sa_risk_fix_button).performClick();
        assertEquals(KrackDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        KrackDetailActivity krack = Robolectric.buildActivity(KrackDetailActivity.class).setup().get();
        assertEquals(app.getString(R.string.sa_krack_detail),
                ((TextView) krack.findViewById(R.id.sa_krack_detail_text)).getText().toString());
        assertTrue(krack.isFinishing());

        // USB debugging ignored: it leaves the list, and the ignored list shows it
        rowWithTitle(list, usb).findViewById(R.id.sa_risk_ignore_button).performClick();
        idle();
        assertTrue(AdvisorServices.getIgnoreStateRepository(app).isIgnored(new Risk(RiskTypeRegistry.USB_DEBUGGING, 1)));
        assertEquals(null, rowWithTitle(list, usb));
        SystemAdvisorIgnoredRisksActivity ignored =
                Robolectric.buildActivity(SystemAdvisorIgnoredRisksActivity.class).setup().get();
        idle();
        RecyclerView ignoredList = ignored.findViewById(R.id.sa_ignored_risks_list);
        View row = rowWithTitle(ignoredList, usb);
        assertNotNull(row);
        assertEquals(1, ignoredList.getAdapter().getItemCount());
        // shown again
        row.findViewById(R.id.sa_risk_ignore_button).performClick();
        idle();
        assertFalse(AdvisorServices.getIgnoreStateRepository(app).isIgnored(new Risk(RiskTypeRegistry.USB_DEBUGGING, 1)));
    }

    @Test
    public void bootRescansAndKeyChainChangesAreDebounced() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        feature.getRepository().clearStoredRisks();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        long end = System.currentTimeMillis() + 30000;
        while (storedStatus(RiskTypeRegistry.USB_DEBUGGING) == null && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        assertEquals(Integer.valueOf(1), storedStatus(RiskTypeRegistry.USB_DEBUGGING));
        // the scheduled job (every 8 hours) rescans too
        feature.getRepository().clearStoredRisks();
        new SystemAdvisorFeature$ConstraintsSchedulerJob().onStart(app, null, null, 0);
        end = System.currentTimeMillis() + 30000;
        while (storedStatus(RiskTypeRegistry.USB_DEBUGGING) == null && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        assertEquals(Integer.valueOf(1), storedStatus(RiskTypeRegistry.USB_DEBUGGING));

        assertTrue(SystemAdvisorMonitor.needsRescan(app));
        SystemAdvisorMonitor.markChanged(app);
        assertFalse(SystemAdvisorMonitor.needsRescan(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(SystemAdvisorMonitor.needsRescan(app));
    }

    private Integer storedStatus(int type) {
        for (Risk risk : feature.getRepository().getStoredRisks()) {
            if (risk.getType() == type) {
                return risk.getStatus();
            }
        }
        return null;
    }
}
