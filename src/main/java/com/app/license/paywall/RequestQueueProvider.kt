package com.app.license.paywall

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File
import shared.mobile.license.paywall.di.component.AppComponentImpl

/**
 * Gives the paywall's network requests their Volley queues.
 */
object RequestQueueProvider {

    private var component: Pair<Context, AppComponentImpl>? = null

    /** The paywall's component of the application, created on first use. */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): AppComponentImpl {
        val app = context.applicationContext
        component?.let { (owner, it) -> if (owner === app) return it }
        return AppComponentImpl(app).also { component = app to it }
    }

    /** The product's licence, as the paywall's screens read it. */
    @JvmStatic
    fun getLicenseLiveData(context: Context?) = getInstance(context!!).getLicenseAttribute()

    /** A new queue with the given number of network threads; responses are cached under "volley". */
    @JvmStatic
    fun getRequestQueue(context: Context, threadPoolSize: Int): RequestQueue {
        val cacheDir = File(context.cacheDir, "volley")
        return RequestQueue(DiskBasedCache(cacheDir), BasicNetwork(HurlStack()), threadPoolSize)
    }
}
