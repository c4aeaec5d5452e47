package com.lanretro.feature.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.oxygenclient.RecipeInfo;
import com.lanretro.feature.oxygenclient.RecipeTask$Recipe;
import com.lanretro.feature.oxygenclient.RecipeTask$Task;
import com.lanretro.feature.oxygenclient.TaskInfo;
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver;
import com.lanretro.oxygen.DataNode;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$DataStoreSpocPayloadV2;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Node;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$NodeList;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value$Builder;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value$DataTypeID;
import com.lanretro.propertymanager.PropertyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.DataStoreServer;
import server.OxygenAccountsServer;

/**
 * Portal commands, from program A's start: the device is bound to the account (the activation's
 * OXYGENBIND job), names the anti-theft tasks it takes, and a recipe the portal puts into the
 * account's data store reaches anti-theft's task handler through a push; the licence keeps it
 * closed for an unpaid install, and behind that check the command's answer goes back to the store:
 * a wipe, a lock (which the user's unlock ends), a capability task and a locate, whose fix reaches
 * the store too.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftPortalTest {
    private static final String LOCK = "59b2a38e-1006-4ad8-ac20-d5fe2a9a1787";

    private final Application app = RuntimeEnvironment.getApplication();
    private DataStoreServer store;
    private OxygenAccountsServer accounts;
    private String comm;
    private String datastore;

    @Before
    public void setUp() throws Exception {
        Field services = AntiTheftServices.class.getDeclaredField("instance");
        services.setAccessible(true);
        services.set(null, null);
        // SPOC is one per process: this start's SPOC is made for this test's application
        Field spoc = com.lanretro.spoc.SPOC.class.getDeclaredField("instance");
        spoc.setAccessible(true);
        spoc.set(null, null);
        com.lanretro.spoc.SPOC.getInstance().initialize(app);
        store = new DataStoreServer();
        accounts = new OxygenAccountsServer();
        comm = PropertyManager.getProperties().getProperty("oxygen.comm");
        datastore = PropertyManager.getProperties().getProperty("oxygen.datastore");
        PropertyManager.getProperties().setProperty("oxygen.comm", accounts.url());
        PropertyManager.getProperties().setProperty("oxygen.datastore", store.url());
        ((com.lanretro.mobilesecurity.NmsApp) app).onEulaAccepted();
        idle();
    }

    @After
    public void tearDown() {
        store.stop();
        accounts.stop();
        PropertyManager.getProperties().setProperty("oxygen.comm", comm);
        PropertyManager.getProperties().setProperty("oxygen.datastore", datastore);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the bind, the data store's work thread and its delayed (2 s) uploads run. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static DataStoreV2$Value$Builder value(String name, DataStoreV2$Value$DataTypeID type) {
        return DataStoreV2$Value.newBuilder().setName(name).setType(type);
    }

    /** The portal writes a node of the device's entity into the data store. */
    private void portalPut(long machineId, DataStoreV2$Node node) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(store.url() + "/api/datastore/v2/" + machineId)
                .openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(DataStoreV2$NodeList.newBuilder().setEntityId(String.valueOf(machineId)).addNodes(node)
                    .build().toByteArray());
        }
        assertEquals(200, put.getResponseCode());
        put.disconnect();
    }

    /** A portal task's command, as AntiTheftTaskHandler hands it on. */
    private static Command portalCommand(String recipeId, String typeId, Command.CommandType type) {
        RecipeTask$Recipe recipe = RecipeTask$Recipe.newBuilder().setName(recipeId).setTypeId(recipeId)
                .setInstanceId(recipeId).addTasks(RecipeTask$Task.newBuilder().setName(typeId)
                        .setTypeId(typeId).setInstanceId("t-1").build()).build();
        return new Command().setTaskInfo(new TaskInfo(recipe.getTasks(0),
                new RecipeInfo(new DataNode("/1/Recipes/Queue/" + recipeId), recipe)))
                .setSender(Command.CommandSender.PORTAL).setCommandType(type);
    }

    /** Runs a command as AntiTheftController.executeCommand does once the licence lets it. */
    private static void run(AntiTheftController controller, Command command) {
        CapabilityHandler handler = controller.createHandler(command);
        controller.pendingCommands.put(handler, command);
        handler.execute(new CommandCallbackImpl(controller));
    }

    @Test
    public void aPortalLockReachesTheTaskHandlerAndIsAnsweredInTheDataStore() throws Exception {
        OxygenClient client = OxygenClient.getInstance();
        client.bindDevice(null, "connect-token-5150");
        await(() -> !accounts.machines().isEmpty() && client.isBound());
        long machineId = accounts.machines().keySet().iterator().next();
        // the device named the anti-theft tasks it takes
        assertEquals(1, store.value(machineId, "/1/Recipes/SupportedTasks/" + LOCK, "Enabled").getDataUint32());
        AntiTheftController controller = AntiTheftServices.getProvider().getController(app);
        assertTrue(controller.active);
        Field handlers = client.getComponents().getClass().getDeclaredField("taskHandlers");
        handlers.setAccessible(true);
        assertTrue(((Map<?, ?>) handlers.get(client.getComponents())).get(LOCK) instanceof AntiTheftTaskHandler);

        RecipeTask$Recipe recipe = RecipeTask$Recipe.newBuilder().setName("Lock").setTypeId("lock-recipe")
                .setInstanceId("r-801").addTasks(RecipeTask$Task.newBuilder().setName("Lock device")
                        .setTypeId(LOCK).setInstanceId("t-1").build()).build();
        portalPut(machineId, DataStoreV2$Node.newBuilder().setPath("/1/Recipes/Queue/r-801")
                .addValues(value("ClassId", DataStoreV2$Value$DataTypeID.TID_STRING)
                        .setDataString("477a29bd-e194-4b5f-96bc-3bec3b8e66a4").build())
                .addValues(value("Data", DataStoreV2$Value$DataTypeID.TID_BINARY)
                        .setDataBinary(recipe.toByteString()).build())
                .addValues(value("State", DataStoreV2$Value$DataTypeID.TID_UINT32).setDataUint32(0).build())
                .build());
        // the portal's push tells the device its entity changed
        String bump = Base64.getEncoder().encodeToString(DataStoreV2$DataStoreSpocPayloadV2.newBuilder()
                .setOrigin("portal").build().toByteArray());
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("entity", String.valueOf(machineId)).putExtra("channel", "2").putExtra("payload", bump));
        await(() -> client.getIntSetting("/1/Recipes/Queue/r-801", "State", -1) == 0);
        idle();

        // an unpaid install: the handler drops the command, nothing is locked or answered
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AntiTheftDeviceAdminReceiver.class));
        assertFalse(controller.isLocked());
        assertTrue(controller.pendingCommands.isEmpty());
        assertNull(store.node(machineId, "/1/Recipes/Queue/r-801/Tasks/t-1"));

        // behind the check: the commands as the handler hands them on once paid, run as the controller
        // runs them; a wipe without device admin is answered as failed, with its reason
        dpm.removeActiveAdmin(new ComponentName(app, AntiTheftDeviceAdminReceiver.class));
        run(controller, portalCommand("r-802", "cdd347e6-8433-4ff4-a4ef-84a7c41a98d1", Command.CommandType.WIPE));
        await(() -> store.value(machineId, "/1/Recipes/Queue/r-802", "SubState") != null);
        assertEquals(com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate.DEVICE_ADMIN_REQUIRED.number(),
                store.value(machineId, "/1/Recipes/Queue/r-802/Tasks/t-1", "SubState").getDataUint32());
        // the recipe failed: its substate is the generic error
        assertEquals(Integer.MIN_VALUE, store.value(machineId, "/1/Recipes/Queue/r-802", "SubState").getDataUint32());
        assertEquals(0, shadowOf(dpm).getWipeCalledTimes());

        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AntiTheftDeviceAdminReceiver.class));
        run(controller, portalCommand("r-801", LOCK, Command.CommandType.LOCK));
        assertTrue(controller.isLocked());
        await(() -> store.value(machineId, "/1/Recipes/Queue/r-801", "SubState") != null);
        assertEquals(1, store.value(machineId, "/1/Recipes/Queue/r-801/Tasks/t-1", "State").getDataUint32());
        assertEquals(0, store.value(machineId, "/1/Recipes/Queue/r-801/Tasks/t-1", "SubState").getDataUint32());
        assertEquals(1000, store.value(machineId, "/1/Recipes/Queue/r-801", "State").getDataUint32());
        // the user unlocks the device: the portal's lock ends
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        idle();
        assertFalse(controller.isLocked());
        assertFalse(RemoteWipePrefs.isPhoneLocked(app));

        // a capability task is answered with what the device can do (with device admin, lock)
        run(controller, portalCommand("r-803", "3db58b14-af06-41aa-92d8-5742bca80bc9", Command.CommandType.CAN_LOCK));
        await(() -> store.value(machineId, "/1/Recipes/Queue/r-803", "SubState") != null);
        assertEquals(1, store.value(machineId, "/1/Recipes/Queue/r-803/Tasks/t-1", "State").getDataUint32());
        assertEquals(0, store.value(machineId, "/1/Recipes/Queue/r-803/Tasks/t-1", "SubState").getDataUint32());

        // a locate (once it holds the foreground) answers with a recent fix, which reaches the store
        shadowOf(app).grantPermissions(com.lanretro.util.LocationFinder.LOCATION_PERMISSIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.getSharedPreferences("country", 0).edit().putLong("CountryUpdateTime", System.currentTimeMillis()).apply();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Locate locate = new Locate(app);
        controller.pendingCommands.put(locate, portalCommand("r-804", "d5378fb4-67ea-48e1-9791-435e6bbf179e",
                Command.CommandType.LOCATE));
        locate.listener = new CommandCallbackImpl(controller);
        locate.locate();
        await(() -> store.value(machineId, "/24/Features/Locate", "Location") != null);
        Pinpoint$CaptureLocation sent = Pinpoint$CaptureData.parseFrom(
                store.value(machineId, "/24/Features/Locate", "Location").getDataBinary()).getLocation();
        assertEquals(48.8584, sent.getLatitude(), 1e-4);
        assertEquals(2.2945, sent.getLongitude(), 1e-4);
        assertEquals(Pinpoint$LocationMethod.eMethod_GPS, sent.getMethod());

        // the account removes the device: anti-theft stops and no longer takes portal tasks
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("oxygenclient.intent.action.DEVICE_GETS_UNBOUND"));
        idle();
        assertFalse(controller.active);
        assertNull(((Map<?, ?>) handlers.get(client.getComponents())).get(LOCK));
    }
}
