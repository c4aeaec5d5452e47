package com.lanretro.ncpv2

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.LiveData
import com.lanretro.ncpv2.bridge.SessionWebView

/**
 * The in-app messages engine as a product sees it: its provider, the events the product reports,
 * the stored messages and the web views that show them.
 */
interface Ncp {
    var provider: NcpProvider?

    fun onEvent(event: NcpEvent, data: String?)

    fun buildWebView(context: Context, message: NcpMessage, script: String?): SessionWebView?

    fun destroyWebView(webView: WebView?)

    fun getAllMessages(): LiveData<List<NcpMessage>>

    fun getMessage(id: String): NcpMessage?

    companion object {
        val ncp: Ncp
            get() = NcpImpl

        fun init(context: Context) = NcpImpl.init(context)
    }
}
