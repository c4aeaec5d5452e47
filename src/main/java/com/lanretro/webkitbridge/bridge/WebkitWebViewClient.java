package com.lanretro.webkitbridge.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The bridge web view's client (written from WebkitWebViewClientHoneycomb, which extends it): it
 * hands the page's events to the web view's event listener.
 */
class WebkitWebViewClient extends WebViewClient {
    private final WebkitWebView mWebkitWebView;

    WebkitWebViewClient(WebkitWebView webkitWebView) {
        mWebkitWebView = webkitWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebkitWebView.EventListener listener = mWebkitWebView.getEventListener();
        return listener != null && listener.onOverrideUrlLoading(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mWebkitWebView.setCurrentUrl(url);
        WebkitWebView.EventListener listener = mWebkitWebView.getEventListener();
        if (listener != null) {
            listener.onPageStart(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebkitWebView.EventListener listener = mWebkitWebView.getEventListener();
        if (listener != null) {
            listener.onPageFinish(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebkitWebView.EventListener listener = mWebkitWebView.getEventListener();
        if (listener != null) {
            listener.onHttpError(errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebkitWebView.EventListener listener = mWebkitWebView.getEventListener();
        if (listener != null) {
            listener.onSslError(handler, error);
        } else {
            handler.cancel();
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        WebkitWebView.EventListener listener = mWebkitWebView.getEventListener();
        if (listener != null) {
            listener.onFormResubmission(dontResend, resend);
        } else {
            dontResend.sendToTarget();
        }
    }
}
