package com.lanretro.ncpv2.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.VisibleForTesting
import com.pritario.analytics.AnalyticsTracker
import com.lanretro.symlog.Logger
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

private const val TAG = "WebSessionManager"

/**
 * Class that manages web session
 */
object WebSessionManager {

    /**
     * key用的字串為native新建的session id
     * value為該session的SessionWebView
     */
    @VisibleForTesting
    val webViews = ConcurrentHashMap<String, SessionWebView>()

    /**
     * Create web session to load [html] and execute [entryJS] after loading complete. Bridge will be
     * injected to name Android
     */
    fun createWebSession(context: Context, html: String, entryJS: String?, callback: SessionCallback?): SessionWebView? {

        // Generate session id for the new web view
        val sessionId = UUID.randomUUID().toString()

        // Calling runBlocking from the main thread would deadlock waiting on a Dispatchers.Main
        // job, so that case is handled inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Call in main thread directly
            createWebSession(sessionId, context, html, entryJS, callback)
        } else {
            // Reroute to main thread and wait until the session is created
            runBlocking {
                // The session is built on the main thread because WebView must be created and
                // configured there; the caller is blocked until the job completes so the lookup
                // below sees the new entry.
                val job = GlobalScope.launch (Dispatchers.Main) {
                    createWebSession(sessionId, context, html, entryJS, callback)
                }
                job.join()
            }
        }

        // Return created session
        return webViews[sessionId]
    }

    /**
     * Destroy web session
     */
    fun destroyWebSession(webView: WebView?) {
        // Anything that is not a SessionWebView was never put in the map, so there is nothing to
        // cancel or remove.
        if (webView is SessionWebView) {
            // Cancel coroutine job of the session
            webView.property.coroutineJob.cancel()

            // Clear session callback
            webView.callbacks.clear()

            // Clean up web view
            webViews.remove(webView.property.sessionId)
            Logger.info(TAG, "delete session [${webView.property.sessionId}]")
            AnalyticsTracker.getInstance().log("[NCP] WebSession destroyed: removed sessionId[${webView.property.sessionId}], now [${webViews.size}]sessions maintained.")
        } else {
            // Log
            AnalyticsTracker.getInstance().log("[NCP] destroyWebSession called, but [$webView] is not maintained as SessionWebView")
        }
    }

    /**
     * 針對執行上下文是該webview提供回調, 回調data給網頁上該特定已記錄但等待回應的callback
     */
    fun handleReturnFromJavascript(webView: WebView, callbackId: String, data: String) {
        if (webView is SessionWebView) {
            webView.callbacks[callbackId]?.let { callback ->
                callback.onReturnFromJavascript(data)
                // The callback stays registered after a normal return; only closeOnReturn tears
                // the whole session down.
                if (callback.closeOnReturn()) {
                    // Destroy web session when session should be closed on return
                    destroyWebSession(webView)
                }
                // Returning here skips the unknown-callback log below for handled ids.
                return
            }
        }
        Logger.debug(TAG, "Unknown callback $callbackId with data $data")
    }

    /**
     * Create web session with [sessionId] for WebView to load [html] and execute [entryJS] after
     * loading complete. Bridge will be injected to name Android
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun createWebSession(sessionId: String, context: Context, html: String, entryJS: String?, callback: SessionCallback?) {
        // Create coroutine scope for web view
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.Main + job)

        // Prepare web view
        val webView = SessionWebView.newInstance(context)
        if (webView != null) {
            val bridge = Bridge(webView, context, scope)
            webView.property = SessionWebView.Property(sessionId, job, scope, bridge)
            webView.settings.javaScriptEnabled = true

            // Set default text encoding to UTF-8
            webView.settings.defaultTextEncodingName = "utf-8"

            // Page scripts reach the bridge as the global name "Android".
            webView.addJavascriptInterface(bridge, "Android")

            // Load page from local file using its absolute path
            webView.loadUrl("file:///" + File(html).absolutePath)

            // Run entry JS after page finished loading
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    Logger.debug(TAG, "webpage $url loaded finished, call entry function:\n $entryJS")
                    super.onPageFinished(view, url)
                    if (entryJS != null) {
                        // onPageFinished can fire more than once, such as on reloads or
                        // navigation, and each time entryJS runs again and registers another
                        // callback id.
                        executeJavascript(webView, entryJS, callback)
                    }
                }
            }

            // Show Java Script log using our logging system
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.let {
                        Logger.debug(TAG, "${it.message()} -- WebView line ${it.lineNumber()} of ${it.sourceId()}")
                    }

                    // Returning true marks the message as handled, so the default console logging
                    // is suppressed.
                    return true
                }
            }

            // Store the created instance into session map
            Logger.info(TAG, "created session [$sessionId]")
            // The count logged here is taken before the new session is inserted, so it is one
            // lower than the final total.
            AnalyticsTracker.getInstance().log("[NCP] WebSession created: new sessionId[${webView.property.sessionId}], now [${webViews.size}]sessions maintained.")
            // The entry is added only after the client, interface and page load are set up, so a
            // null return from createWebSession means newInstance returned null.
            webViews[sessionId] = webView
        }
    }

    /**
     * Execute JavaScript using [webView] and register [callback] for this operation
     */
    internal fun executeJavascript(webView: SessionWebView?, js: String, callback: SessionCallback?) {
        webView?.let { view ->
            // Build the script to run
            var action = js
            if (callback != null) { // 此時action會變成有回調網頁內會post到native的模式
                val callbackId = UUID.randomUUID().toString()
                // Each call gets a fresh id, so one callback object may be registered under
                // several ids until the session is destroyed.
                view.callbacks[callbackId] = callback
                // Backslashes, double quotes and line breaks in the script are escaped so it fits
                // in a JS string literal.
                action = "bridge.session.onCallFromNative(\"${js.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")}\", \"$callbackId\");"
            }

            // Log action
            Logger.debug(TAG, "executeJavascript: [$action]")

            // Run action in main thread
            with(webView.property) {
                coroutineScope.launch (Dispatchers.Main) {
                    view.evaluateJavascript(action, null)
                }
            }
        }
    }
}
