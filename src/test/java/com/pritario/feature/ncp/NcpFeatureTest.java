package com.pritario.feature.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.lanretro.ncpv2.Ncp;
import com.lanretro.ncpv2.NcpImpl;
import com.lanretro.ncpv2.NcpMessage;
import com.lanretro.ncpv2.bridge.Bridge;
import com.lanretro.propertymanager.PropertyManager;
import com.pritario.appsdk.App;
import com.pritario.appsdk.Feature;
import com.pritario.appsdk.FeatureEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.MessageServer;

/**
 * Program B's in-app messages: N360App creates NCPFeature (feature.configuration.ncp), which starts
 * the messages engine and gives it the product's provider. A message page asks the provider for
 * the message server's address, fetches the messages from it and stores them; the feature turns
 * them into its events. Robolectric's WebView runs no JavaScript, so the page's calls are made on
 * its bridge, off the main thread as a page's are.
 */
@RunWith(RobolectricTestRunner.class)
public class NcpFeatureTest {
    private App app;
    private NCPFeature feature;
    private MessageServer server;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        for (Feature f : app.getFeatures()) {
            if (f.getFeatureId().equals("ncp")) {
                feature = (NCPFeature) f;
            }
        }
        server = new MessageServer();
        PropertyManager.getProperties().setProperty("ncp.server.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String unb64(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A page's synchronous call: made on another thread while the main thread runs. */
    private static JSONObject call(Bridge bridge, String method, String args) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        Thread page = new Thread(() -> answer.set(bridge.nativeProcessSync(method, b64(args))));
        page.start();
        waitFor(() -> answer.get() != null);
        return new JSONObject(unb64(answer.get()));
    }

    private Bridge openMessagePage() throws Exception {
        File page = new File(app.getFilesDir(), "m0/index.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        NcpMessage message = new NcpMessage("m0", NcpMessage.Priority.NORMAL, 0, "t", false, false, 0, page.getPath());
        return NcpImpl.INSTANCE.buildWebView(app, message, null).getProperty().getBridge();
    }

    @Test
    public void messagesFromTheServerBecomeTheFeaturesEvents() throws Exception {
        assertTrue(Ncp.Companion.getNcp().getProvider() instanceof NCPProviderImpl);
        server.addMessage("s1", "en", "Your subscription renews soon", System.currentTimeMillis() + 60_000);
        Bridge bridge = openMessagePage();

        // the page asks the product for the message server, then fetches this language's messages
        String url = call(bridge, "getProperties", "[\"configuration.ncp.url\"]")
                .getJSONObject("result").getString("configuration.ncp.url");
        assertEquals(server.url(), url);
        JSONObject response = call(bridge, "request", new JSONObject()
                .put("url", url + PropertyManager.getProperty("ncp.messages.path") + "?lang=en")
                .put("options", new JSONObject().put("method", "GET")).toString());
        JSONObject fetched = new JSONArray(unb64(response.getString("data"))).getJSONObject(0);
        File content = new File(app.getFilesDir(), "messages/s1/index.html");
        content.getParentFile().mkdirs();
        Files.write(content.toPath(), "<p>Renew</p>".getBytes(StandardCharsets.UTF_8));
        call(bridge, "onNewMessage", fetched.put("contentLocation", content.getParent()).toString());

        // behind the feature's entitlement: its message source lists the message as an event
        NCPFeature.MessageDataSource source = new NCPFeature.MessageDataSource(feature, app, "ncp", Ncp.Companion.getNcp());
        List<String> changed = new ArrayList<>();
        source.setListener((added, deleted, updated) -> changed.addAll(added));
        waitFor(() -> !source.buildEvents().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        FeatureEvent.Summary event = source.buildEvents().get(0);
        assertEquals("s1", event.getId());
        assertEquals("Your subscription renews soon", event.getTitle());
        assertEquals(List.of("s1"), changed);
        assertEquals(Integer.valueOf(1), source.getUnreadCount().getValue());
    }

    @Test
    public void aPagesNotificationIsPostedWithItsActions() throws Exception {
        Bridge bridge = openMessagePage();
        JSONObject answer = call(bridge, "displayNotification", new JSONObject().put("id", "n7").put("title", "Renew now")
                .put("content", "Your protection ends in 3 days").put("tap_action", "app://ncp/display_inbox_message?id=s1")
                .put("call_to_actions", new JSONArray().put(new JSONObject().put("id", "app://ncp/dismiss_notification").put("text", "Later")))
                .put("data", "{}").toString());
        assertEquals(0, answer.optInt("status", 0));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification("ncp_notification_tag-n7", "n7".hashCode());
        assertEquals("Renew now", shadowOf(shown).getContentTitle().toString());
        assertEquals("Later", shown.actions[0].title.toString());
    }

    @Test
    public void anUnpaidInstallGetsNoEventsAndNoActions() throws Exception {
        AtomicReference<List<FeatureEvent.Summary>> events = new AtomicReference<>();
        feature.getEventProvider().loadEvents(FeatureEvent.Type.MESSAGE, Long.MAX_VALUE, 10,
                (code, list) -> events.set(list));
        assertEquals(List.of(), events.get());
        assertNull(feature.getEventProvider().getActionUri("s1", NCPFeature.EVENT_ACTION_DETAILS));
    }
}
