package com.pritario.feature.ncw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.Switch;

import androidx.lifecycle.LiveData;

import com.pritario.appsdk.App;
import com.pritario.appsdk.EntryPoint;
import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureStatus;
import com.pritario.feature.ncw.sidepanel.NcwSettingsFragment;
import com.pritario.n360.MainActivity;
import com.lanretro.mobilesecurity.ShadowJobWorkScheduler;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.reliancejio.mobilesecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Program B's threat collector feature, from the app's start (N360App creates it from
 * raw/feature_config_ncw): the first start starts the collector, and the user's switch and the
 * "Collector" configuration reach the collector's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NcwFeatureTest {
    private Application app;
    private NcwFeature feature;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (Feature f : ((App) app).getFeatures()) {
            if (f instanceof NcwFeature) {
                feature = (NcwFeature) f;
            }
        }
        assertNotNull("the program's start creates the NCW feature", feature);
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences collector() {
        return prefs("ncw_collector");
    }

    @Test
    public void firstStartTurnsNcwOnAndStartsTheCollectorButAnUnpaidInstallHasNoSettingsEntry() {
        assertTrue(prefs("ncw_preference").getBoolean("ncw_migrated_state", false));
        assertTrue(prefs("Collector").getBoolean("enabled", false));
        assertEquals(app, CollectorManager.getContext());
        assertTrue(CollectorSettings.isCollectorEnabled());

        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.getEntitlement().getValue());
        LiveData<List<EntryPoint>> entries = ((App) app).entryPointsLiveData("Settings",
                Collections.singleton("NoSpec"), Collections.singleton("ncw"));
        entries.observeForever(e -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(entries.getValue());
        assertTrue(entries.getValue().isEmpty());
    }

    /**
     * The collect alarm that the start set, fired while charging: the collector's run has the
     * permissions that its PermissionCheck asks for, and on this SDK (35) it stops at its
     * version check (SDK 8 to 28).
     */
    @Test
    public void aCollectRunWhileChargingStopsAtTheVersionCheck() throws Exception {
        // what a phone grants on install: the permissions that the manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            if ("com.lanretro.starmobile.ncw.collector.COLLECT_DATA".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
            }
        }
        ShadowJobWorkScheduler.runWork();
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Smrs:ncw")) {
            log.add(item.msg);
        }
        assertTrue(log.toString(), log.contains("Not supported SDK version : 35."));
    }

    @Test
    public void theSettingsSwitchTurnsTheCollectorOffAndOn() {
        // the settings page adds this entry once the feature is entitled
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NcwSettingsFragment settings = new NcwSettingsFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        Switch toggle = settings.requireView().findViewById(R.id.naw_tile_switch);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs("ncw_preference").getBoolean("ncw_migrated_state", true));
        assertFalse(collector().getBoolean("collector_enable", true));

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(collector().getBoolean("collector_enable", false));
    }

    @Test
    public void configurationSetsTheSubmissionLimitsAndMissingValuesKeepThem() {
        prefs("Collector").edit().putBoolean("submissionEnabled", false).putInt("apkSizeLimit", 4096)
                .putInt("uploadSizePerDay", 1 << 20).putInt("uploadNumberPerDay", 7).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // the collector reads them from its settings
        assertFalse(CollectorSettings.isApkSubEnabled());
        assertEquals(4096L, CollectorSettings.getApkSubSizeLimitFile());
        assertEquals(1L << 20, CollectorSettings.getApkSubSizeLimitPerDay());
        assertEquals(7L, CollectorSettings.getApkSubCountLimitPerDay());

        // -1 marks an absent value: the collector keeps its limit
        prefs("Collector").edit().putInt("uploadNumberPerDay", -1).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7L, CollectorSettings.getApkSubCountLimitPerDay());

        // once the feature is gone, a changed configuration reaches no collector
        feature.onDestroy();
        prefs("Collector").edit().putInt("apkSizeLimit", 1).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4096L, CollectorSettings.getApkSubSizeLimitFile());
    }
}
