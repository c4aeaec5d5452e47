package com.lanretro.mobilesecurity.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecurity.onboarding.EulaAgreementFragment;
import com.lanretro.mobilesecurity.onboarding.EulaState;
import com.reliancejio.mobilesecurity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Program A's start: NmsApp from the manifest, the launcher, the EULA, onboarding and the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startGoesFromEulaThroughOnboardingToDashboard() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NmsApp);
        ShellActivity activity = Robolectric.buildActivity(ShellActivity.class).setup().get();
        assertTrue(activity.findShellFragment() instanceof EulaAgreementFragment);

        View agree = activity.findViewById(R.id.first_launch_wizard_agree_btn);
        AppCompatCheckBox terms = activity.findViewById(R.id.accept_terms);
        AppCompatCheckBox privacy = activity.findViewById(R.id.accept_privacy_policy);
        assertFalse(agree.isEnabled());
        // Declining the privacy policy keeps the app at the EULA: agree can't be tapped.
        terms.setChecked(true);
        assertFalse(agree.isEnabled());
        idle();
        assertTrue(activity.findShellFragment() instanceof EulaAgreementFragment);
        assertFalse(EulaState.isEulaAccepted(activity));

        privacy.setChecked(true);
        assertTrue(agree.isEnabled());
        agree.performClick();
        idle();
        assertTrue(EulaState.isEulaAccepted(activity));
        // A new install is unpaid, so onboarding starts the activation flow; the shell moves on to
        // the dashboard once the flow has started.
        Intent activation = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activation);
        assertEquals("com.lanretro.feature.psl.CloudConnectActivity", activation.getComponent().getClassName());
        assertTrue(activity.findShellFragment() instanceof MainShellFragment);
        assertFalse(App.fromContext(activity).getFeatures().isEmpty());
        idle();
        // the registered features' report cards on the dashboard, and their entries on the tabs
        List<String> cards = new ArrayList<>();
        collectCards(activity.getSupportFragmentManager(), cards);
        assertTrue(cards.containsAll(Arrays.asList("WiFiSecurityReportCardFragment",
                "WebProtectionReportCardFragment", "WifiSecurityEntryFragment", "WebProtectionEntryFragment",
                "SafeSearchEntryFragment")));

        // Settings and help open from the drawer's menu.
        opens(activity, R.id.app_settings_layout, SettingsActivity.class);
        opens(activity, R.id.help_layout, AppHelpActivity.class);
    }

    private static void collectCards(FragmentManager manager, List<String> cards) {
        for (Fragment fragment : manager.getFragments()) {
            cards.add(fragment.getClass().getSimpleName());
            collectCards(fragment.getChildFragmentManager(), cards);
        }
    }

    private static void opens(ShellActivity activity, int entry, Class<? extends Activity> screen) {
        activity.findViewById(entry).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
    }
}
