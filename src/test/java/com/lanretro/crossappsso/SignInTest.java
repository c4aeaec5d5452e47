package com.lanretro.crossappsso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.feature.psl.JSLicenseAction;
import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.oidc.OidcTokens;
import com.lanretro.oidc.TokenCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import server.AccountServer;

/**
 * Sign-in on program A: the sign-in page hands the app the account and its OIDC tokens through
 * the licence bridge's set-identity call; the app keeps them (encrypted), renews the access token
 * at the SSO host's token endpoint, and answers other apps' single-sign-on requests.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AccountServer server;
    private SSLSocketFactory defaultFactory;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new AccountServer(true);
        // The device trusts the SSO host's certificate, as a phone trusts the real host's.
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        // PslInitializer set the host from cas.rest.uri.hostname at the start; the stand-in runs
        // on a port of its own.
        new SsoPreferences(app).setSsoHostName(server.host());
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What the sign-in page sends to the bridge's set-identity once the user has signed in. */
    private boolean setIdentity(JsonObject identity) throws Exception {
        JSONObject input = new JSONObject()
                .put("first.name", identity.get("firstname").getAsString())
                .put("last.name", identity.get("lastname").getAsString())
                .put("account.guid", identity.get("accountguid").getAsString())
                .put("username", identity.get("username").getAsString())
                .put("identity.provider.id", identity.get("identityproviderid").getAsString());
        if (identity.has("oidctokens")) {
            input.put("oidc.tokens", identity.get("oidctokens").getAsString());
        }
        List<Object> replies = new ArrayList<>();
        JavaScriptBridge.ApiCallback callback = (code, data) -> replies.add(data);
        new JSLicenseAction(app, new Bundle()).setIdentity("set-identity", new JSONArray().put(input), callback);
        return "0".equals(((JSONObject) replies.get(0)).getString("job.result"));
    }

    private static final class Result implements TokenCallback {
        String outcome;
        String accessToken;

        @Override
        public void onSuccess(String token) {
            accessToken = token;
            outcome = "success";
        }

        @Override
        public void onExpired() {
            outcome = "expired";
        }

        @Override
        public void onError() {
            outcome = "error";
        }
    }

    @Test
    public void signInKeepsTheAccountRenewsItsTokenAndSharesIt() throws Exception {
        List<Integer> loginStatus = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginStatus.add(intent.getIntExtra("psl.intent.extra.LOGIN_STATUS", -1));
            }
        }, new IntentFilter("psl.intent.action.LOGIN_STATUS_CHANGED"));

        assertTrue(setIdentity(server.signIn("ann@example.com", "Ann", "Lee")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) loginStatus.get(0));

        // The account is kept encrypted: a new manager reads it back; a refresh job is scheduled.
        SsoAccountManager accounts = new SsoAccountManager(app);
        assertEquals("ann@example.com", accounts.getStoredAccount().getUsername());
        assertEquals("Lee", accounts.getStoredAccount().getLastName());
        assertTrue(accounts.hasOidcToken());
        assertTrue(app.getSharedPreferences("CrossAppSso_SSOCache", 0).getString("Account", "").indexOf("ann@") < 0);
        assertNotNull(ConstraintsScheduler.getInstance().getJobInfo(OidcTokens.RefreshJob.class.getName()));

        // Renewal: the stored refresh token buys a new access token at the discovered endpoint,
        // and the new refresh token replaces the used one.
        Result first = new Result();
        accounts.saveOidcToken("openid", first);
        await(() -> first.outcome != null);
        assertEquals("success", first.outcome);
        assertTrue(first.accessToken.startsWith("at-"));
        Result second = new Result();
        accounts.saveOidcToken("openid", second);
        await(() -> second.outcome != null);
        assertEquals("success", second.outcome);
        assertFalse(second.accessToken.equals(first.accessToken));
        assertEquals(2, server.requests().stream().filter(r -> r.equals("POST /sso/oidc1/token renewed ann@example.com")).count());

        // Another app of the maker asks for the account over RPC.
        List<JsonElement> answers = new ArrayList<>();
        new ApiHandler(app).getSSOAccount(new JsonArray(), (code, data, done) -> answers.add(data));
        JsonObject answer = answers.get(0).getAsJsonObject();
        assertEquals("ann@example.com", answer.getAsJsonObject("account").get("username").getAsString());
        assertTrue(answer.getAsJsonObject("oidc_token_info").get("id_token").getAsString().endsWith("ann@example.com"));
    }

    @Test
    public void aRefusedRenewalLeavesTheSignInExpired() throws Exception {
        assertTrue(setIdentity(server.signIn("bob@example.com", "Bob", "Ray")));
        server.revoke("bob@example.com");
        SsoAccountManager accounts = new SsoAccountManager(app);
        Result result = new Result();
        accounts.saveOidcToken("openid", result);
        await(() -> result.outcome != null);
        assertEquals("expired", result.outcome);
        // The token is dropped; the account stays, so the app offers to refresh the sign-in.
        assertFalse(accounts.hasOidcToken());
        assertEquals("bob@example.com", accounts.getStoredAccount().getUsername());
    }

    @Test
    public void anIdentityWithoutTokensIsNotSaved() throws Exception {
        JsonObject identity = server.signIn("cy@example.com", "Cy", "Ng");
        identity.remove("oidctokens");
        assertFalse(setIdentity(identity));
        assertEquals(null, new SsoAccountManager(app).getStoredAccount());
    }
}
