package com.app.license.paywall

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

/**
 * Gives the paywall's network requests their Volley queues.
 */
object RequestQueueProvider {

    /** A new queue with the given number of network threads; responses are cached under "volley". */
    @JvmStatic
    fun getRequestQueue(context: Context, threadPoolSize: Int): RequestQueue {
        val cacheDir = File(context.cacheDir, "volley")
        return RequestQueue(DiskBasedCache(cacheDir), BasicNetwork(HurlStack()), threadPoolSize)
    }
}
