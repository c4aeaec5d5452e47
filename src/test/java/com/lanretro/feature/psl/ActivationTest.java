package com.lanretro.feature.psl;

import static com.lanretro.feature.psl.PslTestSupport.await;
import static com.lanretro.feature.psl.PslTestSupport.callFromPage;
import static com.lanretro.feature.psl.PslTestSupport.lastAnswerToPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.propertymanager.PropertyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.AccountServer;
import server.CloudConnectServer;
import server.LicenseServer;

/**
 * Activation: a key that reaches the app by an activation link goes through the cloud connect
 * server to the licence servers, which refuse it; the install stays unactivated.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private CloudConnectServer cloudConnect;
    private LicenseServer licence;

    @Before
    public void setUp() throws Exception {
        cloudConnect = new CloudConnectServer();
        licence = new LicenseServer();
        PropertyManager.getProperties().setProperty("psl.cc.server.url", cloudConnect.uri());
        PropertyManager.getProperties().setProperty("cc.server.url", cloudConnect.uri());
        PropertyManager.getProperties().setProperty("sas.servers", licence.uri());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
    }

    @After
    public void tearDown() {
        cloudConnect.stop();
        licence.stop();
    }

    @Test
    public void activationLinkKeyIsRefusedByTheLicenceServer() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jiosecurity://activate?K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB"));
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class, link).setup().get();
        PslTestSupport.acceptEula(shell);
        Intent flow = shadowOf(shell).getNextStartedActivity();
        assertEquals(CloudConnectActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB", flow.getBundleExtra("cc.parameters").getString("cc.key"));

        ActivityController<CloudConnectActivity> controller = Robolectric.buildActivity(CloudConnectActivity.class, flow).setup();
        await(() -> !licence.requests().isEmpty());
        assertEquals("K7Q2M-4XW9T-PL3ND-8RZ5C-HV6JB", cloudConnect.requests().get(0).get("CCKey").getAsString());
        assertEquals("228228131", licence.requests().get(0).template);
        await(() -> controller.get().viewModel.getViewState().getValue().dialogType == CloudConnectViewModel$DialogType.NETWORK_ERROR);
        assertTrue(ProductInfo.isFreshInstalled());
        // The user gives up on the error: the flow ends
        ((MessageDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
        PslTestSupport.idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void accountSignInFlowActivationIsRefusedByTheLicenceServer() throws Exception {
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class).setup().get();
        PslTestSupport.acceptEula(shell);
        shadowOf(shell).getNextStartedActivity();
        // My Norton's sign-in: the user is not signed in, so the sign-in flow opens
        ActionHub.startLoginOrRefresh(shell, "#MyNorton #SignIn");
        Intent login = shadowOf(shell).getNextStartedActivity();
        assertEquals("login", login.getBundleExtra("cc.parameters").getString("cc.action"));
        ActivityController<CloudConnectActivity> controller = Robolectric.buildActivity(CloudConnectActivity.class, login).setup();
        WebView page = controller.get().webView;
        assertEquals(cloudConnect.uri() + "/cloudconnect/home/", shadowOf(page).getLastLoadedUrl());

        // The page, once the user signed in, activates with the account's connect token
        String token = CloudConnectServer.connectToken("account:7f3e", "EP");
        callFromPage(page, "activate-license", "[{\"connect.token\":\"" + token + "\"}]", "5");
        await(() -> lastAnswerToPage(page) != null);
        JSONObject answer = lastAnswerToPage(page);
        assertEquals("5", answer.getString("callbackId"));
        assertEquals("1", answer.getJSONObject("data").getString("job.result"));
        assertEquals(1, licence.requests().size());
        assertEquals("228228131", licence.requests().get(0).template);

        callFromPage(page, "close-browser", "[\"activation refused\"]", "6");
        assertTrue(controller.get().isFinishing());
        assertTrue(ProductInfo.isFreshInstalled());
    }

    @Test
    public void pageWithoutConnectTokenIsAnsweredWithoutAsking() throws Exception {
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class).setup().get();
        PslTestSupport.acceptEula(shell);
        shadowOf(shell).getNextStartedActivity();
        ActionHub.startLoginOrRefresh(shell, "#MyNorton #SignIn");
        CloudConnectActivity flow = Robolectric.buildActivity(CloudConnectActivity.class,
                shadowOf(shell).getNextStartedActivity()).setup().get();
        callFromPage(flow.webView, "activate-license", "[{}]", "9");
        JSONObject answer = lastAnswerToPage(flow.webView).getJSONObject("data");
        assertEquals("1", answer.getString("job.result"));
        assertTrue(licence.requests().isEmpty());
    }

    @Test
    public void keyScanOnADeviceWithoutOcrHandsThePageNoKey() throws Exception {
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class).setup().get();
        PslTestSupport.acceptEula(shell);
        shadowOf(shell).getNextStartedActivity();
        ActionHub.startLoginOrRefresh(shell, "#MyNorton #SignIn");
        CloudConnectActivity flow = Robolectric.buildActivity(CloudConnectActivity.class,
                shadowOf(shell).getNextStartedActivity()).setup().get();
        callFromPage(flow.webView, "scan-ocr-key", "[]", "7");
        Intent scan = shadowOf(flow).getNextStartedActivity();
        assertEquals(OcrActivationKeyActivity.class.getName(), scan.getComponent().getClassName());
        // Robolectric's device has no Google Play services, so the text recognizer cannot run
        OcrActivationKeyActivity ocr = Robolectric.buildActivity(OcrActivationKeyActivity.class, scan).setup().get();
        assertTrue(ocr.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ocr).getResultCode());
        shadowOf(flow).receiveResult(scan, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        PslTestSupport.idle();
        JSONObject answer = lastAnswerToPage(flow.webView);
        assertEquals("7", answer.getString("callbackId"));
        assertEquals("1", answer.getJSONObject("data").getString("job.result"));
        assertTrue(licence.requests().isEmpty());
    }

    @Test
    public void aFlowOpenedWithoutParametersClosesAndEndsWithoutAResult() {
        List<Intent> ended = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ended.add(intent);
            }
        }, new IntentFilter("feature.psl.cloudConnect.completed"));
        ActivityController<CloudConnectActivity> controller = Robolectric.buildActivity(CloudConnectActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        PslTestSupport.idle();
        assertEquals(1, ended.size());
        assertFalse(ended.get(0).hasExtra("completed_result"));
    }

    @Test
    public void aSignedInAccountIsNamedByBothNames() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccountServer accounts = new AccountServer(false);
        JsonObject identity = accounts.signIn("ann@example.com", "Ann", "Lee");
        accounts.stop();
        // What the sign-in page hands the app
        assertTrue(ActionHub.checkToken(app, "Ann", "Lee", identity.get("accountguid").getAsString(),
                "ann@example.com", "default", identity.get("oidctokens").getAsString()));
        assertEquals("Ann Lee", ServiceLocator.getInstance().getLoginSession(app).getDisplayName());
    }
}
