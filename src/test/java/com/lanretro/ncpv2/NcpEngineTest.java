package com.lanretro.ncpv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.lanretro.ncpv2.bridge.Bridge;
import com.lanretro.ncpv2.bridge.SessionWebView;
import com.lanretro.ncpv2.bridge.WebSessionManager;
import com.lanretro.propertymanager.PropertyManager;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.MessageServer;

/**
 * The in-app messages engine from its start (NcpImpl.init and the app-start event: the
 * bootstrap), and the native side of its page bridge, called as the messages' JavaScript would
 * call it (Robolectric's WebView runs no JavaScript).
 */
@RunWith(RobolectricTestRunner.class)
public class NcpEngineTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WebSessionManager.INSTANCE.getWebViews().clear();
        NcpImpl.INSTANCE.init(app);
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static JSONObject decode(String b64) throws Exception {
        return new JSONObject(new String(Base64.decode(b64, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A message's details page, as the inbox opens it; its bridge is the page's "Android". */
    private Bridge openMessagePage() throws Exception {
        File page = new File(app.getFilesDir(), "m0/index.html");
        write(page, "<html></html>");
        NcpMessage message = new NcpMessage("m0", NcpMessage.Priority.NORMAL, 0, "t", false, false, 0, page.getPath());
        SessionWebView view = NcpImpl.INSTANCE.buildWebView(app, message, null);
        assertEquals("file:///" + page.getPath(), shadowOf(view).getLastLoadedUrl());
        return view.getProperty().getBridge();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored messages as the inbox sees them, kept up to date. */
    private List<NcpMessage> observeMessages() {
        List<NcpMessage> seen = new ArrayList<>();
        NcpImpl.INSTANCE.getAllMessages().observeForever(list -> {
            seen.clear();
            seen.addAll(list);
        });
        return seen;
    }

    @Test
    public void appStartDownloadsTheMessagesScriptAndRunsItsAppStart() throws Exception {
        // the bootstrap's scripts, as live update delivers them
        write(new File(app.getFilesDir(), "bootstrap.js"), "function bootstrap() {}");
        write(new File(app.getFilesDir(), "bridge.js"), "var bridge = {};");

        NcpImpl.INSTANCE.onEvent(new NcpEvent(0, NcpEvent.Type.APP_START, null), null);

        assertEquals(1, WebSessionManager.INSTANCE.getWebViews().size());
        SessionWebView bootstrap = WebSessionManager.INSTANCE.getWebViews().values().iterator().next();
        File page = new File(app.getFilesDir(), "bootstrap.html");
        assertEquals("file:///" + page.getPath(), shadowOf(bootstrap).getLastLoadedUrl());
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("bootstrap.js") && html.contains("bridge.js"));

        // the page is loaded: the entry script runs with a callback for its answer
        shadowOf(bootstrap).getWebViewClient().onPageFinished(bootstrap, "file:///" + page.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(bootstrap).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("bridge.session.onCallFromNative(\"return new bootstrap().getNcp(0);\""));
        Matcher id = Pattern.compile("\"([0-9a-f-]{36})\"").matcher(js);
        assertTrue(id.find());

        // the page answers with the messages script it downloaded
        File downloaded = new File(app.getCacheDir(), "ncp.js");
        write(downloaded, "var NCP = {};");
        JSONObject result = new JSONObject().put("url", downloaded.getPath()).put("version", 3);
        bootstrap.getProperty().getBridge().onReturnFromJavascript(id.group(1),
                new JSONObject().put("status", 0).put("message", "").put("result", result.toString()).toString());

        assertEquals("var NCP = {};", new String(Files.readAllBytes(new File(app.getFilesDir(), "platformbridge.js").toPath()), StandardCharsets.UTF_8));
        assertEquals(3, app.getSharedPreferences("ncpv2", Context.MODE_PRIVATE).getInt("bootstrap.ncp_version", 0));
        // the bootstrap session is closed; the messages script runs app_start in its own page
        assertEquals(1, WebSessionManager.INSTANCE.getWebViews().size());
        SessionWebView ncp = WebSessionManager.INSTANCE.getWebViews().values().iterator().next();
        assertTrue(shadowOf(ncp).getLastLoadedUrl().endsWith("/platformbridge.html"));
    }

    @Test
    public void aPageRequestGetsTheMessagesFromTheMessageServer() throws Exception {
        MessageServer server = new MessageServer();
        try {
            server.addMessage("m1", "en", "Renew now", System.currentTimeMillis() + 60_000);
            server.addMessage("m2", "fr", "Renouveler", System.currentTimeMillis() + 60_000);
            server.addMessage("m3", "en", "Expired", System.currentTimeMillis() - 1);
            PropertyManager.getProperties().setProperty("ncp.server.url", server.url());
            String url = PropertyManager.getProperties().getProperty("ncp.server.url")
                    + PropertyManager.getProperties().getProperty("ncp.messages.path") + "?lang=en";

            JSONObject response = decode(openMessagePage().nativeProcessSync("request",
                    b64(new JSONObject().put("url", url).put("options", new JSONObject().put("method", "GET")).toString())));

            // defaults (status 0, HTTP 200) are left out of the answer
            assertFalse(response.has("nativeErrorCode"));
            assertFalse(response.has("httpCode"));
            JSONArray messages = new JSONArray(new String(Base64.decode(response.getString("data"), Base64.DEFAULT), StandardCharsets.UTF_8));
            assertEquals(1, messages.length());
            assertEquals("Renew now", messages.getJSONObject(0).getString("title"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void storageWritesAndReadsInsideTheAppOnly() throws Exception {
        Bridge bridge = openMessagePage();

        assertEquals(0, decode(bridge.nativeProcessSync("write", b64("{\"path\":\"ncp/state.json\",\"data\":\"{\\\"seen\\\":2}\"}"))).optInt("status", 0));
        JSONObject read = decode(bridge.nativeProcessSync("read", b64("{\"path\":\"ncp/state.json\"}")));
        assertEquals(0, read.optInt("status", 0));
        assertEquals("{\"seen\":2}", read.getString("result"));

        JSONObject outside = decode(bridge.nativeProcessSync("write", b64("{\"path\":\"../../outside.txt\",\"data\":\"x\"}")));
        assertEquals(1000, outside.getInt("status"));
        assertFalse(new File(app.getFilesDir(), "../../outside.txt").exists());
    }

    @Test
    public void anAsyncAnswerReachesThePageAsOneScriptLine() throws Exception {
        Bridge bridge = openMessagePage();
        String state = "{\"seen\":[\"m1\",\"m2\",\"m3\"],\"lastSync\":1700000000000}";
        bridge.nativeProcessSync("write", b64(new JSONObject().put("path", "ncp/state.json").put("data", state).toString()));

        bridge.nativeProcessAsync("read", b64("{\"path\":\"ncp/state.json\"}"), "cb-r");
        waitFor(() -> String.valueOf(shadowOf(sessionOf(bridge)).getLastEvaluatedJavascript()).contains("cb-r"));
        String js = shadowOf(sessionOf(bridge)).getLastEvaluatedJavascript();
        // a line break inside the script's string is a syntax error: the page's callback would never run
        assertFalse(js, js.contains("\n"));
        Matcher answer = Pattern.compile("onResponse\\(\"cb-r\",\"([^\"]*)\"\\)").matcher(js);
        assertTrue(js, answer.find());
        assertEquals(state, decode(answer.group(1)).getString("result"));
    }

    @Test
    public void newAndInboxMessagesAreStoredListedMarkedReadAndPurged() throws Exception {
        Bridge bridge = openMessagePage();
        File content = new File(app.getFilesDir(), "messages/m7");
        write(new File(content, "index.html"), "<p>Your scan found nothing.</p>");
        String message = new JSONObject().put("id", "m7").put("severity", "ALERT").put("createTimestamp", 1000)
                .put("expirationTimestamp", 9000).put("title", "Scan report").put("state", "NEW")
                .put("contentLocation", content.getPath()).toString();

        assertEquals(0, decode(bridge.nativeProcessSync("onNewMessage", b64(message))).optInt("status", 0));

        List<NcpMessage> stored = observeMessages();
        waitFor(() -> stored.size() == 1);
        assertEquals(1, stored.size());
        NcpMessage m7 = stored.get(0);
        assertEquals("Scan report", m7.getTitle());
        assertEquals(NcpMessage.Priority.HIGH, m7.getPriority());
        assertEquals(1000, m7.getCreateTimeStamp());
        assertEquals(9000, m7.getExpireDuration());
        assertEquals(new File(content, "index.html").getPath(), m7.getHtmlAbsolutePath());
        assertFalse(m7.isRead());

        bridge.nativeProcessSync("onMessageStateChange", b64(message.replace("\"NEW\"", "\"READ\"")));
        waitFor(() -> stored.get(0).isRead());
        assertTrue(stored.get(0).isRead());

        // an inbox message, handed over asynchronously as the page does
        File inbox = new File(app.getFilesDir(), "messages/m8");
        write(new File(inbox, "index.html"), "<p>New feature</p>");
        bridge.nativeProcessAsync("displayInboxMessage", b64(new JSONObject().put("id", "m8").put("severity", "LOW")
                .put("displayTimestamp", 2000).put("expirationTimestamp", 9000).put("title", "New feature")
                .put("state", "NEW").put("contentLocation", inbox.getPath()).toString()), "cb-8");
        waitFor(() -> stored.size() == 2);
        assertEquals(2, stored.size());

        // the page purges the first one
        bridge.nativeProcessAsync("purgeInboxMessage", b64("{\"id\":\"m7\"}"), "cb-7");
        waitFor(() -> stored.size() == 1);
        assertEquals("m8", stored.get(0).getId());
        assertEquals(NcpMessage.Priority.NORMAL, stored.get(0).getPriority());
    }

    @Test
    public void aMessageThePageMarkedDeletedIsPurged() throws Exception {
        Bridge bridge = openMessagePage();
        File content = new File(app.getFilesDir(), "messages/m9");
        write(new File(content, "index.html"), "<p>Old offer</p>");
        String message = new JSONObject().put("id", "m9").put("severity", "INFO").put("createTimestamp", 1000)
                .put("expirationTimestamp", 9000).put("title", "Old offer").put("state", "NEW")
                .put("contentLocation", content.getPath()).toString();
        bridge.nativeProcessSync("onNewMessage", b64(message));
        List<NcpMessage> stored = observeMessages();
        waitFor(() -> stored.size() == 1);

        // marked deleted, it leaves the list but stays stored until the page purges it
        bridge.nativeProcessSync("onMessageStateChange", b64(message.replace("\"NEW\"", "\"DELETED\"")));
        waitFor(stored::isEmpty);
        assertTrue(stored.isEmpty());

        bridge.nativeProcessAsync("purgeInboxMessage", b64("{\"id\":\"m9\"}"), "cb-9");
        waitFor(() -> String.valueOf(shadowOf(sessionOf(bridge)).getLastEvaluatedJavascript()).contains("cb-9"));
        Matcher answer = Pattern.compile("onResponse\\(\"cb-9\",\"([^\"]*)\"\\)")
                .matcher(shadowOf(sessionOf(bridge)).getLastEvaluatedJavascript());
        assertTrue(answer.find());
        assertEquals(0, decode(answer.group(1)).optInt("status", 0));
    }

    @Test
    public void unknownMethodsAndBadArgumentsFail() throws Exception {
        Bridge bridge = openMessagePage();

        JSONObject unknown = decode(bridge.nativeProcessSync("formatDisk", b64("{}")));
        assertEquals(1000, unknown.getInt("status"));
        assertEquals("fail: method is unknown", unknown.getString("nativeErrorCode"));

        JSONObject badRead = decode(bridge.nativeProcessSync("read", b64("not json")));
        assertEquals(1000, badRead.getInt("status"));

        // an unknown message cannot be purged
        bridge.nativeProcessAsync("purgeInboxMessage", b64("{\"id\":\"nope\"}"), "cb-1");
        waitFor(() -> String.valueOf(shadowOf(sessionOf(bridge)).getLastEvaluatedJavascript()).contains("cb-1"));
        String js = shadowOf(sessionOf(bridge)).getLastEvaluatedJavascript();
        Matcher answer = Pattern.compile("onResponse\\(\"cb-1\",\"([^\"]*)\"\\)", Pattern.DOTALL).matcher(js);
        assertTrue(js, answer.find());
        JSONObject purge = decode(answer.group(1));
        assertEquals(1000, purge.getInt("status"));
        assertEquals("Message with nope does not exist", purge.getString("nativeErrorCode"));
    }

    private SessionWebView sessionOf(Bridge bridge) {
        for (SessionWebView view : WebSessionManager.INSTANCE.getWebViews().values()) {
            if (view.getProperty().getBridge() == bridge) {
                return view;
            }
        }
        throw new AssertionError("no session");
    }
}
