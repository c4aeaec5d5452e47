package com.lanretro.ncpv2.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import com.lanretro.symlog.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A WebView that runs one web session of [WebSessionManager]: its id, coroutine job and scope,
 * its bridge, and the callbacks waiting for the page's answers.
 */
@SuppressLint("ViewConstructor")
class SessionWebView(context: Context) : WebView(context) {

    class Property(
        val sessionId: String,
        val coroutineJob: Job,
        val coroutineScope: CoroutineScope,
        val bridge: Bridge
    )

    lateinit var property: Property

    val callbacks = ConcurrentHashMap<String, SessionCallback>()

    companion object {
        /**
         * Null when the system cannot create a WebView (no WebView provider installed).
         */
        fun newInstance(context: Context): SessionWebView? = try {
            SessionWebView(context)
        } catch (e: RuntimeException) {
            Logger.error("SessionWebView", "cannot create WebView: ${e.message}")
            null
        }
    }
}
