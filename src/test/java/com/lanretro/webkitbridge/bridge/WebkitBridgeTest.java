package com.lanretro.webkitbridge.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanretro.webkitbridge.api.Bridge;
import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.api.Component;
import com.lanretro.webkitbridge.api.WebCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The hidden (background) bridge that remote management loads its command pages in: it loads the
 * start page with the custom headers for a configured host, hands a page's request to the
 * component the configuration names and answers the page, refuses pages of hosts without bridge
 * access, and closes when the page asks it to.
 */
@RunWith(RobolectricTestRunner.class)
public class WebkitBridgeTest {
    private static final String START = "http://localhost:8080/command/42";

    /** A component the configuration names: it answers each action with the action and argument. */
    public static class EchoComponent implements Component {
        @Override
        public void receiveMessage(String component, String action, JSONArray args, WebCallback callback) {
            callback.sendResponse(Bridge.ResponseStatus.OK, action + ":" + args.optString(0));
        }

        @Override
        public void onDestroy() {
        }
    }

    private final List<String> closes = new ArrayList<>();

    @Test
    public void backgroundBridgeServesThePageAndClosesOnItsRequest() throws Exception {
        BridgeDataParams params = BridgeDataParams.create().setStartUrl(START)
                .addCustomHttpHeader("X-Symc-Auth-Token", "token-42")
                .setConfigJsonString("{\"components\":{\"Echo\":\"" + EchoComponent.class.getName() + "\"},"
                        + "\"domains\":{\"localhost\":{\"bridgeAccess\":true,\"httpCustomHeader\":true}}}")
                .setWebAppTimeOut(60);
        WebkitBridge bridge = WebkitBridge.createBackgroundInstance(RuntimeEnvironment.getApplication(), params,
                new Listener());
        Field field = WebkitBridge.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        WebkitWebView webView = (WebkitWebView) field.get(bridge);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(START, shadow.getLastLoadedUrl());
        assertEquals("token-42", shadow.getLastAdditionalHttpHeaders().get("X-Symc-Auth-Token"));

        shadow.getWebViewClient().onPageStarted(webView, START, null);
        Bridge page = (Bridge) shadow.getJavascriptInterface(WebkitBridge.JS_INTERFACE_NAME);
        page.sendRequestToNative("{\"function\":\"Echo.say\",\"arguments\":[\"hello\"],\"context\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = lastAnswer(shadow);
        assertEquals(0, answer.getInt("code"));
        assertEquals("say:hello", answer.getString("data"));
        assertEquals("7", answer.getString("context"));

        // an unknown component, and a page of a host without bridge access, are refused
        page.sendRequestToNative("{\"function\":\"Nobody.say\",\"arguments\":[],\"context\":\"8\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Bridge.ResponseStatus.FUNCTION_NOT_FOUND.value(), lastAnswer(shadow).getInt("code"));
        shadow.getWebViewClient().onPageStarted(webView, "http://elsewhere.example/x", null);
        page.sendRequestToNative("{\"function\":\"Echo.say\",\"arguments\":[\"x\"],\"context\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        answer = lastAnswer(shadow);
        assertEquals("9", answer.getString("context"));
        assertEquals(Bridge.ResponseStatus.FUNCTION_NOT_FOUND.value(), answer.getInt("code"));
        assertTrue(closes.isEmpty());

        shadow.getWebViewClient().onPageStarted(webView, START, null);
        page.sendRequestToNative("{\"function\":\"Browser.closeMe\",\"arguments\":[\"done\"],\"context\":\"10\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ON_WEB_REQUEST done"), closes);
    }

    private static JSONObject lastAnswer(ShadowWebView shadow) throws JSONException {
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("SymEB.Bridge.onResponseFromNative('"));
        String encoded = script.substring(script.indexOf('\'') + 1, script.lastIndexOf('\''));
        return new JSONObject(new String(Base64.getDecoder().decode(encoded)));
    }

    private class Listener implements Bridge.BridgeListener {
        @Override
        public void onBridgeHttpError(int errorCode, String description, String failingUrl,
                                      Bridge.BridgeErrorCallback callback) {
            callback.cancel();
        }

        @Override
        public void onBridgeSslError(int errorCode, String description, String url,
                                     Bridge.BridgeErrorCallback callback) {
            callback.cancel();
        }

        @Override
        public void onBridgeFormResubmission(Bridge.BridgeErrorCallback callback) {
            callback.cancel();
        }

        @Override
        public void onBridgeClosed(Bridge.CloseEvent closeEvent, String url) {
            closes.add(closeEvent + " " + url);
        }
    }
}
