package com.lanretro.feature.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.v4.content.LocalBroadcastManager;

import com.android.providers.contacts.ContactsProvider;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.propertymanager.PropertyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import server.BackupServer;

@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    private Application app;
    private BackupServer server;
    private ServiceController<BackupService> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PropertyManager.init(app);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        server = new BackupServer();
        PropertyManager.getProperties().setProperty("backup.uri", server.backupUri());
        PropertyManager.getProperties().setProperty("talos.uri", server.talosUri());
        // The user accepts the EULA on the first screen, which creates the features.
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).commit();
        ((NmsApp) app).onEulaAccepted();
        shadowOf(app).clearStartedServices(); // the start's own (remote management's APP_STARTED)
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    @Test
    public void backupIsBlockedForAnUnpaidInstall() {
        BackupFeature feature = App.fromContext(app).getFeature(BackupFeature.class);
        assertNotNull("the program's start creates the backup feature", feature);
        assertNotEquals(0, BackupFactory.getLicenseStatus(app).getStatus());

        // The shortcut does not open the backup screen while the licence blocks it.
        feature.handleShortcut(Uri.parse("nms://shortcut/backup"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened == null || opened.getComponent() == null
                || !BackupMainActivity.class.getName().equals(opened.getComponent().getClassName()));

        // The settings hide the schedule while the licence blocks it, also after a config change.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        BackupSettingsFragment settings = new BackupSettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        assertEquals(android.view.View.GONE, settings.getView().getVisibility());
        settings.getView().setVisibility(android.view.View.VISIBLE);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("psl.intent.action.FEATURE_CONFIG_CHANGED")
                .putExtra("psl.intent.extra.FEATURE_CONFIG_CHANGED_NAME", BackupFeature.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, settings.getView().getVisibility());

        // A backup request reaches the service and fails there, with nothing sent to the server.
        List<Intent> results = listen("backup.intent.action.OPERATION_FAILED");
        bindDevice();
        Intent request = new Intent(app, BackupService.class).setAction("backup.intent.action.BACKUP_CONTACT");
        controller = Robolectric.buildService(BackupService.class, request).create().startCommand(0, 1);
        await(results);
        BackupException error = (BackupException) results.get(0).getSerializableExtra("backup.intent.extra.BACKUP_EXCEPTION");
        assertEquals("Backup is not enabled", error.getMessage());
        assertTrue(server.files().isEmpty());
    }

    @Test
    public void backsUpTheContactsToTheAccountsServer() throws Exception {
        addContact("Ada", "Lovelace", "+44 20 7946 0001");
        addContact("Alan", "Turing", "+44 20 7946 0002");
        BackupService service = boundService();

        Talos$ServiceItem uploaded = backUp(service);

        BackupServer.Item stored = server.files().get(0);
        assertEquals(1, server.files().size());
        assertEquals(uploaded.getId(), stored.id);
        assertTrue(stored.path.endsWith("/CONTACT/" + stored.name));
        assertEquals(2, new BackupFileParser(stored.name).getContactCount());
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), namesIn(stored.content));
    }

    @Test
    public void restoresTheContactsFromTheBackup() throws Exception {
        addContact("Grace", "Hopper", "+1 202 555 0143");
        BackupService service = boundService();
        Talos$ServiceItem uploaded = backUp(service);
        addContact("Not", "Backed Up", "+1 202 555 0199");

        ContactFileBackup restore = new ContactFileBackup(service, uploaded.getName(), null);
        FileMetadata metadata = service.talosClient.downloadFile(restore, uploaded.getId()).getData();
        restore.setCompleted(true);

        assertNotNull(metadata);
        assertEquals(listOf("Grace Hopper"), contactNames());
    }

    @Test
    public void theChosenScheduleSetsTheBackupAlarm() {
        Bundle args = new Bundle();
        args.putSerializable("backup.intent.extra.SCHEDULED_FREQUENCY", BackupAlarmManager$ScheduleType.WEEKLY);
        new BackupOperationManager(app).startScheduledBackup(args);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("backup.intent.action.SCHEDULED_BACKUP", started.getAction());
        long before = System.currentTimeMillis();
        controller = Robolectric.buildService(BackupService.class, started).create().startCommand(0, 1);

        assertEquals(BackupAlarmManager$ScheduleType.WEEKLY, new BackupSchedulePrefs(app).getScheduleType());
        // The start schedules other parts' alarms too: take the backup's.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().stream().filter(a -> a.operation != null && "backup.intent.action.BACKUP_CONTACT"
                        .equals(shadowOf(a.operation).getSavedIntent().getAction())).findFirst().get();
        assertTrue(alarm.getTriggerAtMs() >= before + BackupAlarmManager$ScheduleType.WEEKLY.getMilliSeconds());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(fired.getBooleanExtra("backup.intent.extra.IS_SCHEDULED_BACKUP", false));
    }

    @Test
    public void aScheduledBackupWaitsForPowerWhenTheBatteryIsLow() {
        new BackupSchedulePrefs(app).setScheduleType(BackupAlarmManager$ScheduleType.DAILY);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100));

        startScheduledBackup();

        // Exactly 20 % is too low: nothing is sent, and connecting the charger starts the same request again.
        assertTrue(server.files().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals("backup.intent.action.BACKUP_CONTACT", restarted.getAction());
        assertTrue(restarted.getBooleanExtra("backup.intent.extra.IS_SCHEDULED_BACKUP", false));
    }

    @Test
    public void aScheduledBackupWaitsForWifi() {
        new BackupSchedulePrefs(app).setScheduleType(BackupAlarmManager$ScheduleType.DAILY);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));

        startScheduledBackup();

        // Mobile data does not count; a change to connected Wi-Fi starts the same request again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("backup.intent.action.BACKUP_CONTACT", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void aScheduledBackupWithoutTheContactsPermissionStopsTheService() {
        new BackupSchedulePrefs(app).setScheduleType(BackupAlarmManager$ScheduleType.DAILY);
        shadowOf(app).denyPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");

        startScheduledBackup();

        // The backup waits for the permission; the service and its notification do not stay.
        assertTrue(server.files().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void dismissingTheReminderCancelsIt() {
        BackupNotifier notifier = new BackupNotifier(app);
        notifier.createNotificationChannel();
        notifier.showReminder();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        new BackupNotificationReceiver().onReceive(app, new Intent("backup.intent.action.CANCEL_NOTIFICATION"));

        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theFileServiceRefusesAWrongTokenAndReusesAnExistingFolder() throws Exception {
        BackupService service = boundService();
        long root = service.ensureRootFolder();
        assertEquals(root, service.ensureRootFolder());

        service.talosClient.setAuthToken("stale");
        try {
            service.ensureContactFolder(root);
            fail();
        } catch (BackupAuthFailedException expected) {
            assertEquals(401, expected.getResponse().getStatusCode());
        }
    }

    // The device endpoint as the account's sign-in and bind leave it (the sign-in service is a stand-in).
    private void bindDevice() {
        try {
            BackupResponse<BackupBindResponseEntity> bound = new BackupApiClient(server.backupUri(),
                    new BackupHttpClient("test", "machine-1")).bindEndpoint("Phone", "machine-1", "ticket");
            BackupPreferences prefs = new BackupPreferences(app);
            prefs.setEndpointGuid(bound.getData().mGUID);
            prefs.setAccessToken(bound.getHeader("x-mexico-token"));
        } catch (BackupException e) {
            throw new AssertionError(e);
        }
    }

    private BackupService boundService() {
        bindDevice();
        controller = Robolectric.buildService(BackupService.class).create();
        return controller.get();
    }

    // The work of a backup once the licence allows it (ContactBackupOperation's steps).
    private static Talos$ServiceItem backUp(BackupService service) throws BackupException {
        long folder = service.ensureContactFolder(service.ensureRootFolder());
        ContactFileBackup file = new ContactFileBackup(service, null, null);
        file.exportContacts(null);
        Talos$ServiceItem uploaded = service.talosClient.uploadFile(file, folder).getData();
        file.clearTempFolder();
        return uploaded;
    }

    private void startScheduledBackup() {
        Intent alarm = new Intent(app, BackupService.class).setAction("backup.intent.action.BACKUP_CONTACT")
                .putExtra("backup.intent.extra.IS_SCHEDULED_BACKUP", true);
        bindDevice();
        controller = Robolectric.buildService(BackupService.class, alarm).create().startCommand(0, 1);
    }

    private void addContact(String given, String family, String number) {
        ContentResolver resolver = app.getContentResolver();
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        name.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        name.put(StructuredName.DISPLAY_NAME, given + " " + family);
        name.put(StructuredName.GIVEN_NAME, given);
        name.put(StructuredName.FAMILY_NAME, family);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.NUMBER, number);
        phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    private List<String> contactNames() {
        List<String> names = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[] {StructuredName.DISPLAY_NAME}, ContactsContract.Data.MIMETYPE + " = ?",
                new String[] {StructuredName.CONTENT_ITEM_TYPE}, StructuredName.DISPLAY_NAME)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    private static List<String> namesIn(byte[] file) throws Exception {
        ByteArrayInputStream in = new ByteArrayInputStream(file);
        assertEquals(1, in.read());
        assertEquals(4, in.skip(4));
        List<String> names = new ArrayList<>();
        BackupContacts$Contact contact;
        while ((contact = BackupContacts$Contact.parseDelimitedFrom(in)) != null) {
            names.add(contact.getName().getDisplayName());
        }
        return names;
    }

    private List<Intent> listen(String action) {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    // The service works on its own thread and reports through the main looper.
    private static void await(List<Intent> received) {
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertFalse("no broadcast", received.isEmpty());
    }

    private static List<String> listOf(String... names) {
        return java.util.Arrays.asList(names);
    }
}
