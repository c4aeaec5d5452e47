/*
 * Drives the Cloud Connect flow behind a web screen and keeps its UI state across configuration
 * changes. start picks the path from the launch extras: it requests an access token unless that
 * step is skipped, runs the silent REST flow when the extras ask for it, and otherwise emits
 * LAUNCH_BROWSER. The activity observes viewState, which is one mutable CloudConnectUiState set
 * again after each change, and events, which are one-shot requests such as LAUNCH_OCR_SCAN or
 * FINISH_ACTIVITY. Bridge handlers, dialogs and SSL checks end the flow through finishWithResult,
 * which records only the first result; onCleared then broadcasts that result locally.
 */
package com.lanretro.feature.psl;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import com.google.gson.Gson;
import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.javascriptbridge.ctworkaround.CertificateTransparencyWorkaround;
import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudConnectViewModel extends AndroidViewModel
{
    /**
     * Always holds the same state object; each setter changes a field of state and sets it again
     * so observers are notified.
     */
    private MutableLiveData<CloudConnectUiState> viewState = new MutableLiveData<>();
    private MutableLiveData<CloudConnectViewModel$Event> events = new MutableLiveData<>();
    private CloudConnectUiState state = new CloudConnectUiState();
    String purchaseChannel = "";
    /**
     * Once set, these flags make later start or startLaunch calls skip the token request or the
     * REST flow and go straight on.
     */
    boolean tokenSkipped = false;
    boolean restApiSkipped = false;
    /**
     * The launch extras from the first non-null bundle passed to start; later bundles are ignored.
     */
    Bundle extras;
    @SuppressLint({"StaticFieldLeak"})
    Context context;
    @VisibleForTesting
    TimeoutScheduler uiBridge;
    private String serverUrl;
    private Intent resultIntent;
    /**
     * Host names read once from the trusted_host_names raw resource; the list is empty when that
     * resource could not be read.
     */
    private List<String> allowedHosts;
    CloudConnectResult tokenProvider;
    CloudConnectResultCallback tokenCallback;
    CloudConnectSilentFlow launcher;
    private JavaScriptBridge.ApiCallback ocrCallback;
    private JavaScriptBridge.ApiCallback externalUrlCallback;
    private String externalUrl;
    private Boolean appForeground;
    CertificateTransparencyWorkaround.Listener sslWorkaroundListener;

    public CloudConnectViewModel(@NonNull Application application)
    {
        super(application);
        this.appForeground = Boolean.valueOf(false);
        this.uiBridge = new TimeoutScheduler(this);
        this.context = application.getApplicationContext();
        this.viewState.setValue(this.state);
        // Needs context, so it must run after context is set above.
        this.allowedHosts = this.loadAllowedHosts();
    }

    final void start(Bundle bundle)
    {
        // Extras are taken only once. A first call with a null bundle finishes the activity, while
        // a later call with a null bundle reuses the saved extras.
        if(this.extras == null)
        {
            if(bundle == null)
            {
                this.events.setValue(CloudConnectViewModel$Event.FINISH_ACTIVITY);
                return;
            }

            this.extras = bundle;
            // The mere presence of cc.hide.progress.dialog sets busy, whatever its value.
            this.state.busy = this.extras.containsKey("cc.hide.progress.dialog");
        }

        this.setProgressVisible(true);
        // The token is requested at most once, guarded by tokenCallback. The extra
        // cc.without.access.token, or an earlier skip, goes straight to startLaunch instead.
        if(!this.tokenSkipped && !this.extras.containsKey("cc.without.access.token"))
        {
            if(this.tokenCallback == null)
            {
                this.tokenCallback = new CloudConnectTokenCallback2(this);
                ServiceLocator.getInstance().getAccessTokenManager().requestAccessToken(this.context, this.tokenCallback);
            }

        } else
        {
            this.tokenSkipped = true;
            this.startLaunch();
        }
    }

    final void startLaunch()
    {
        // The silent flow is created at most once. Without cc.call.rest.api, or after
        // restApiSkipped is set, the browser is launched instead.
        if(!this.restApiSkipped && this.hasRestApi())
        {
            if(this.launcher != null)
            {
                return;
            }

            this.launcher = ServiceLocator.getInstance().createCloudConnectSilentFlow(this.context, this.extras);
            this.launcher.start(new CloudConnectActionCallback(this));
        } else
        {
            this.restApiSkipped = true;
            this.launchBrowser();
        }

    }

    final void launchBrowser()
    {
        this.events.setValue(CloudConnectViewModel$Event.LAUNCH_BROWSER);
    }

    private String getAction()
    {
        return this.extras == null ? null : this.extras.getString("cc.action");
    }

    final LiveData<CloudConnectViewModel$Event> getEvents()
    {
        return this.events;
    }

    final LiveData<CloudConnectUiState> getViewState()
    {
        return this.viewState;
    }

    final void setProgress(int progress)
    {
        this.state.progress = progress;
        this.viewState.setValue(this.state);
    }

    final void setContentVisible(boolean visible)
    {
        this.state.skipped = visible;
        this.viewState.setValue(this.state);
    }

    final void showDialog(CloudConnectViewModel$DialogType type)
    {
        // Only a dialog shown over NONE, or a clear back to NONE, is applied; for example, an
        // SSL_ERROR request while NETWORK_ERROR is showing is dropped.
        if(this.state.dialogType == CloudConnectViewModel$DialogType.NONE || type == CloudConnectViewModel$DialogType.NONE)
        {
            this.state.dialogType = type;
            this.viewState.setValue(this.state);
        }

    }

    final void setProgressVisible(boolean visible)
    {
        this.state.ready = visible;
        this.viewState.setValue(this.state);
    }

    final void updateProgress(boolean visible)
    {
        // Showing is always applied, but hiding only when state.isSkipped() is true, so a hide
        // request while it is false keeps progress visible.
        if(visible || this.state.isSkipped())
        {
            this.setProgressVisible(visible);
        }

    }

    final String getServerUrl()
    {
        // Built once and cached as the psl.cc.server.url property plus "/cloudconnect/home/";
        // setServerUrl and reloadFailedUrl replace the cached value.
        if(this.serverUrl == null)
        {
            ServiceLocator.getInstance().createPropertyManager();
            String url = PropertyManager.getProperties().getProperty("psl.cc.server.url") + "/cloudconnect/home/";
            this.serverUrl = url;
        }

        return this.serverUrl;
    }

    @VisibleForTesting
    final void setServerUrl(String url)
    {
        this.serverUrl = url;
    }

    final void showNetworkError()
    {
        this.showDialog(CloudConnectViewModel$DialogType.NETWORK_ERROR);
    }

    final void cancelNetworkError()
    {
        // Result codes used in this class are 0 for success, 1 from close-browser, 2 for an HTTP
        // error, 3 for an SSL error, 4 for cancel and 6 for a network error.
        this.finishWithResult(6, "");
        this.showDialog(CloudConnectViewModel$DialogType.NONE);
    }

    final void reloadFailedUrl()
    {
        // The failing URL must be read before the clear below, because clearing replaces
        // dialogType.
        this.serverUrl = this.state.dialogType.mFailingUrl;
        this.showDialog(CloudConnectViewModel$DialogType.NONE);
    }

    final void cancelHttpError()
    {
        // The HTTP code is read from the current dialog before it is cleared; these handlers
        // assume the matching dialog is the one showing.
        this.finishWithResult(2, String.valueOf(this.state.dialogType.mHttpErrorCode));
        this.showDialog(CloudConnectViewModel$DialogType.NONE);
    }

    final void sendForm()
    {
        // Sends the form choice stored on the current dialog, then clears the dialog.
        this.state.dialogType.mSendForm.sendToTarget();
        this.showDialog(CloudConnectViewModel$DialogType.NONE);
    }

    final void cancelForm()
    {
        this.state.dialogType.mNoSendForm.sendToTarget();
        this.showDialog(CloudConnectViewModel$DialogType.NONE);
    }

    final void handleSslError(SslErrorHandler handler, SslError error)
    {
        // Only the first SSL error starts the certificate transparency check; while the listener
        // is set, later errors make no call on their handler here.
        if(this.sslWorkaroundListener == null)
        {
            this.sslWorkaroundListener = new SslErrorCallback(this, handler, error);
            (new CertificateTransparencyWorkaround(this.sslWorkaroundListener)).execute(new SslError[] {error});
        }
    }

    @VisibleForTesting
    final void onSslDecision(boolean trusted, SslErrorHandler handler, SslError error)
    {
        if(trusted)
        {
            handler.proceed();
        } else
        {
            // The handler and error are stored on the SSL_ERROR constant itself, so every use of
            // that constant shares them until they are overwritten.
            CloudConnectViewModel$DialogType.SSL_ERROR.mSslHandler = handler;
            CloudConnectViewModel$DialogType.SSL_ERROR.mSslError = error;
            this.showDialog(CloudConnectViewModel$DialogType.SSL_ERROR);
        }

    }

    final void proceedSslError()
    {
        this.state.dialogType.mSslHandler.proceed();
        this.showDialog(CloudConnectViewModel$DialogType.NONE);
    }

    final void cancelSslError()
    {
        this.state.dialogType.mSslHandler.cancel();
        // The primary error must be read before showDialog(NONE) replaces dialogType.
        int primaryError = this.state.dialogType.mSslError.getPrimaryError();
        this.showDialog(CloudConnectViewModel$DialogType.NONE);
        this.finishWithResult(3, String.valueOf(primaryError));
    }

    final void cancelFlow()
    {
        this.finishWithResult(4, "");
    }

    final void startOcrScan(JavaScriptBridge.ApiCallback callback)
    {
        // The callback is answered in onOcrResult after the activity has run the scan.
        this.ocrCallback = callback;
        this.events.setValue(CloudConnectViewModel$Event.LAUNCH_OCR_SCAN);
    }

    final void setAppForeground()
    {
        this.appForeground = Boolean.valueOf(true);
    }

    final void setAppBackground()
    {
        this.appForeground = Boolean.valueOf(false);
    }

    final Boolean isForeground()
    {
        return this.appForeground;
    }

    final void launchExternalUrl(String url, JavaScriptBridge.ApiCallback callback)
    {
        // The activity reads the URL through getExternalUri and reports back with
        // completeExternalUrl or failExternalUrl.
        this.externalUrl = url;
        this.externalUrlCallback = callback;
        this.events.setValue(CloudConnectViewModel$Event.LAUNCH_EXTERNAL_URL);
    }

    final Uri getExternalUri()
    {
        return Uri.parse(this.externalUrl);
    }

    final void completeExternalUrl()
    {
        // Each of these must follow launchExternalUrl, once per launch, because the callback is
        // cleared after it is answered.
        this.externalUrlCallback.onComplete(0, null);
        this.externalUrlCallback = null;
    }

    final void failExternalUrl()
    {
        this.externalUrlCallback.onComplete(1, "bridge cannot handle launchUri call");
        this.externalUrlCallback = null;
    }

    final boolean isAllowedHost()
    {
        List<String> hosts = this.allowedHosts;
        String url = this.getServerUrl();
        // Compares the server URL's host with the list; an empty URL checks the empty string
        // instead, so it passes only if the list holds "".
        return hosts.contains(TextUtils.isEmpty(url)?"":Uri.parse(url).getHost());
    }

    final Map<String, String> getHeaders()
    {
        Map<String, String> headers = new ArrayMap<>();
        // The user-agent header is always sent. Authorization is added only for a non-empty token,
        // as "Bearer " followed by the token.
        headers.put("X-Symc-User-Agent", PslUtils.getSystemProperty());
        String token = null;
        if(this.tokenProvider != null)
        {
            token = this.tokenProvider.getAccessToken();
        }

        if(!TextUtils.isEmpty(token))
        {
            headers.put("Authorization", "Bearer " + token);
        }

        return headers;
    }

    private boolean hasRestApi()
    {
        return this.extras.containsKey("cc.call.rest.api");
    }

    final void finishWithResult(int code, String message)
    {
        // Only the first result counts: once resultIntent exists, later calls, including the one
        // in onCleared, do nothing.
        if(this.resultIntent == null)
        {
            // A success with a token provider saves the account before the result is built.
            if(code == 0 && this.tokenProvider != null)
            {
                this.tokenProvider.saveAccount(this.context);
            }
            this.resultIntent = new Intent("feature.psl.cloudConnect.completed");
            String action = this.getAction();
            // Without an action there is no result to attach; receivers take that as no result.
            if (action != null) {
                CloudConnectClient.CCAction ccAction = CloudConnectClient.CCAction.fromString(action);
                this.resultIntent.putExtra("completed_result",
                        (new CloudConnectClient.CCActionResult(ccAction, code, message)).setPurchaseChannel(this.purchaseChannel));
            }
            // The intent is only built here; onCleared is what sends it.
            this.events.setValue(CloudConnectViewModel$Event.FINISH_ACTIVITY);
        }
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        if(this.launcher != null)
        {
            this.launcher.stop();
        }

        this.uiBridge.cancelTimer();
        this.ocrCallback = null;
        this.sslWorkaroundListener = null;
        // Makes sure a result intent exists for the broadcast below, recording code 4 if nothing
        // finished earlier.
        this.finishWithResult(4, "");
        ServiceLocator.getInstance().createLocalBroadcaster(this.context).sendBroadcast(this.resultIntent);
    }

    private List<String> loadAllowedHosts()
    {
        InputStream stream = this.context.getResources().openRawResource(R.raw.trusted_host_names);

        List<String> hosts;
        try
        {
            // Reads the whole resource at once, using available() as its size, and then Gson
            // parses the JSON array into a list.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            String json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            hosts = gson.fromJson(json, List.class);
        }
        catch (IOException e)
        {
            SymLogger.error("CloudConnectViewModel", "IO exception occured: " + e);
            ArrayList<String> emptyHosts = new ArrayList<>();
            // A read failure yields an empty list, so isAllowedHost then matches no host.
            return emptyHosts;
        }
        finally
        {
            try
            {
                // Closing runs on both paths; a failure to close is only logged.
                stream.close();
            }
            catch (IOException e)
            {
                SymLogger.error("CloudConnectViewModel", "IO exception occurred: " + e);
            }

        }

        return hosts;
    }

    final List<Object> createJsActions()
    {
        // The JSUIAction bound to this view model comes first. The others get the context and, for
        // the license and oxygen actions, the extras or the action string.
        List<Object> actions = new ArrayList<>();
        actions.add(new CloudConnectViewModel$JSUIAction(this));
        actions.add(new JSMachineIdentifierAction(this.context));
        actions.add(new JSDeviceInfoAction(this.context));
        actions.add(new JSLicenseAction(this.context, this.extras));
        actions.add(new JSOxygenAction(this.context, this.getAction()));
        actions.add(new JSProductAction(this.context));
        return actions;
    }

    final void onOcrResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 88 with a pending callback is handled; any other result is ignored.
        if(requestCode == 88 && this.ocrCallback != null)
        {
            JSONObject response = new JSONObject();

            try
            {
                // -1 is Activity.RESULT_OK, which puts the scanned key in job.response with
                // job.result "0". Otherwise job.result is "1" and job.response is left out, since
                // putting null removes the key.
                if(resultCode == -1)
                {
                    String key = data.getStringExtra("key_ocr_value");
                    SymLogger.debug("CloudConnectViewModel", "activation key found, send callback.  ");
                    response.put("job.response", key);
                    response.put("job.result", "0");
                } else
                {
                    response.put("job.response", null);
                    response.put("job.result", "1");
                }
            }
            catch (JSONException e)
            {
                this.ocrCallback.onComplete(1, null);
            }

            this.ocrCallback.onComplete(0, response);
        }

    }
}
