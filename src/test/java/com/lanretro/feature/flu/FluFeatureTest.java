package com.lanretro.feature.flu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.liveupdate.ShadowDataPartition;
import com.lanretro.mobilesecurity.ui.home.MainUIPopupHelper$ContainerDialogFragment;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateBroadcastReceiver;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.propertymanager.PropertyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.FluServer;
import server.LiveUpdateServer;

/**
 * The app update, as program A's start sets it up (feature.configuration.flu creates FluFeature,
 * App starts the forced layout update engine): the engine reports the device to the update
 * server when its alarm comes due; an out-of-date version gets the update popup; the downloaded
 * version is handed to the installer, and the update's leftovers go once the app is replaced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDataPartition.class)
public class FluFeatureTest {
    private Application app;
    private FluServer server;

    private FluFeature startWith(FluServer fluServer) throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = fluServer;
        // the engine is a singleton that an earlier test's start may hold with that test's address
        Field field = ForcedLayoutUpdateEngine.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        PropertyManager.getProperties().setProperty("flu.serviceUrl", server.url());
        ForcedLayoutUpdateEngine.getInstance().init(app);
        FluFeature feature = App.fromContext(app).getFeature(FluFeature.class);
        feature.getForcedUpdateController().start();
        return feature;
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        // the next test's start makes its own engine, which has not found this version outdated
        Field field = ForcedLayoutUpdateEngine.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The engine's alarm comes due: it reports to the update server and waits for the answer. */
    private void checkForUpdate() throws InterruptedException {
        // the time the engine set its alarm for has passed, and the alarm goes off
        app.getSharedPreferences("ForcedLayoutUpdateAlarm", Context.MODE_PRIVATE).edit().putLong("NextAlarmTime", 1).commit();
        app.sendBroadcast(new Intent("com.lanretro.forcedlayoutupdate.action.ALARM_ON_TIME")
                .setClass(app, ForcedLayoutUpdateBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && app.getSharedPreferences("ForcedLayoutUpdateRESTClient", Context.MODE_PRIVATE)
                .getLong("interval", -2) == -2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOutdatedVersionGetsTheUpdatePopup() throws Exception {
        FluFeature feature = startWith(new FluServer(2, "lu"));
        List<Intent> shown = new ArrayList<>();
        android.support.v4.content.LocalBroadcastManager.getInstance(app).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        shown.add(intent);
                    }
                }, new android.content.IntentFilter(Feature.INTENT_ACTION_SHOW_POPUP_FRAGMENT));

        checkForUpdate();

        assertEquals(1, server.reports().size());
        assertEquals(1, shown.size());
        List<FragmentInfo> popups = new ArrayList<>();
        assertTrue(App.fromContext(app).collectFragmentInfo(Feature.FRAGMENT_TYPE_MAIN_UI_POPUP, popups));
        assertEquals(FluPopupFragment.class.getName(), popups.get(0).getClassName());
        ForcedUpdateController.UIInfo info = popups.get(0).getArguments().getParcelable("ui_info");
        assertEquals("Version 0 is no longer supported.", info.message);
        assertEquals("lu", info.updateMethod);
        assertFalse(info.cancelable);
        // the live update that the popup's button starts brings the app's own package
        assertTrue(feature.getLuPatcher() instanceof ApkLuPatcher);
    }

    @Test
    public void thePopupsButtonStartsTheAppsLiveUpdate() throws Exception {
        startWith(new FluServer(2, "lu"));
        for (String name : new String[] {"com.lanretro.feature.threatscanner.ThreatScanner",
                "com.lanretro.starmobile.stapler.Stapler", "com.lanretro.starmobile.engine.TelemetryConfig"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ThreatScanner.getInstance().initialize(app);
        LiveUpdateServer liveUpdate = new LiveUpdateServer();
        PropertyManager.getProperties().setProperty("liveupdate.ServerAddress", liveUpdate.url());
        checkForUpdate();

        // the main screen's popup dialog shows the feature's popup
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new MainUIPopupHelper$ContainerDialogFragment().show(main.getSupportFragmentManager(), "popup");
        shadowOf(Looper.getMainLooper()).idle();
        View update = ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("popup")).getDialog().findViewById(FluIds.updateButton);
        assertEquals("Update now", ((Button) update).getText().toString());
        List<String> statuses = new ArrayList<>();
        android.support.v4.content.LocalBroadcastManager.getInstance(app).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        int state = intent.getIntExtra("intent.extra.liveupdate.state", 0);
                        if (state != 1) {
                            statuses.add(state + ":" + intent.getStringExtra("intent.extra.liveupdate.result_status"));
                        }
                    }
                }, new android.content.IntentFilter("intent.action.liveupdate_status"));
        update.performClick();

        for (int i = 0; i < 100 && statuses.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        liveUpdate.stop();
        // the app's live update ran to its end, the scan engine's components first; the server has
        // no catalog for them, so the update failed
        assertTrue(liveUpdate.requested().contains("norton$20mobile$20security$20virus$20definitions_1.0_english_livetri.zip"));
        assertEquals(Collections.singletonList("3:lu.observer.status.error_component_while_update"), statuses);
    }

    @Test
    public void aSupportedVersionGetsNoPopup() throws Exception {
        FluFeature feature = startWith(new FluServer(0, "lu"));

        checkForUpdate();

        assertEquals(1, server.reports().size());
        assertFalse(feature.hasFragmentInfo(Feature.FRAGMENT_TYPE_MAIN_UI_POPUP));
        assertTrue(feature.getLuPatcher() instanceof ScdLuPatcher);
    }

    @Test
    public void theDownloadedVersionGoesToTheInstallerOnceInstallsAreAllowed() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "MobileSecurity.apk");
        new FileOutputStream(apk).close();
        FluUtils.setApkPath(app, apk.getPath());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        TurnOnUnknownSourcesDialog dialog = Robolectric.buildActivity(TurnOnUnknownSourcesDialog.class).create().get();
        assertEquals(PermissionRationaleActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog = Robolectric.buildActivity(TurnOnUnknownSourcesDialog.class).setup().get();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue(dialog.isFinishing());

        // the new version is installed: the system tells the app it was replaced
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());
        assertFalse(FluUtils.hasPendingApk(app));
    }

    @Test
    public void theDownloadedVersionGoesToTheInstallerOnceTheUserAllowsInstalls() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "MobileSecurity.apk");
        new FileOutputStream(apk).close();
        FluUtils.setApkPath(app, apk.getPath());
        // FileProvider keeps each authority's roots for the process; an earlier test's app had
        // another files directory
        Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        TurnOnUnknownSourcesDialog dialog = Robolectric.buildActivity(TurnOnUnknownSourcesDialog.class).setup().get();
        Intent asking = shadowOf(dialog).getNextStartedActivity();
        assertEquals(PermissionRationaleActivity.class.getName(), asking.getComponent().getClassName());
        // the dialog waits for the permission screen's answer
        assertFalse(dialog.isFinishing());

        // the user allows installs there
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(dialog).receiveResult(asking, android.app.Activity.RESULT_OK, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertTrue(dialog.isFinishing());
    }
}
