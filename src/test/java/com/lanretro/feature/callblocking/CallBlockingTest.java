package com.lanretro.feature.callblocking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.android.providers.contacts.ContactsProvider;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.CallBlockingContentProvider;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.feature.callblocking.service.CallBlockingPhoneStateListener;
import com.lanretro.feature.callblocking.service.reputation.NumberReputationInfo;
import com.lanretro.feature.callblocking.dialog.FeatureUnavailableDialog;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.mobilesecurity.ui.home.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Call blocking from program A's start: NmsApp creates the feature the manifest registers; an
 * incoming call that the block list or the options cover is ended and logged.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBlockingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The user accepts the EULA, which lets NmsApp finish its start and create the features. */
    @Before
    public void acceptEula() {
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).apply();
        ((NmsApp) app).onEulaAccepted();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CallBlockingFeature feature() {
        CallBlockingFeature feature = App.fromContext(app).getFeature(CallBlockingFeature.class);
        assertTrue(feature.isCreated());
        return feature;
    }

    private static Intent ringing(String number) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }

    private String[] history() {
        Cursor cursor = app.getContentResolver().query(CallBlockingContentProvider.getEventLogsUri(app),
                new String[]{"number", "contact_name"}, null, null, "time ASC");
        String[] rows = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            rows[i] = cursor.getString(0) + " " + cursor.getString(1);
        }
        cursor.close();
        return rows;
    }

    @Test
    public void callFromBlockListIsEndedAndLogged() {
        CallBlockingFeature feature = feature();
        BlockListRepository blockList = CallBlockingFactory.createWhitelistStore(app);
        assertTrue(blockList.addBlockListItem(new BlockListItem(0, "+14155550123", "Telemarketer")));

        feature.getCallBlockingPhoneStateListener().onPhoneStateChanged(ringing("+1 415-555-0123"));
        feature.getCallBlockingPhoneStateListener().onPhoneStateChanged(ringing("+14155550199"));

        // Only the listed caller is recorded, under its normalized number and the entry's name.
        assertEquals(1, history().length);
        assertEquals("+14155550123 Telemarketer", history()[0]);
    }

    @Test
    public void unpaidLicenceKeepsThePhoneStateReceiverFromBlocking() {
        CallBlockingFeature feature = feature();
        assertFalse(feature.isCallBlockingEnabled());
        CallBlockingFactory.createWhitelistStore(app)
                .addBlockListItem(new BlockListItem(0, "+14155550123", "Telemarketer"));
        int sdk = Build.VERSION.SDK_INT;
        // The receiver handles phone states only below Android 9; the licence check follows.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            app.sendBroadcast(ringing("+14155550123"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(0, history().length);
    }

    @Test
    public void spamCallerIsEndedAndLoggedWhenSpamCallsAreSetToBlock() {
        CallBlockingFeature feature = feature();
        CallBlockingSettings.setSpamCallOption(app, 1, false);
        CallBlockingPhoneStateListener listener = feature.getCallBlockingPhoneStateListener();
        listener.onPhoneStateChanged(ringing("+16502530000"));
        assertEquals(0, history().length);
        // Unpaid, the listener asks no reputation (the caller warning's licence); behind it, below
        // Android 9, the reputation lookup's answer for the ringing number rates it as spam.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            ReflectionHelpers.callInstanceMethod(listener, "showBlockOverlay",
                    ReflectionHelpers.ClassParameter.from(NumberReputationInfo.class,
                            new NumberReputationInfo("SPAM", "TELEMARKETER", null, 0, null, 12, 0, 0)),
                    ReflectionHelpers.ClassParameter.from(String.class, "+16502530000"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(1, history().length);
        assertTrue(history()[0].startsWith("+16502530000"));
    }

    @Test
    public void patternsCountryCodesAndHiddenNumbersAreMatched() {
        feature();
        BlockListRepository blockList = CallBlockingFactory.createWhitelistStore(app);
        blockList.addBlockListItem(new BlockListItem(1, "212*", "New York"));
        blockList.addBlockListItem(new BlockListItem(2, "44", "United Kingdom"));
        assertTrue(blockList.isNumberBlocked("+12125550100"));
        assertTrue(blockList.isNumberBlocked("+442071234567"));
        assertFalse(blockList.isNumberBlocked("+13105550100"));

        // A hidden caller is blocked only while unknown numbers are.
        assertFalse(blockList.isNumberBlocked("Restricted"));
        assertTrue(blockList.blockUnknownNumbers());
        assertTrue(blockList.isNumberBlocked("Restricted"));
        assertTrue(blockList.unblockUnknownNumbers());
        assertFalse(blockList.isNumberBlocked(""));
    }

    @Test
    public void settingsScreenTurnsOnBlockingCallersNotInContactsAndKeepsTheSyncChoice() {
        CallBlockingFeature feature = feature();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        Fragment screen = null;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                screen = fragment;
            }
        }
        screen.getView().findViewById(ViewIds.block_mode_row).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("Block", ((TextView) screen.getView().findViewById(ViewIds.reason_text)).getText().toString());

        // A caller outside the block list and the contacts is now blocked (reading the contacts
        // needs their permission).
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS);
        feature.getCallBlockingPhoneStateListener().onPhoneStateChanged(ringing("+13105550100"));
        assertEquals("+13105550100 Unknown", history()[0]);

        // The account's sync settings, on the same screen, keep the choice to sync the block list.
        SwitchCompat sync = settings.findViewById(ViewIds.sync_switch);
        assertTrue(sync.isChecked());
        sync.performClick();
        assertFalse(CallBlockingSettings.isConfigured(app));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deviceTabEntryTellsThatAndroid9AndLaterCantBlockCalls() {
        feature();
        // The device tab shows what the features give for it (DeviceSecurityFragment).
        List<FragmentInfo> entries = new ArrayList<>();
        App.fromContext(app).collectFragmentInfo(6, entries);
        FragmentInfo entryInfo = null;
        for (FragmentInfo info : entries) {
            if (info.getClassName().equals(DeviceSecurityCallBlockingEntryFragment.class.getName())) {
                entryInfo = info;
            }
        }
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment entry = entryInfo.createFragment(tab);
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, entry).commitNow();
        idle();
        TextView status = entry.getView().findViewById(ViewIds.entry_status_text);
        assertEquals(app.getString(StringIds.status_not_supported), status.getText().toString());
        entry.getView().findViewById(ViewIds.entry_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeatureUnavailableDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void numbersAreAddedOnTheAddScreenEditedAndRemovedFromTheBlockList() {
        feature();
        // Behind the dashboard entry (Android 8 and earlier, licensed), the screens open directly;
        // the user has granted the phone and contacts permissions.
        shadowOf(app).grantPermissions(CallBlockingAddPhonePermissions.PERMISSIONS);
        CallBlockingAddPhoneNumberActivity add =
                Robolectric.buildActivity(CallBlockingAddPhoneNumberActivity.class).setup().get();
        idle();
        // An empty and a malformed number each get their own error.
        TextInputLayout number = add.findViewById(ViewIds.number_input_layout);
        add.findViewById(ViewIds.add_number_button).performClick();
        assertEquals(app.getString(StringIds.error_empty_number), number.getError().toString());
        number.getEditText().setText("12ab-x");
        add.findViewById(ViewIds.add_number_button).performClick();
        assertEquals(app.getString(StringIds.sym_cb_error_invalid_number), number.getError().toString());
        number.getEditText().setText("+1 415-555-0123");
        ((TextInputLayout) add.findViewById(ViewIds.label_input_layout)).getEditText().setText("Telemarketer");
        add.findViewById(ViewIds.add_number_button).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        BlockListRepository blockList = CallBlockingFactory.createWhitelistStore(app);
        assertEquals("Telemarketer", blockList.findBlockListItem("+14155550123").getTag());
        blockList.addBlockListItem(new BlockListItem(1, "212*", "New York"));

        CallBlockingActivity screen = Robolectric.buildActivity(CallBlockingActivity.class).setup().get();
        RecyclerView list = waitForRows(screen.findViewById(ViewIds.block_list));
        // Both entries show at once, each row as high as its content.
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            tags.add(((TextView) list.getChildAt(i).findViewById(ViewIds.tag_text)).getText().toString());
        }
        assertTrue(tags.toString(), tags.contains("Telemarketer") && tags.contains("New York"));
        View row = list.getChildAt(tags.indexOf("Telemarketer"));
        // Tapping the entry (the row tells a tap from a swipe itself) edits it.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Saving an empty and a malformed number each shows their own error, as on the add screen.
        TextInputLayout editNumber = edit.findViewById(ViewIds.edit_item_number_input);
        editNumber.getEditText().setText("");
        edit.findViewById(ViewIds.edit_item_save_button).performClick();
        assertEquals(app.getString(StringIds.error_empty_number), editNumber.getError().toString());
        editNumber.getEditText().setText("12ab-x");
        edit.findViewById(ViewIds.edit_item_save_button).performClick();
        assertEquals(app.getString(StringIds.sym_cb_error_invalid_number), editNumber.getError().toString());
        editNumber.getEditText().setText("+14155550123");
        ((TextInputLayout) edit.findViewById(ViewIds.edit_item_name_input)).getEditText().setText("Sales");
        edit.findViewById(ViewIds.edit_item_save_button).performClick();
        idle();
        assertEquals("Sales", blockList.findBlockListItem("+14155550123").getTag());
        // The list reloads in the background: the edited entry's row is looked up again.
        rowTagged(list, "Sales").findViewById(ViewIds.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(null, blockList.findBlockListItem("+14155550123"));
        // A pattern keeps its number, and its '*', when only its label is edited.
        View pattern = rowTagged(list, "New York");
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        AlertDialog editPattern = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) editPattern.findViewById(ViewIds.edit_item_name_input)).getEditText().setText("Manhattan");
        editPattern.findViewById(ViewIds.edit_item_save_button).performClick();
        idle();
        assertEquals("Manhattan", blockList.findBlockListItem("212*").getTag());
    }

    @Test
    public void addScreenAsksForThePermissionsAndBuildsItsPagesOnceGranted() {
        feature();
        CallBlockingAddPhoneNumberActivity add =
                Robolectric.buildActivity(CallBlockingAddPhoneNumberActivity.class).setup().get();
        Intent rationale = shadowOf(add).getNextStartedActivity();
        assertEquals(PermissionRationaleActivity.class.getName(), rationale.getComponent().getClassName());
        ViewPager pages = add.findViewById(ViewIds.add_number_pager);
        assertEquals(null, pages.getAdapter());

        // The rationale screen comes up and asks the system; the user grants, and it finishes with OK.
        PermissionRationaleActivity asking = Robolectric.buildActivity(PermissionRationaleActivity.class, rationale).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertArrayEquals(CallBlockingAddPhonePermissions.PERMISSIONS, request.requestedPermissions);
        shadowOf(app).grantPermissions(CallBlockingAddPhonePermissions.PERMISSIONS);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0, 0, 0});
        assertTrue(asking.isFinishing());
        shadowOf(add).receiveResult(rationale, shadowOf(asking).getResultCode(), null);
        assertEquals(2, pages.getAdapter().getCount());
    }

    /** The row showing the entry tagged tag, once the list's loader has delivered it. */
    private static View rowTagged(RecyclerView list, String tag) {
        for (int i = 0; i < 200; i++) {
            for (int j = 0; j < list.getChildCount(); j++) {
                View row = list.getChildAt(j);
                if (tag.equals(((TextView) row.findViewById(ViewIds.tag_text)).getText().toString())) {
                    return row;
                }
            }
            idle();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no row tagged " + tag);
    }

    /** Lets the list's loader (a background task) deliver its rows and lays them out. */
    private static RecyclerView waitForRows(RecyclerView list) {
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            idle();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    @Test
    public void aContactIsPickedOnTheAddScreensContactsPage() {
        feature();
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(CallBlockingAddPhonePermissions.PERMISSIONS);
        long contact = ContentUris.parseId(app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI,
                new ContentValues()));
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, contact);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.Data.DATA1, "Ann Caller");
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, name);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.RAW_CONTACT_ID, contact);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.Data.DATA1, "+14155550177");
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);

        CallBlockingAddPhoneNumberActivity add =
                Robolectric.buildActivity(CallBlockingAddPhoneNumberActivity.class).setup().get();
        RecyclerView contacts = waitForRows(add.findViewById(ViewIds.RECYCLER_VIEW));
        assertEquals("Ann Caller", ((TextView) contacts.getChildAt(0).findViewById(ViewIds.NAME)).getText().toString());
        contacts.getChildAt(0).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        BlockListRepository blockList = CallBlockingFactory.createWhitelistStore(app);
        assertEquals("Ann Caller", blockList.findBlockListItem("+14155550177").getTag());
    }

    @Test
    public void spamAndFraudCardOffersHelpUnpaidAndItsSetupAsksForTheOverlay() {
        feature();
        List<FragmentInfo> cards = new ArrayList<>();
        App.fromContext(app).collectFragmentInfo(2, cards);
        Fragment card = null;
        FragmentActivity dashboard = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (FragmentInfo info : cards) {
            if (info.getClassName().equals(SpamAndFraudDashboardCard.class.getName())) {
                card = info.createFragment(dashboard);
            }
        }
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        idle();
        // The unpaid licence (status 1) offers help in place of the setup.
        TextView action = card.getView().findViewById(com.reliancejio.mobilesecurity.R.id.feature_dashboard_report_card_button_one);
        assertEquals(app.getString(StringIds.spam_fraud_card_help_button), action.getText().toString());

        // The setup screen, as the card opens it once licensed: setup asks for the overlay
        // permission, and coming back opens call blocking.
        org.robolectric.android.controller.ActivityController<SpamAndFraudActivity> setup =
                Robolectric.buildActivity(SpamAndFraudActivity.class).setup();
        setup.get().findViewById(ViewIds.setup_button).performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(setup.get()).getNextStartedActivity().getAction());
        setup.pause().stop().restart();
        assertEquals(CallBlockingActivity.class.getName(),
                shadowOf(setup.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.get().isFinishing());
    }

    @Test
    public void aTypedNumberIsBlockedWhenTheScreenTurnsWhileItsConfirmationIsOpen() {
        feature();
        shadowOf(app).grantPermissions(CallBlockingAddPhonePermissions.PERMISSIONS);
        org.robolectric.android.controller.ActivityController<CallBlockingAddPhoneNumberActivity> add =
                Robolectric.buildActivity(CallBlockingAddPhoneNumberActivity.class).setup();
        idle();
        ((TextInputLayout) add.get().findViewById(ViewIds.number_input_layout)).getEditText().setText("+1 415-555-0123");
        ((TextInputLayout) add.get().findViewById(ViewIds.label_input_layout)).getEditText().setText("Telemarketer");
        add.get().findViewById(ViewIds.add_number_button).performClick();
        idle();

        add.recreate();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Telemarketer",
                CallBlockingFactory.createWhitelistStore(app).findBlockListItem("+14155550123").getTag());
    }
}
