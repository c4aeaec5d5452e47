/*
 * A support Fragment that hosts a WebkitWebView with a progress bar, and serves both as the
 * Browser the bridge calls into and as the listener for the web view's page events. onCreateView
 * inflates the layout, registers the fragment with its BrowserComponent, attaches the web view to
 * the bridge, loads the start URL and caches the bridge listener as a foreground listener. Page
 * events that reach a stop URL or an empty URL, or an error the client cancels, become closeBridge
 * calls with a matching CloseEvent. UI requests are passed on to the foreground listener and
 * answered with OK, and setBrowserComponent must run before the view is created because
 * onCreateView uses the component at once.
 */
package com.lanretro.webkitbridge.bridge;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanretro.webkitbridge.R;
import com.lanretro.webkitbridge.api.Bridge;
import com.lanretro.webkitbridge.bridge.ctworkaround.CertificateTransparencyWorkaround;
import com.lanretro.webkitbridge.tool.BridgeLog;

public class ForegroundBrowser extends Fragment
        implements Browser, WebkitWebView.EventListener {

    private WebkitWebView mWebView;
    private ProgressBar mProgress;
    /**
     * Set through setBrowserComponent; it supplies the bridge, the start data with its stop-URL
     * rules, and the config consulted for bridge access.
     */
    BrowserComponent mBrowserComponent;
    /**
     * Filled at the end of onCreateView; every show, hide, progress and error request is forwarded
     * through it.
     */
    Bridge.BridgeForegroundListener mBridgeForegroundListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        BridgeLog.d("ForegroundBrowser.onCreateView: inState="+savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_webkit_browser, container, false);

        mProgress = view.findViewById(R.id.id_progress);
        mWebView = view.findViewById(R.id.id_webview);

        // Both registrations come before the first load below, so events raised by that load reach
        // this fragment.
        mBrowserComponent.setBrowser(this);
        mWebView.setEventListener(this);

        mBrowserComponent.getBridge().attachWebView(mWebView, mBrowserComponent.getData());
        loadUrl(mBrowserComponent.getData().getStartUrl());

        // The cast throws ClassCastException if the bridge's listener is not a
        // BridgeForegroundListener.
        mBridgeForegroundListener = (Bridge.BridgeForegroundListener) mBrowserComponent.getBridge().getBridgeListener();
        return view;
    }

    @Override
    public void onDestroyView() {

        // The web view may already be destroyed and cleared by closeMe, hence the null check.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView=null;
        }
        // Clears the component's references so it no longer reaches this fragment or its destroyed
        // view.
        mBrowserComponent.setWebView(null);
        mBrowserComponent.setBrowser(null);
        super.onDestroyView();
    }

    /**
     * Load a Url
     *
     * @param url target web page url
     */
    final void loadUrl(String url) {
        BridgeLog.d("ForegroundBrowser.loadUrl: "+url);
        // Only valid while the view exists, since mWebView is null after closeMe or onDestroyView.
        mWebView.loadHttpUrl(url);
    }


    /**
     * Set browser component.
     *
     * @param component BrowserComponent type
     */
    void setBrowserComponent(BrowserComponent component) {
        mBrowserComponent = component;
    }

    @Override
    public Browser.BrowserResponse<Void> closeMe() {
        // Loading is stopped before destroy; the fragment itself stays, and onDestroyView later
        // skips the already cleared web view.
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView=null;
        BridgeLog.d("ForegroundBrowser closed.");
        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public Browser.BrowserResponse<Void> showMe() {
        // The client's reply is only logged; the response is OK whatever it returns, as in the
        // three methods below.
        BridgeLog.d("ForegroundBrowser.showMe: " +
                "response from client is " + mBridgeForegroundListener.onBridgeShowUI());
        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public Browser.BrowserResponse<Void> hideMe() {
        BridgeLog.d("ForegroundBrowser.hideMe: " +
                "response from client is " + mBridgeForegroundListener.onBridgeHideUI());
        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public Browser.BrowserResponse<Void> showProgress() {
        BridgeLog.d("ForegroundBrowser.showProgress: " +
                "response from client is " + mBridgeForegroundListener.onBridgeShowProgress());
        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public Browser.BrowserResponse<Void> dismissProgress() {
        BridgeLog.d("ForegroundBrowser.dismissProgress: " +
                "response from client is " + mBridgeForegroundListener.onBridgeDismissProgress());
        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public Browser.BrowserResponse<Void> launchUri(String url) {
        // Hands the URL to any app that handles ACTION_VIEW; with none installed the caller gets
        // FUNCTION_NOT_FOUND instead of a crash.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
            return new BrowserResponse<>(Bridge.ResponseStatus.OK);
        } catch (ActivityNotFoundException anfe) {
            BridgeLog.d("ForegroundBrowser.launchUri: No web browser found, bridge cannot handle launchUri call");
            return new BrowserResponse<>(Bridge.ResponseStatus.FUNCTION_NOT_FOUND);
        }

    }

    @Override
    public Browser.BrowserResponse<Void> setAppReady() {
        BridgeLog.d("ForegroundBrowser.setAppReady: web app is ready.");
        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {

        // A URL must be both a stop URL and an auto-stop URL to close the bridge; true reports the
        // URL as consumed, false lets loading go on.
        if (mBrowserComponent.getData().isStopUrl(url) && mBrowserComponent.getData().isAutoStopUrl(url)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, url);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPageStart(String url) {
        BridgeLog.d("ForegroundBrowser.onPageStart: url=" + url);
        // TextUtils.isEmpty is true for both null and "", and either closes the bridge as
        // malformed.
        if (TextUtils.isEmpty(url)) {
            BridgeLog.d("ForegroundBrowser.onPageStart: Empty URL detected. Close bridge");
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_MALFORMED_URL);
        } else if (mBrowserComponent.getData().isStopUrl(url) && mBrowserComponent.getData().isAutoStopUrl(url)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, url);
        } else {
            mProgress.setVisibility(View.VISIBLE);
            // Checks the web view's current URL rather than the url argument, and only logs when
            // access is missing.
            if (!mBrowserComponent.getConfig().hasBridgeAccess(mWebView.getCurrentUrl())) {
                BridgeLog.d("ForegroundBrowser.onPageStart: "
                        + mWebView.getCurrentUrl()
                        + " does not have bridge access, no loading timer started");
            }
        }
    }

    @Override
    public void onPageFinish(String url) {
        BridgeLog.d("ForegroundBrowser.onPageFinish: The real URL loaded: " + mWebView.getUrl());
        // The bar is hidden on every finish, before the access check.
        mProgress.setVisibility(View.GONE);
        if (!mBrowserComponent.getConfig().hasBridgeAccess(url)) {
            //pages without bridge access are shown to the user directly
            mBridgeForegroundListener.onBridgeShowUI();
        }
    }

    @Override
    public void onHttpError(final int errorCode, String description, final String failingUrl) {
        BridgeLog.d("ForegroundBrowser.onHttpError(" + errorCode + ", " + description + ", " + failingUrl + ")");

        // A stop URL whose scheme the web view cannot load fails with ERROR_UNSUPPORTED_SCHEME and
        // is treated as reaching the stop URL; unlike onPageStart, the auto-stop test is not
        // required here.
        if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME
                && mBrowserComponent.getData().isStopUrl(failingUrl)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, failingUrl);
        } else {
            // The client decides: proceed reloads the failing URL, and cancel closes with
            // ON_WEB_ERROR carrying the code as text, so errorCode -2 becomes "-2".
            mBridgeForegroundListener.onBridgeHttpError(errorCode, description, failingUrl, new Bridge.BridgeErrorCallback() {
                @Override
                public void proceed() {
                    loadUrl(failingUrl);
                }

                @Override
                public void cancel() {
                    mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_WEB_ERROR, String.valueOf(errorCode));
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onSslError(final SslErrorHandler handler, final SslError error) {
        // The URL travels as params[0] to doInBackground, which runs the check off the main
        // thread; onPostExecute runs back on the main thread, where the handler is answered.
        AsyncTaskCompat.executeParallel(new AsyncTask<String, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(String[] params) {
                String url = params[0];
                return CertificateTransparencyWorkaround.shouldProceedOnCtIssue(url);
            }

            @Override
            protected void onPostExecute(Boolean shouldProceed) {
                // When the check allows it, the connection proceeds silently without asking the
                // client.
                if (shouldProceed) {
                    handler.proceed();
                } else {
                    mBridgeForegroundListener.onBridgeSslError(error.getPrimaryError(), error.toString(), error.getUrl(), new Bridge.BridgeErrorCallback() {
                        @Override
                        public void proceed() {
                            handler.proceed();
                        }

                        @Override
                        public void cancel() {
                            // The handler is cancelled before the bridge closes, and the close
                            // reason is the primary SSL error code as text.
                            handler.cancel();
                            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_SSL_ERROR, String.valueOf(error.getPrimaryError()));
                        }
                    });
                }
            }
        }, error.getUrl());
    }

    @Override
    public void onFormResubmission(final Message dontResend, final Message resend) {

         // The client's choice selects which of the two messages is sent: proceed resends the form
         // data, cancel sends the do-not-resend message.
         mBridgeForegroundListener.onBridgeFormResubmission(new Bridge.BridgeErrorCallback() {
                @Override
                public void proceed() {
                    resend.sendToTarget();
                }

                @Override
                public void cancel() {
                    dontResend.sendToTarget();
                }
            });
        }

    @Override
    public void onCloseFromWebPage(String url) {
        BridgeLog.d("ForegroundBrowser.onCloseFromWebPage: " + url);

        // Here only the stop-URL test is applied; any other URL still closes the bridge, as
        // ON_WEB_REQUEST.
        if (mBrowserComponent.getData().isStopUrl(url)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, url);
        } else {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_WEB_REQUEST, url);
        }
    }

    @Override
    public void onLoadingStart() {
        BridgeLog.d("ForegroundBrowser.onLoadingStart() "+mWebView.getCurrentUrl());
        // Both this and onPageStart show the bar; onLoading then sets its percentage and
        // onLoadingFinish hides it.
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(int percentage) {
        // The percentage is passed straight to the ProgressBar, whose range comes from the layout.
        mProgress.setProgress(percentage);
    }

    @Override
    public void onLoadingFinish() {
        BridgeLog.d("ForegroundBrowser.onLoadingFinish() "+mWebView.getCurrentUrl());
        // onPageFinish also hides the bar, so whichever runs last leaves it GONE.
        mProgress.setVisibility(View.GONE);
    }
}
