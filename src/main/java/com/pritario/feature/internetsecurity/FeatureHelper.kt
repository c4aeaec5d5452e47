package com.pritario.feature.internetsecurity

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanretro.feature.urlreputation.ReputationCallback
import com.lanretro.feature.urlreputation.UrlReputationClient
import com.pritario.feature.internetsecurity.webprotection.WarningSettings
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.time.Duration

/**
 * Where the internet security screens get their services from.
 */
object FeatureHelper {

    /**
     * The reputation lookup of web protection; a blocked page's reputation is fetched ahead.
     */
    val safeWeb: SafeWebService = SafeWebService()

    @JvmStatic
    fun getWarningSettings(context: Context): WarningSettings {
        safeWeb.init(context)
        return WarningSettings(context)
    }

    @JvmStatic
    fun getBlockedPageDetails(context: Context): WarningSettings = getWarningSettings(context)

    @JvmStatic
    fun getUrlCheckService(): SafeWebService = safeWeb

    /**
     * Looks the url up with the url reputation client; the answer is its classification (0 and 2
     * safe), or null on failure or timeout.
     */
    class SafeWebService {
        private var appContext: Context? = null

        fun init(context: Context) {
            appContext = context.applicationContext
        }

        suspend fun lookupUrl(url: String, timeout: Duration): Int? {
            val context = appContext ?: return null
            return withTimeoutOrNull(timeout) {
                suspendCancellableCoroutine { continuation ->
                    Handler(Looper.getMainLooper()).post {
                        UrlReputationClient(context).checkUrl(url, object : ReputationCallback {
                            override fun onResult(classification: Int) {
                                if (continuation.isActive) continuation.resume(classification)
                            }

                            override fun onError(errorCode: Int) {
                                if (continuation.isActive) continuation.resume(null)
                            }
                        })
                    }
                }
            }
        }

        suspend fun checkUrl(url: String, timeout: Duration): Int? = lookupUrl(url, timeout)
    }
}
