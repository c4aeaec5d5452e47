package com.lanretro.feature.callblocking.callblocker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockHistoryItem;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.feature.callblocking.callblocker.service.BlockingPhoneStateListener;
import com.lanretro.mobilesecurity.NmsApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The earlier call blocking generation's add-number screen (nothing in program A opens it): a
 * typed number is checked, blocked through the add-to-block-list dialog, and a call from it, as
 * the generation's call watcher hands it to the registered generation, lands in its block history.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBlockerAddNumberTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).apply();
        ((NmsApp) app).onEulaAccepted();
        idle();
        // The manager and its database are process-wide: start them for this test's app.
        ReflectionHelpers.setStaticField(BlockListManager.class, "instance", null);
        ReflectionHelpers.setStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(),
                        "com.lanretro.feature.callblocking.callblocker.model.BlockDatabaseHelper"), "instance", null);
        shadowOf(app).grantPermissions(CallBlockingActivity.REQUIRED_PERMISSIONS);
        shadowOf(app).grantPermissions(CallBlockingAddPhoneNumberActivity.contactPermissions);
        shadowOf(app).grantPermissions(android.Manifest.permission.ANSWER_PHONE_CALLS);
    }

    @Test
    public void typedNumberIsBlockedAndItsCallLandsInTheHistory() throws InterruptedException {
        ActivityController<CallBlockingAddPhoneNumberActivity> controller =
                Robolectric.buildActivity(CallBlockingAddPhoneNumberActivity.class).setup();
        CallBlockingAddPhoneNumberActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.callblocking_viewpager);
        // Call log, contacts and new number: SMS can't be blocked on this Android version.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();

        TextInputLayout number = activity.findViewById(R.id.editTextPhoneNumber);
        TextInputLayout name = activity.findViewById(R.id.editTextName);
        View block = activity.findViewById(R.id.button_block);
        number.getEditText().setText("55x");
        assertEquals(app.getString(R.string.wrong_number_not_allowed), number.getError().toString());
        assertFalse(block.isEnabled());

        name.getEditText().setText("Telemarketer");
        number.getEditText().setText("+1 415-555-0123");
        assertTrue(block.isEnabled());
        block.performClick();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.add_to_block_dialog_message_single),
                ((TextView) dialog.findViewById(R.id.tv_phone_number)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        // The numbers are saved off the main thread; the screen closes when they are.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(activity.isFinishing());
        assertTrue(BlockListManager.getInstance(app).isCallBlocked("+14155550123"));
        assertTrue(CallBlockingFactory.createWhitelistStore(app).isNumberBlocked("+14155550123"));

        // A ringing call from the number, as the generation's call watcher sees it.
        new BlockingPhoneStateListener(app).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING,
                "+1 415-555-0123");
        new BlockingPhoneStateListener(app).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING,
                "+14155550199");
        List<BlockHistoryItem> history = new CallBlockerFeature(app).getBlockHistoryItems();
        assertEquals(1, history.size());
        assertTrue(history.get(0).isCall());
        assertEquals("+14155550123", history.get(0).getPhoneNumber());
        assertEquals("Telemarketer", history.get(0).getContactName());
    }

    @Test
    public void unpaidInstallShowsTheEntryDisabledAndOffersTheUpsell() {
        android.support.v4.app.FragmentActivity host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        DeviceSecurityCallBlockingEntryFragment entry = new DeviceSecurityCallBlockingEntryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, entry).commitNow();
        idle();
        assertEquals(app.getString(R.string.callblocking_feature_disabled),
                ((TextView) entry.getView().findViewById(R.id.cb_main_ui_feature_status)).getText().toString());

        entry.getView().findViewById(R.id.cb_main_ui_feature_entry_layout).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("feature.intent.action.GO_TO_FRAGMENT", next.getAction());
        assertEquals(5, next.getIntExtra("feature.intent.extra.FRAGMENT_TYPE", 0));
    }
}
