/*
 * Exposes the activity's webView as a Kotlin mutable property reference whose get and set forward
 * directly to the activity.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.webkit.WebView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A property reference to CloudConnectActivity.webView.
 *
 * @param activity CloudConnectActivity
 */
internal class WebViewReference(private val activity: CloudConnectActivity) :
    MutablePropertyReference0Impl(
        activity,
        CloudConnectActivity::class.java,
        "webView",
        "getWebView()Landroid/webkit/WebView;",
        0
    ) {
    override fun get(): WebView? {
        return activity!!.webView
    }

    override fun set(value: Any?) {
        // A null or non-WebView value makes the cast throw.
        activity!!.webView = (value as WebView)
    }
}
