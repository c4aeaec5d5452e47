package com.lanretro.webkitbridge.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanretro.webkitbridge.api.BridgeDataParams;
import com.lanretro.webkitbridge.tool.BridgeLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge's web view (written from its callers: the browsers, the web view client and the
 * bridge). It runs JavaScript, tells its event listener what the page does, and loads http(s)
 * pages with the bridge's custom headers where the configuration allows them for the host.
 */
public class WebkitWebView extends WebView {

    /**
     * What the web view reports to the browser hosting it.
     */
    interface EventListener {
        boolean onOverrideUrlLoading(String url);

        void onPageStart(String url);

        void onPageFinish(String url);

        void onHttpError(int errorCode, String description, String failingUrl);

        void onSslError(SslErrorHandler handler, SslError error);

        void onFormResubmission(Message dontResend, Message resend);

        void onCloseFromWebPage(String url);

        void onLoadingStart();

        void onLoading(int progress);

        void onLoadingFinish();
    }

    private EventListener mEventListener;
    private String mCurrentUrl;
    private BridgeConfig mConfig;
    private Map<String, String> mCustomHeaders = new HashMap<>();

    public WebkitWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebkitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebkitWebViewClientHoneycomb(this));
        setWebChromeClient(new ChromeClient());
    }

    void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * The url of the page being loaded or shown, as the bridge last saw it start.
     */
    String getCurrentUrl() {
        return mCurrentUrl;
    }

    void setCurrentUrl(String url) {
        mCurrentUrl = url;
    }

    /**
     * Applies the bridge's parameters: the user agent (replaced or appended to) and the custom
     * headers, which go only to hosts whose configuration enables them.
     */
    void configure(BridgeDataParams data, BridgeConfig config) {
        mConfig = config;
        mCustomHeaders = new HashMap<>(data.getCustomHttpHeaders());
        WebSettings settings = getSettings();
        if (!TextUtils.isEmpty(data.getCustomUserAgent())) {
            settings.setUserAgentString(data.getCustomUserAgent());
        } else if (!TextUtils.isEmpty(data.getAppendingUserAgent())) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + data.getAppendingUserAgent());
        }
    }

    void loadHttpUrl(String url) {
        mCurrentUrl = url;
        if (mConfig != null && mConfig.enableCustomHeader(url) && !mCustomHeaders.isEmpty()) {
            BridgeLog.d("WebkitWebView.loadHttpUrl: with custom headers " + url);
            loadUrl(url, mCustomHeaders);
        } else {
            loadUrl(url);
        }
    }

    /**
     * Progress and window-close events of the page.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mEventListener == null) {
                return;
            }
            if (newProgress == 0) {
                mEventListener.onLoadingStart();
            } else if (newProgress >= 100) {
                mEventListener.onLoadingFinish();
            } else {
                mEventListener.onLoading(newProgress);
            }
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (mEventListener != null) {
                mEventListener.onCloseFromWebPage(getUrl());
            }
        }
    }
}
