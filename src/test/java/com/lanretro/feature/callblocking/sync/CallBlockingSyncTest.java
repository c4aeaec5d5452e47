package com.lanretro.feature.callblocking.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lanretro.feature.callblocking.CallBlockingSyncController;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$User;
import com.lanretro.propertymanager.PropertyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.DataStoreServer;

/**
 * The block list synced to the account's data store (oxygen), from program A's start. The code
 * turns the sync off from Android 9 on (the tests run Android 15), so the start clears the sync
 * choice and binds no data store; the sync itself is then reached as the program reaches it below
 * Android 9: the data store is initialised, the account's user entity bound, and a blocked number
 * written through BlocklistWriter reaches the data store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBlockingSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataStoreServer server;
    private String address;

    public CallBlockingSyncTest() throws Exception {
        server = new DataStoreServer();
    }

    @After
    public void tearDown() {
        CallBlockingOxygenDatastore.shutdown();
        server.stop();
        if (address != null) {
            PropertyManager.getProperties().setProperty("oxygen.datastore", address);
        }
    }

    /** Lets the data store's work thread run its queued and delayed (2 s) upload. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void blockedNumberIsWrittenToTheAccountsDataStore() throws Exception {
        address = PropertyManager.getProperties().getProperty("oxygen.datastore");
        PropertyManager.getProperties().setProperty("oxygen.datastore", server.url());
        CallBlockingSettings.setSyncFlag(app, true);
        app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("eula_accepted", true).apply();
        ((NmsApp) app).onEulaAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CallBlockingSyncController.isSyncEnabled(app));
        assertFalse(CallBlockingSettings.isSyncFlagSet(app));
        assertNull(CallBlockingOxygenDatastore.getInstance());

        CallBlockingOxygenDatastore.initialize(app);
        CallBlockingOxygenDatastore datastore = CallBlockingOxygenDatastore.getInstance();
        CallBlockingOxygenDatastore.bindUser(datastore, Accounts$User.newBuilder().setId(4711L).build());
        BlocklistWriter.writeItem(new BlockListItem(2, "5550123", "Car warranty")).commit();

        await(() -> server.value(4711L, "/25/Blocklist/5550123", "BlockedType") != null);
        assertEquals("Car warranty",
                server.value(4711L, "/25/Blocklist/5550123", "BlockedName").getDataString());
        DataStoreV2$Value type = server.value(4711L, "/25/Blocklist/5550123", "BlockedType");
        assertEquals(2, type.getDataUint32());
        assertEquals(1, server.value(4711L, "/25/Version", "HighestVersion").getDataUint32());
    }
}
