package com.pritario.feature.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.Robolectric;
import com.lanretro.nlt.License;
import com.pritario.appsdk.EntryPoint;
import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureJsonMetadata;
import com.pritario.appsdk.FeatureStatus;
import com.reliancejio.mobilesecurity.R;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import lib.app.licensing.settings.SettingsRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The licensing feature, created from its configuration as program B's start creates a feature:
 * an unpaid install needs the paywall (setup required) and its licence state is remembered for the
 * paywall's events; an unactivated licence has no licence flags, which read as all set, so its
 * home dialog is the better subscription prompt, whose skip closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensingFeatureTest {

    @Test
    public void anUnpaidInstallNeedsThePaywall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app has a version name, which the licence library's upgrade check reads
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.1.0";
        String json;
        try (InputStream in = app.getResources().openRawResource(R.raw.feature_config_licensing)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        LicensingFeature feature = (LicensingFeature) Feature.Companion.create(app, new FeatureJsonMetadata(app, json));
        feature.onCreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SettingsRegistry.getInstance(app).getFeatureRegistry().getRegistered().contains(feature));
        AtomicReference<FeatureStatus.Setup> setup = new AtomicReference<>();
        feature.getSetup().observe(feature, setup::set);
        AtomicReference<List<EntryPoint>> dialogs = new AtomicReference<>();
        feature.getEntryPoints("HomeDialog", Collections.singleton("NoSpec")).observe(feature, dialogs::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeatureStatus.Setup.REQUIRED, setup.get());
        assertEquals("better_subscription", dialogs.get().get(0).getFragmentTag());
        assertEquals(License.ProductState.FreshInstalled.ordinal(),
                app.getSharedPreferences("license_fb_event_preference_name", Context.MODE_PRIVATE)
                        .getInt("license_last_product_state_key", -1));
        // The feature's settings entry: its about tile
        assertEquals("licensing-about", feature.getEntryPoints("Settings", Collections.singleton("TileSpec1"))
                .getValue().get(0).getFragmentTag());

        // The prompt, shown as home shows a feature's dialog
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.N360Theme);
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(app.getClassLoader(), dialogs.get().get(0).getFragmentName());
        prompt.show(activity.getSupportFragmentManager(), "better_subscription");
        shadowOf(Looper.getMainLooper()).idle();
        View view = prompt.requireView();
        assertEquals(app.getString(R.string.license_subscription_expires),
                ((TextView) view.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(app.getString(R.string.license_apply_license),
                ((Button) view.findViewById(R.id.vertical_button_1)).getText().toString());
        view.findViewById(R.id.vertical_button_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isRemoving() || prompt.getDialog() == null || !prompt.getDialog().isShowing());
    }
}
