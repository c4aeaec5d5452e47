package com.lanretro.feature.psl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.reliancejio.mobilesecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The licence alerts: the restart alert after a reset broadcast, the upsell dialog and the
 * post-purchase showcase.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceAlertsTest {

    @Test
    public void resetBroadcastShowsTheRestartAlertThatOnlyRestartCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class).setup().get();
        app.sendBroadcast(new Intent("psl.intent.action.CLEAR_ALL_DATA").setPackage(app.getPackageName()));
        PslTestSupport.idle();
        Intent alertIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MorphAlertActivity.class.getName(), alertIntent.getComponent().getClassName());

        MorphAlertActivity alert = Robolectric.buildActivity(MorphAlertActivity.class, alertIntent).setup().get();
        String message = ((TextView) alert.findViewById(R.id.morph_alert_message)).getText().toString();
        assertTrue(message.startsWith(app.getString(R.string.app_name)));
        alert.onBackPressed();
        assertFalse(alert.isFinishing());
        alert.findViewById(R.id.morph_alert_button).performClick();
        assertTrue(alert.isFinishing());
        Intent restart = shadowOf(alert).getNextStartedActivity();
        assertEquals(ShellActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void resetBroadcastInTheBackgroundShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        app.sendBroadcast(new Intent("psl.intent.action.CLEAR_ALL_DATA").setPackage(app.getPackageName()));
        PslTestSupport.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void upsellDialogIsNotShownToAnUnactivatedInstall() {
        Robolectric.buildActivity(ShellActivity.class).setup();
        Intent upsell = new Intent(RuntimeEnvironment.getApplication(), UpsellDialog.class)
                .putExtra("psl.intent.extra.UPSELL_DIALOG_ENTRY", "#Dashboard #Upsell")
                .putExtra("psl.intent.extra.UPSELL_DIALOG_MSG_1", "Scan every app you install.")
                .putExtra("psl.intent.extra.UPSELL_DIALOG_MSG_4", "Enter your new key to stay protected.");
        UpsellDialog dialog = Robolectric.buildActivity(UpsellDialog.class, upsell).setup().get();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(dialog).getResultCode());
    }

    @Test
    public void postPurchaseShowcaseNamesTheCompletedAction() {
        Robolectric.buildActivity(ShellActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        PostPurchaseFeatureShowcaseDialog purchased = Robolectric.buildActivity(PostPurchaseFeatureShowcaseDialog.class,
                new Intent(app, PostPurchaseFeatureShowcaseDialog.class).putExtra("cc_action", "purchase")).setup().get();
        assertEquals(app.getString(R.string.feature_showcase_purchase_complete),
                ((TextView) purchased.findViewById(R.id.feature_showcase_title)).getText().toString());
        assertTrue(purchased.getSupportFragmentManager().findFragmentById(R.id.feature_showcase_content) instanceof FeatureShowcaseFragment);
        purchased.findViewById(R.id.feature_showcase_btn_ok).performClick();
        assertTrue(purchased.isFinishing());

        PostPurchaseFeatureShowcaseDialog trial = Robolectric.buildActivity(PostPurchaseFeatureShowcaseDialog.class,
                new Intent(app, PostPurchaseFeatureShowcaseDialog.class).putExtra("cc_action", "getpremiumtrial")).setup().get();
        assertEquals(app.getString(R.string.feature_showcase_trial_started),
                ((TextView) trial.findViewById(R.id.feature_showcase_title)).getText().toString());

        PostPurchaseFeatureShowcaseDialog other = Robolectric.buildActivity(PostPurchaseFeatureShowcaseDialog.class,
                new Intent(app, PostPurchaseFeatureShowcaseDialog.class).putExtra("cc_action", "login")).setup().get();
        assertTrue(other.isFinishing());
    }
}
