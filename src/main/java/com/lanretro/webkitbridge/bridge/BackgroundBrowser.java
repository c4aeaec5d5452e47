/*
 * Drives a hidden WebView that loads the configured start URL and turns its page events into
 * bridge close decisions or listener callbacks. The constructor reads the configuration from the
 * browser component, registers itself and the WebView there, and then loads the start URL; if the
 * WebView cannot be built, it closes the bridge as UNEXPECTED. A stop URL seen while navigating,
 * at page start, in an HTTP error or in a close request from the page ends the bridge with
 * ON_STOP_URL. After a page finishes, a Timer may wait for setAppReady and, if that never comes,
 * posts an ON_APP_TIMEOUT close to the main thread.
 */
package com.lanretro.webkitbridge.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.lanretro.webkitbridge.api.Bridge;
import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.bridge.ctworkaround.CertificateTransparencyWorkaround;
import com.lanretro.webkitbridge.tool.BridgeLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Manages the hidden webview used in the background.
 */
class BackgroundBrowser implements Browser, WebkitWebView.EventListener {
    final BrowserComponent mBrowserComponent;
    /**
     * The main thread handler, used by timer thread
     */
    Handler mMainThreadHandler;
    /**
     * The WebView hosting the web content of the frame.
     */
    private WebkitWebView mWebView;
    /**
     * BridgeListener instance for bridge events
     */
    Bridge.BridgeListener mBridgeListener;
    /**
     * BridgeDataParams object for bridge configuration values
     */
    private BridgeDataParams mData;
    /**
     * Timer used for waiting app ready.
     */
    private Timer mWaitAppReadyTimer;
    /**
     * The return url from web app.
     */
    private String mReturnUrl;
    /**
     * Boolean indicating whether the web app is ready to show.
     */
    private boolean mIsAppReady;

    BackgroundBrowser(Context context, BrowserComponent browserComponent) {
        mBrowserComponent = browserComponent;
        mMainThreadHandler = new Handler(context.getMainLooper());
        mBridgeListener = mBrowserComponent.getBridge().getBridgeListener();
        // setupBrowser fills mData before anything can fail, but the start URL is loaded only when
        // a WebView was actually created.
        if (setupBrowser(context)) {
            loadUrl(mData.getStartUrl());
        } else {
            BridgeLog.d("BackgroundBrowser.constructor: Cannot setup browser.");
            mBrowserComponent.closeBridge(Bridge.CloseEvent.UNEXPECTED, "BackgroundBrowser.constructor: Cannot setup browser.");
        }
    }

    private boolean setupBrowser(Context context) {
        mData = mBrowserComponent.getData();
        // A timeout of 0 means there is no wait: the app counts as ready at once, so
        // startTimerForAppReady never schedules a timer.
        if (mData.getWebAppTimeOut() == 0) {
            mIsAppReady = true;
        } // else we'll need to wait for setAppReady() to be called

        // The component gets this browser before the WebView exists, so it stays registered even
        // when WebView creation fails below.
        mBrowserComponent.setBrowser(this);

        try {
            mWebView = new WebkitWebView(context);
        } catch (Exception e) {
            BridgeLog.d("Error occurred creating WebkitWebView: " + e.getMessage());
            return false;
        }
        // WebView events come back to this object's EventListener methods, which hold all the
        // close and error logic.
        mWebView.setEventListener(this);
        mBrowserComponent.setWebView(mWebView);
        return true;
    }

    final void loadUrl(final String url) {
        mWebView.loadHttpUrl(url);
    }

    @Override
    public BrowserResponse<Void> closeMe() {
        BridgeLog.d("BackgroundBrowser destroying...");

        // The null check and the reset let closeMe run more than once; a second call only logs and
        // returns OK.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }

        BridgeLog.d("BackgroundBrowser destroyed.");

        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public BrowserResponse<Void> showMe() {
        BridgeLog.d("BackgroundBrowser doesn't support showMe() API");
        return new BrowserResponse<>(Bridge.ResponseStatus.FUNCTION_NOT_FOUND);
    }

    @Override
    public BrowserResponse<Void> hideMe() {
        BridgeLog.d("BackgroundBrowser doesn't support hideMe() API");
        return new BrowserResponse<>(Bridge.ResponseStatus.FUNCTION_NOT_FOUND);
    }

    @Override
    public BrowserResponse<Void> showProgress() {
        BridgeLog.d("BackgroundBrowser doesn't support showProgress(int) API");
        return new BrowserResponse<>(Bridge.ResponseStatus.FUNCTION_NOT_FOUND);
    }

    @Override
    public BrowserResponse<Void> dismissProgress() {
        BridgeLog.d("BackgroundBrowser doesn't support dismissProgress() API");
        return new BrowserResponse<>(Bridge.ResponseStatus.FUNCTION_NOT_FOUND);
    }

    @Override
    public BrowserResponse<Void> launchUri(String url) {
        BridgeLog.d("BackgroundBrowser launchUri: url=" + url);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(mWebView.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mWebView.getContext().startActivity(intent);
            return new BrowserResponse<>(Bridge.ResponseStatus.OK);
        } catch (ActivityNotFoundException e) {
            BridgeLog.d("BackgroundBrowser launchUri: No web browser found, we cannot handle launchUri call");
            return new BrowserResponse<>(Bridge.ResponseStatus.FUNCTION_NOT_FOUND);
        }
    }

    @Override
    public BrowserResponse<Void> setAppReady() {
        // Once ready, any pending timeout is dropped, and later page finishes do not start a new
        // timer because startTimerForAppReady checks mIsAppReady.
        mIsAppReady = true;
        cancelWaitAppReadyTimer();

        return new BrowserResponse<>(Bridge.ResponseStatus.OK);
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {
        // A stop URL closes the bridge and returns true to mark the navigation as handled; any
        // other URL returns false.
        if (mData.isStopUrl(url)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, url);

            return true;
        }

        return false;
    }

    @Override
    public void onPageStart(String url) {
        // An empty URL at page start is treated as malformed and closes the bridge; otherwise a
        // matching stop URL closes it with the URL as detail.
        if (TextUtils.isEmpty(url)) {
            BridgeLog.d("BackgroundBrowser.onPageStart Empty URL detected. Close bridge");
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_MALFORMED_URL);
        } else if (mData.isStopUrl(url)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, url);
        }
    }

    @Override
    public void onPageFinish(String url) {
        if (TextUtils.isEmpty(url)) {
            BridgeLog.d("BackgroundBrowser.onPageFinish Empty URL detected. Close bridge");
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_MALFORMED_URL, url);
        } else {
            // mReturnUrl is cleared once the page it names has finished loading.
            if (url.equals(mReturnUrl)) {
                mReturnUrl = null;
            }

            // This runs after every finished page, but the guard inside keeps at most one timer
            // pending.
            startTimerForAppReady();
        }
    }

    private void startTimerForAppReady() {
        // A timer is scheduled only while the app is not yet ready and no timer is pending. The
        // delay is the timeout in seconds times 1000, so a timeout of 30 gives 30000 ms.
        if (!mIsAppReady && mWaitAppReadyTimer == null) {
            mWaitAppReadyTimer = new Timer();
            mWaitAppReadyTimer.schedule(new TimerTask() {
                // timer thread. Should not use context on it.
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so it clears its timer first and
                    // then hands closeBridge to the main-thread handler.
                    cancelWaitAppReadyTimer();
                    mMainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_APP_TIMEOUT);
                        }
                    });
                }
            }, mData.getWebAppTimeOut() * 1000);
        }
    }

    final void cancelWaitAppReadyTimer() {
        // Cancelling and nulling the timer lets startTimerForAppReady schedule a fresh one later.
        if (mWaitAppReadyTimer != null) {
            mWaitAppReadyTimer.cancel();
            mWaitAppReadyTimer = null;
        }
    }

    @Override
    public void onHttpError(final int errorCode, final String description, final String failingUrl) {
        // An unsupported-scheme error on a stop URL counts as reaching that stop URL. Any other
        // error goes to the listener: proceed reloads the failing URL, and cancel closes with
        // ON_WEB_ERROR and the code as text, so errorCode 404 becomes "404".
        if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME && mData.isStopUrl(failingUrl)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, failingUrl);
        } else {
            mBridgeListener.onBridgeHttpError(errorCode, description, failingUrl, new Bridge.BridgeErrorCallback() {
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

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onSslError(final SslErrorHandler handler, final SslError error) {
        // The certificate-transparency check receives the error URL as params[0] and runs off the
        // main thread. onPostExecute brings the result back to the main thread, where the handler
        // and listener are used. When the check allows proceeding, the listener never hears of the
        // error.
        AsyncTaskCompat.executeParallel(new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                return CertificateTransparencyWorkaround.shouldProceedOnCtIssue(params[0]);
            }

            @Override
            protected void onPostExecute(Boolean shouldProceed) {
                if (shouldProceed) {
                    handler.proceed();
                } else {
                    mBridgeListener.onBridgeSslError(error.getPrimaryError(), error.toString(), error.getUrl(),
                            new Bridge.BridgeErrorCallback() {
                                @Override
                                public void proceed() {
                                    handler.proceed();
                                }

                                @Override
                                public void cancel() {
                                    // Cancel rejects the certificate first and then closes the
                                    // bridge, passing the primary SSL error code as text.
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
        BridgeLog.d("BackgroundBrowser.onFormResubmission: resubmitted");
        // The listener decides: proceed sends the resend message, and cancel sends the dontResend
        // one.
        mBridgeListener.onBridgeFormResubmission(new Bridge.BridgeErrorCallback() {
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
        BridgeLog.d("BackgroundBrowser.onCloseFromWebPage: " + url);
        // A close request from the page counts as a stop when its URL matches a stop URL or path,
        // and as a web request otherwise.
        if (mData.isStopUrl(url)) {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_STOP_URL, url);
        } else {
            mBrowserComponent.closeBridge(Bridge.CloseEvent.ON_WEB_REQUEST, url);
        }
    }

    /**
     * Loading progress events have no effect in the background browser.
     */
    @Override
    public void onLoadingStart() {
    }

    @Override
    public void onLoading(int progress) {
    }

    @Override
    public void onLoadingFinish() {
    }
}
