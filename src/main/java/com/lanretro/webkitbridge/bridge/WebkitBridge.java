package com.lanretro.webkitbridge.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lanretro.webkitbridge.api.Bridge;
import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.tool.BridgeLog;
import com.lanretro.webkitbridge.tool.WebViewTool;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The bridge between a web app and the native components (written from its callers: the
 * management command bridge, the cloud connect screen, the browsers and BrowserComponent).
 * A bridge runs a web view in the background (no UI) or in a fragment the caller shows; its
 * configuration (a raw resource and a JSON string) names the components the page may call and the
 * hosts that may call them. The page calls native through the JavaScript interface
 * {@value #JS_INTERFACE_NAME} with a request ({"function": "Component.action", "arguments": [...],
 * "context": callback id}); answers and requests go back to the page, base64-encoded, through
 * {@value #RESPONSE_TO_WEB_FORMAT} and {@value #REQUEST_TO_WEB_FORMAT}.
 */
public class WebkitBridge implements Bridge {
    static final String JS_INTERFACE_NAME = "_WebkitBridge";
    static final String RESPONSE_TO_WEB_FORMAT = "SymEB.Bridge.onResponseFromNative('%s')";
    static final String REQUEST_TO_WEB_FORMAT = "SymEB.Bridge.onRequestFromNative('%s')";

    private final BridgeDataParams mData;
    private final BridgeConfig mConfig;
    private final BridgeListener mBridgeListener;
    private final ComponentManager mComponentManager;
    private final BrowserComponent mBrowserComponent;
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private WebkitWebView mWebView;
    private Fragment mWebviewFragment;
    private boolean mClosed;

    private WebkitBridge(Context context, BridgeDataParams data, BridgeListener listener) {
        mData = data;
        mBridgeListener = listener;
        mConfig = BridgeConfig.loadFromDataParameter(context, data);
        mComponentManager = new ComponentManager(this);
        mBrowserComponent = new BrowserComponent(context, this, data, mConfig);
        mComponentManager.addComponent(BrowserComponent.SERVICE_NAME, mBrowserComponent);
        for (Map.Entry<String, String> component : mConfig.getComponents().entrySet()) {
            mComponentManager.addComponent(component.getKey(), component.getValue());
        }
        if (data.shouldClearCookiesOnStart()) {
            new WebViewTool(context).clearCookiesAndCache();
        }
    }

    /**
     * A bridge whose web view runs hidden; it loads the start url at once.
     */
    public static WebkitBridge createBackgroundInstance(Context context, BridgeDataParams data,
                                                        BridgeListener listener) {
        WebkitBridge bridge = new WebkitBridge(context.getApplicationContext(), data, listener);
        bridge.mBrowserComponent.startBackgroundBrowser();
        return bridge;
    }

    /**
     * A bridge whose web view is the fragment {@link #getWebviewFragment()}, which the activity
     * shows; it loads the start url once its view is created.
     */
    public static WebkitBridge createForegroundInstance(Activity activity, BridgeDataParams data,
                                                        BridgeForegroundListener listener) {
        WebkitBridge bridge = new WebkitBridge(activity, data, listener);
        bridge.mWebviewFragment = bridge.mBrowserComponent.newForegroundBrowser();
        return bridge;
    }

    public Fragment getWebviewFragment() {
        return mWebviewFragment;
    }

    BridgeListener getBridgeListener() {
        return mBridgeListener;
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    void attachWebView(WebkitWebView webView, BridgeDataParams data) {
        if (mWebView != null && mWebView != webView) {
            mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        mWebView = webView;
        if (webView != null) {
            webView.configure(data, mConfig);
            webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        }
    }

    @Override
    public void sendRequestToWeb(String action, String param, JSONArray args, String callbackId) {
        try {
            Request request = new Request(action, param).setArgument(args).setCallbackContext(callbackId);
            executeJavaScript(REQUEST_TO_WEB_FORMAT, request.toJson());
        } catch (JSONException e) {
            BridgeLog.e("WebkitBridge.sendRequestToWeb: cannot build request " + action, e);
        }
    }

    @Override
    public void sendResponseToWeb(ResponseStatus status, Object jsonObj, String callbackId) {
        try {
            Response response = new Response().setCode(status.value()).setData(jsonObj).setContext(callbackId);
            executeJavaScript(RESPONSE_TO_WEB_FORMAT, response.toJson());
        } catch (JSONException e) {
            BridgeLog.e("WebkitBridge.sendResponseToWeb: cannot build response for " + callbackId, e);
        }
    }

    /**
     * Called by the page (on the web view's thread). A request the page's host may not make, or
     * one that does not parse, is answered at once; others are handed to their component on the
     * main thread, which answers through the request's callback.
     */
    @JavascriptInterface
    @Override
    public String sendRequestToNative(String dataStr) {
        BridgeLog.d("WebkitBridge.sendRequestToNative: " + dataStr);
        final Request request;
        try {
            request = Request.fromJson(dataStr);
        } catch (JSONException e) {
            return responseString(ResponseStatus.JSON_PARSE_ERROR, "");
        }
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mClosed) {
                    return;
                }
                if (mWebView == null || !mConfig.hasBridgeAccess(mWebView.getCurrentUrl())) {
                    BridgeLog.e("WebkitBridge: no bridge access for the page, request refused");
                    sendResponseToWeb(ResponseStatus.FUNCTION_NOT_FOUND, "no bridge access",
                            request.getCallbackContext());
                    return;
                }
                mComponentManager.sendRequestToComponent(request);
            }
        });
        return responseString(ResponseStatus.OK, request.getCallbackContext());
    }

    @JavascriptInterface
    @Override
    public String sendResponseToNative(String dataStr) {
        BridgeLog.d("WebkitBridge.sendResponseToNative: " + dataStr);
        return dataStr;
    }

    @Override
    public void close(CloseEvent closeEvent) {
        closeBridge(closeEvent, "");
    }

    /**
     * Closes once: a background browser destroys its web view, the components are destroyed and
     * the listener is told why.
     */
    void closeBridge(final CloseEvent event, final String message) {
        if (mClosed) {
            return;
        }
        mClosed = true;
        BridgeLog.d("WebkitBridge.closeBridge: " + event + " " + message);
        Browser browser = mBrowserComponent.getBrowser();
        if (browser instanceof BackgroundBrowser) {
            ((BackgroundBrowser) browser).cancelWaitAppReadyTimer();
            browser.closeMe();
        }
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        mComponentManager.destroy();
        if (mBridgeListener != null) {
            mBridgeListener.onBridgeClosed(event, message);
        }
    }

    private String responseString(ResponseStatus status, String callbackId) {
        try {
            return new Response().setCode(status.value()).setContext(callbackId).toJson();
        } catch (JSONException e) {
            return "";
        }
    }

    private void executeJavaScript(final String format, String json) {
        final String encoded;
        try {
            encoded = Base64.encode(json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return;
        }
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && !mClosed) {
                    mWebView.evaluateJavascript(String.format(format, encoded), null);
                }
            }
        });
    }
}
