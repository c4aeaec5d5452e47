/*
 * Serves the page's JavaScript bridge calls for the Cloud Connect screen. Each method annotated
 * with JavaScriptBridge.Api handles one named call: it reads its arguments from the JSONArray and
 * acts on the shared CloudConnectViewModel, which holds the screen state. Most handlers answer the
 * callback at once, with code 0 for success or 1 for failure. launch-uri and scan-ocr-key instead
 * hand the callback to the view model, which answers it later when the external URL or the OCR
 * scan finishes.
 */
package com.lanretro.feature.psl;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.symlog.SymLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConnectViewModel$JSUIAction {
    /**
     * The view model whose state every handler reads or changes; one instance serves all the
     * calls.
     */
    final CloudConnectViewModel viewModel;
    @VisibleForTesting
    static final String PARAM_PURCHASE_CHANNEL = "purchase_channel";

    CloudConnectViewModel$JSUIAction(CloudConnectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @JavaScriptBridge.Api(
            names = {"set-app-ready"}
    )
    public void setAppReady(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        // Stops the TimeoutScheduler the view model created in its constructor once the page
        // reports it is ready.
        this.viewModel.uiBridge.stop();
        callback.onComplete(0, null);
    }

    @JavaScriptBridge.Api(
            names = {"check-foreground"}
    )
    public void checkForeground(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        // Answers "true" or "false"; the view model starts the flag at false and only ever sets
        // non-null values, so toString never meets null.
        callback.onComplete(0, this.viewModel.isForeground().toString());
    }

    @JavaScriptBridge.Api(
            names = {"hide-browser"}
    )
    public void hideBrowser(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        SymLogger.debug("CloudConnectViewModel", "hideBrowser is called");
        // setContentVisible and setProgressVisible write the UI state fields skipped and ready;
        // hiding the content while showing progress puts the screen in its loading look.
        this.viewModel.setContentVisible(false);
        this.viewModel.setProgressVisible(true);
        callback.onComplete(0, null);
    }

    @JavaScriptBridge.Api(
            names = {"show-browser"}
    )
    public void showBrowser(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        SymLogger.debug("CloudConnectViewModel", "showBrowser is called");
        this.viewModel.setContentVisible(true);
        this.viewModel.setProgressVisible(false);
        callback.onComplete(0, null);
    }

    @JavaScriptBridge.Api(
            names = {"show-progress"}
    )
    public void showBrowserProgress(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        try {
            // A true first argument always shows progress, while false hides it only when the
            // state reports skipped, as updateProgress decides. A missing or non-boolean argument
            // answers code 1.
            this.viewModel.updateProgress(params.getBoolean(0));
            callback.onComplete(0, null);
        } catch (JSONException e) {
            callback.onComplete(1, null);
        }

    }

    @JavaScriptBridge.Api(
            names = {"dismiss-progress"}
    )
    public void dismissBrowserProgress(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        this.viewModel.updateProgress(false);
        callback.onComplete(0, null);
    }

    @JavaScriptBridge.Api(
            names = {"close-browser"}
    )
    public void closeBrowser(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        try {
            String result = params.getString(0);
            // An empty string or "0" counts as a normal close with code 0; any other string, such
            // as "2", finishes with code 1 and that string as the message.
            if (!TextUtils.isEmpty(result) && !"0".equals(result)) {
                this.viewModel.finishWithResult(1, result);
            } else {
                this.viewModel.finishWithResult(0, result);
            }
        } catch (JSONException e) {
            SymLogger.error("CloudConnectViewModel", "close-browser : invalid parameters");
            this.viewModel.finishWithResult(1, "Invalid params");
        }

        // The page is told the close succeeded even when its arguments failed to parse, since
        // finishWithResult has already recorded the error.
        callback.onComplete(0, null);
    }

    @JavaScriptBridge.Api(
            names = {"launch-uri"}
    )
    public void launchUri(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        try {
            // There is no answer here on success: the view model keeps the callback and answers it
            // in completeExternalUrl or failExternalUrl.
            this.viewModel.launchExternalUrl(params.getString(0), callback);
        } catch (JSONException e) {
            callback.onComplete(1, "bridge cannot handle launchUri call");
        }

    }

    @JavaScriptBridge.Api(
            names = {"scan-ocr-key"}
    )
    public void scanOcrKey(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        SymLogger.debug("CloudConnectViewModel", "scanOcrKey: " + params);
        // The view model holds the callback and answers it in onOcrResult once the scan activity
        // returns.
        this.viewModel.startOcrScan(callback);
    }

    @JavaScriptBridge.Api(
            names = {"is-ocr-key-supported"}
    )
    public void isOcrKeySupported(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        SymLogger.debug("CloudConnectViewModel", "isOcrKeySupported: " + params);
        JSONObject response = new JSONObject();

        try {
            response.put("supported", OcrScanFragment.isOcrSupported(this.viewModel.context));
        } catch (JSONException e) {
            SymLogger.error("CloudConnectViewModel", "isOcrKeySupported: " + e);
        }

        // Sent with code 0 even if the put failed, in which case the object has no supported key.
        callback.onComplete(0, response);
    }

    @JavaScriptBridge.Api(
            names = {"analytics-event"}
    )
    public void analyticsEvent(String name, JSONArray params, JavaScriptBridge.ApiCallback callback) {
        if (params == null) {
            callback.onComplete(1, "Empty json object");
        } else {
            (new StringBuilder()).append(name).append(": ").append(params.toString());

            try {
                JSONObject event = params.getJSONObject(0);
                if (event != null) {
                    // An event without purchase_channel clears any channel stored by an earlier
                    // event, because the empty string is written back.
                    String channel = "";
                    if (event.has("purchase_channel")) {
                        channel = event.getString("purchase_channel");
                    }

                    this.viewModel.purchaseChannel = channel;
                    SymLogger.info("CloudConnectViewModel", "Purchase channel:" + this.viewModel.purchaseChannel);
                }

                // Answers with the channel the view model now holds; a params array with no object
                // at index 0 throws and takes the error path.
                callback.onComplete(0, this.viewModel.purchaseChannel);
            } catch (JSONException e) {
                SymLogger.error("CloudConnectViewModel", "Failed to parse json.", e);
                callback.onComplete(1, "Failed to parse json.");
            }
        }
    }
}
