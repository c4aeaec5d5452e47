/*
 * Serves the web page's "Browser" service: receiveMessage matches the action name, forwards it to
 * the attached Browser and replies through the page's callback with the status the browser
 * returns. The component also links browsers to the WebkitBridge and passes web views and close
 * requests on to it. For listenNetworkConnected it replies at once when online. Otherwise it
 * registers a connectivity receiver and keeps the callback until a broadcast finds the network
 * connected. Closing the bridge drops both that callback and the receiver.
 */
package com.lanretro.webkitbridge.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanretro.webkitbridge.api.Bridge;
import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.api.Component;
import com.lanretro.webkitbridge.api.WebCallback;
import com.lanretro.webkitbridge.tool.BridgeLog;

import org.json.JSONArray;
import org.json.JSONException;

class BrowserComponent implements Component{

    static final String SERVICE_NAME = "Browser";

    /**
     * Action names the page sends as the action argument of receiveMessage.
     */
    private static final String ACTION_CLOSE_ME = "closeMe";
    private static final String ACTION_HIDE_ME = "hideMe";
    private static final String ACTION_SHOW_ME = "showMe";
    private static final String ACTION_SHOW_PROGRESS = "showProgress";
    private static final String ACTION_DISMISS_PROGRESS = "dismissProgress";
    private static final String ACTION_LAUNCH_URI = "launchUri";
    private static final String ACTION_LISTEN_NETWORK_CONNECTED = "listenNetworkConnected";
    private static final String ACTION_SET_WEB_APP_READY = "setAppReady";

    private Context mContext;
    private WebkitBridge mWebkitBridge;
    private BridgeDataParams mData;
    private BridgeConfig mConfig;

    private Browser mBrowser;
    /**
     * Holds at most one pending network callback; a later queued request replaces an earlier one,
     * which then never gets a reply.
     */
    private WebCallback mCallback = null;
    private BroadcastReceiver mNetworkListener;

    BrowserComponent(Context context, WebkitBridge webkitBridge,
                        BridgeDataParams data, BridgeConfig config) {
        mWebkitBridge = webkitBridge;
        mData = data;
        mConfig = config;
        // Keeps the application context, so the receiver registered on it is not tied to a
        // shorter-lived activity context.
        mContext = context.getApplicationContext();
    }

    /**
     * Links the new browser back to this component so the browser can reach it.
     */
    ForegroundBrowser newForegroundBrowser() {
        ForegroundBrowser browser = new ForegroundBrowser();
        browser.setBrowserComponent(this);
        return browser;
    }

    void startBackgroundBrowser() {
        // The new object is not stored here; it gets this component through its constructor.
        new BackgroundBrowser(mContext, this);
    }

    void closeBridge(Bridge.CloseEvent event) {
        closeBridge(event, "");
    }

    /**
     * Clears the pending callback and unregisters the receiver before handing the close to the
     * bridge, so a later connectivity broadcast cannot send an OK.
     */
    void closeBridge(Bridge.CloseEvent event, String message) {
        mCallback = null;
        unregisterNetworkListener();
        mWebkitBridge.closeBridge(event, message);
    }

    void setWebView(WebkitWebView webkitWebView) {
        mWebkitBridge.attachWebView(webkitWebView, mData);
    }

    WebkitBridge getBridge() {
        return mWebkitBridge;
    }

    BridgeDataParams getData() {
        return mData;
    }

    Browser getBrowser() {
        return mBrowser;
    }

    void setBrowser(Browser browser) {
        mBrowser = browser;
    }

    BridgeConfig getConfig() {
        return mConfig;
    }

    @Override
    public void receiveMessage(String component, String action, JSONArray arg, WebCallback callback) {
        // Without an attached browser, every action is refused with FUNCTION_NOT_FOUND, including
        // closeMe.
        if (mBrowser == null) {
            String errorMsg = "BrowserComponent.receiveMessage: " +
                    "Cannot find a browser attached to do action: " + action;
            BridgeLog.e(errorMsg);
            callback.sendResponse(Bridge.ResponseStatus.FUNCTION_NOT_FOUND, errorMsg);
            return;
        }

        try {
            if (action.equals(ACTION_CLOSE_ME)) {
                // closeMe reads its message from arg[0] and sends no response. A missing message
                // raises JSONException, which answers JSON_PARSE_ERROR instead of closing.
                closeBridge(Bridge.CloseEvent.ON_WEB_REQUEST, arg.getString(0));
            } else if (action.equals(ACTION_HIDE_ME)) {
                callback.sendResponse(mBrowser.hideMe().status);
            } else if (action.equals(ACTION_SHOW_ME)) {
                callback.sendResponse(mBrowser.showMe().status);
            } else if (action.equals(ACTION_SHOW_PROGRESS)) {
                try {
                    // A true arg[0] shows progress and false dismisses it; a missing or unreadable
                    // value gets JSON_PARSE_ERROR here, with no message attached.
                    if (arg.getBoolean(0)) {
                        callback.sendResponse(mBrowser.showProgress().status);
                    } else {
                        callback.sendResponse(mBrowser.dismissProgress().status);
                    }
                } catch (JSONException e) {
                    callback.sendResponse(Bridge.ResponseStatus.JSON_PARSE_ERROR);
                }
            } else if (action.equals(ACTION_DISMISS_PROGRESS)) {
                callback.sendResponse(mBrowser.dismissProgress().status);
            } else if (action.equals(ACTION_LAUNCH_URI)) {
                callback.sendResponse(mBrowser.launchUri(arg.getString(0)).status);
            } else if (action.equals(ACTION_LISTEN_NETWORK_CONNECTED)) {
                // When already online, the reply is OK at once; otherwise the callback waits for
                // the receiver.
                if (isNetworkAvailable()) {
                    callback.sendResponse(Bridge.ResponseStatus.OK);
                } else {
                    queueNetworkConnectedCallback(callback);
                }
            } else if (action.equals(ACTION_SET_WEB_APP_READY)) {
                // setAppReady sends no response to the callback.
                mBrowser.setAppReady();
            } else {
                callback.sendResponse(
                    Bridge.ResponseStatus.FUNCTION_NOT_FOUND,
                    "Action " + action + " not found in browser component.");
            }
        } catch (JSONException e) {
            callback.sendResponse(Bridge.ResponseStatus.JSON_PARSE_ERROR, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Listen to network event in background until network is available.
     * @param callback send a message back once network is available.
     */
    private void queueNetworkConnectedCallback(WebCallback callback) {
        // Registers the receiver only once; further calls only swap the stored callback.
        if (mNetworkListener == null) {
            registerNetworkListener();
        }
        mCallback = callback;
    }

    /**
     * Notify the callback once the network is connected.
     */
    final void notifyNetworkConnectedCallbacks() {
        if (mCallback != null) {
            mCallback.sendResponse(Bridge.ResponseStatus.OK);
        }
        unregisterNetworkListener();
    }

    /**
     * Register network listener.
     */
    private void registerNetworkListener() {
        mNetworkListener = new InternalNetworkListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkListener, filter);
    }

    /**
     * Unregister network listener.
     */
    private void unregisterNetworkListener() {
        // The guard matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered. Clearing the field lets a later request register again.
        if (mNetworkListener != null) {
            mContext.unregisterReceiver(mNetworkListener);
            mNetworkListener = null;
        }
    }

    final boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private class InternalNetworkListener extends BroadcastReceiver {

        /**
         * Receive and check if network connected. If network is connected
         * then notify the callback.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts also arrive on disconnects, so the state is checked again
            // and only a connected network notifies the callback.
            BridgeLog.d("BrowserComponent.onReceive: Network status change detected.");
            if (isNetworkAvailable()) {
                BridgeLog.d("BrowserComponent.onReceive: Network connected. Notify callbacks");
                notifyNetworkConnectedCallbacks();
            }
        }

    }
}
