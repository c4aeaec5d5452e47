package com.pritario.feature.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanretro.ncpv2.NcpImpl;
import com.lanretro.ncpv2.ProductProvider;
import com.lanretro.ncpv2.bridge.SessionWebView;
import com.lanretro.ncpv2.bridge.WebSessionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A tap on an in-app message notification (program B): the notification's receiver hands the
 * action to the messages engine, which runs it in the messages script's page, and dismisses the
 * notification. The engine is started as NCPFeature starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class NCPNotificationTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WebSessionManager.INSTANCE.getWebViews().clear();
        NcpImpl.INSTANCE.init(app);
        new NCPNotification(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = new Notification.Builder(app, "ncp_notification_channel_id")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Renew now").build();
        notifications.notify("ncp_notification_tag-n1", "n1".hashCode(), shown);
    }

    private void tap(String action) throws Exception {
        new NCPNotification(app).createPendingIntent(action, "n1", "{\"offer\":1}").send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingDismissRunsTheActionInTheMessagesScriptAndDismisses() throws Exception {
        tap("app://ncp/dismiss_notification");

        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, WebSessionManager.INSTANCE.getWebViews().size());
        SessionWebView page = WebSessionManager.INSTANCE.getWebViews().values().iterator().next();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/platformbridge.html"));
    }

    @Test
    public void theMessagesScriptGetsTheTappedActionAsTheNotificationPostedIt() throws Exception {
        tap("app://ncp/dismiss_notification");

        SessionWebView page = WebSessionManager.INSTANCE.getWebViews().values().iterator().next();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        // the script the page runs is the call's first argument, a string literal
        String js = shadowOf(page).getLastEvaluatedJavascript();
        String script = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]").getString(0);
        // its event argument is a single-quoted string whose escapes are those of a JSON string
        String argument = script.substring(script.indexOf(",'") + 2, script.lastIndexOf("')"));
        JSONObject posted = new JSONObject(new JSONArray("[\"" + argument + "\"]").getString(0));
        assertEquals("app://ncp/dismiss_notification", posted.getString("action"));
        assertEquals("{\"offer\":1}", posted.getString("data"));
    }

    @Test
    public void theLaterButtonOfTheEarlierOfTwoNotificationsDismissesThatOne() throws Exception {
        ProductProvider.Action open = new ProductProvider.Action("app://ncp/display_inbox_message?id=s1", null);
        List<ProductProvider.Action> later = List.of(new ProductProvider.Action("app://ncp/dismiss_notification", "Later"));
        NCPNotification ncp = new NCPNotification(app);
        ncp.displayNotification("n1", "Renew now", "Your protection ends in 3 days", null, open, later, "{}");
        ncp.displayNotification("n2", "Try the VPN", "Browse privately", null, open, later, "{}");

        shadowOf(notifications).getNotification("ncp_notification_tag-n1", "n1".hashCode()).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(notifications).size());
        assertNotNull(shadowOf(notifications).getNotification("ncp_notification_tag-n2", "n2".hashCode()));
    }

    @Test
    public void anActionOfAnotherAuthorityIsRefused() throws Exception {
        tap("https://example.com/dismiss_notification");

        assertEquals(1, shadowOf(notifications).size());
        assertTrue(WebSessionManager.INSTANCE.getWebViews().isEmpty());
    }
}
