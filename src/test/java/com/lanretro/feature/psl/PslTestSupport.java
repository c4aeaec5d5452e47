package com.lanretro.feature.psl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatCheckBox;

import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.reliancejio.mobilesecurity.R;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Waits for work that runs on other threads (servers, Volley, the billing client) and accepts the
 * EULA of program A's start.
 */
final class PslTestSupport {
    private PslTestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = SystemClock.uptimeMillis() + 10_000;
        long wallEnd = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > wallEnd) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** The user ticks the terms and the privacy policy and agrees. */
    static void acceptEula(ShellActivity shell) {
        ((AppCompatCheckBox) shell.findViewById(R.id.accept_terms)).setChecked(true);
        ((AppCompatCheckBox) shell.findViewById(R.id.accept_privacy_policy)).setChecked(true);
        shell.findViewById(R.id.first_launch_wizard_agree_btn).performClick();
        idle();
    }

    /**
     * What the cloud connect page's script does: calls an API of the bridge that the screen
     * registered on its web view.
     */
    static void callFromPage(WebView webView, String api, String arguments, String callbackId) throws Exception {
        JavaScriptBridge bridge = (JavaScriptBridge) shadowOf(webView).getJavascriptInterface("_JavaScriptCommunicator");
        bridge.onRequestFromJavaScript(api, arguments, callbackId);
        idle();
    }

    /** The last answer the bridge handed to the page's script, decoded. */
    static JSONObject lastAnswerToPage(WebView webView) throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        if (script == null) {
            return null;
        }
        String encoded = script.substring(script.indexOf('\'') + 1, script.lastIndexOf('\''));
        return new JSONObject(new String(Base64.decode(encoded, Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
    }
}
