package com.pritario.feature.device_security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.pritario.appsdk.App;
import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureStatus;
import com.pritario.feature.device_security.screens.DeviceSecurityMainFragment;
import com.pritario.n360.MainActivity;
import com.reliancejio.mobilesecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.feature.security.risk.Risk;
import app.core.feature.security.risk.RiskRepository;

/**
 * Program B's device security, from the app's start (N360App creates the feature from
 * raw/feature_config_device_security): its screen, and the device scan with the dendrite checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSecurityTest {
    private Application app;
    private DeviceSecurityFeature feature;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (Feature f : ((App) app).getFeatures()) {
            if (f instanceof DeviceSecurityFeature) {
                feature = (DeviceSecurityFeature) f;
            }
        }
        assertTrue("the program's start creates device security", feature != null);
    }

    private Map<Integer, Integer> load() {
        final Map<Integer, Integer> statuses = new HashMap<>();
        final boolean[] done = {false};
        feature.getRiskRepository().loadRisks(risks -> {
            for (Risk risk : risks) {
                statuses.put(risk.getType(), risk.getStatus());
            }
            done[0] = true;
            return null;
        });
        long end = System.currentTimeMillis() + 30000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("scan ended", done[0]);
        return statuses;
    }

    @Test
    public void unpaidInstallSeesProtectionOff() throws Exception {
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.getEntitlement().getValue());
        // its deep link, behind the paywall that an unpaid start opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(Uri.parse("scheme://features/device_security/main"));
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = null;
        for (int i = 0; i < 100 && !(shown instanceof DeviceSecurityMainFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            Thread.sleep(20);
        }
        assertTrue(shown instanceof DeviceSecurityMainFragment);
        load(); // the screen's own scan ends before this one
        ViewFlipper flipper = shown.requireView().findViewById(R.id.ds_view_flipper);
        assertEquals(2, flipper.getDisplayedChild());
        assertEquals(app.getString(R.string.ds_no_new_risk_title),
                ((TextView) shown.requireView().findViewById(R.id.ds_risk_title)).getText().toString());
    }

    @Test
    public void theScanFindsEachRiskAndOneIsIgnored() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        shadowOf(app.getPackageManager()).installPackage(magisk);
        ShadowBuild.setVersionSecurityPatch("2017-09-01");
        Map<Integer, Integer> s = load();
        assertEquals(1, (int) s.get(0)); // rooted
        assertEquals(1, (int) s.get(2)); // KRACK
        assertEquals(1, (int) s.get(3)); // no screen lock
        assertEquals(1, (int) s.get(5)); // USB debugging
        assertEquals(3, (int) s.get(6)); // unknown sources: not on this Android

        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        ShadowBuild.setVersionSecurityPatch("2024-01-05");
        s = load();
        assertEquals(0, (int) s.get(2));
        assertEquals(0, (int) s.get(5));

        RiskRepository repository = feature.getRiskRepository();
        final List<?>[] seen = {null};
        repository.addObserver(risks -> seen[0] = risks);
        repository.setIgnored(new Risk(0, 1), true);
        assertTrue(repository.isIgnored(new Risk(0, 1)));
        assertTrue(seen[0] != null);
        repository.setIgnored(new Risk(0, 1), false);
        assertFalse(repository.isIgnored(new Risk(0, 1)));
    }
}
