package com.pritario.feature.internetsecurity

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.lanretro.feature.urlreputation.ReputationCallback
import com.lanretro.feature.urlreputation.UrlReputationClient
import com.evtevo.authenticator.account.AccountManager
import com.pritario.appsdk.App
import com.pritario.feature.internetsecurity.webprotection.WarningSettings
import com.pritario.feature.safesearch.SafeSearch
import com.pritario.feature.safesearch.SafeSearchProvider
import shared.core.feature.internetsecurity.browser.WebsiteNavigationHelper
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

    /** The id of the internet security feature (raw/feature_config_internet_security). */
    const val FEATURE_ID = "internet_security"

    /** The internet security feature of the running app; null before it is created. */
    @JvmStatic
    fun getFeature(context: Context): InternetSecurityFeature? =
        (context.applicationContext as? App)?.feature(FEATURE_ID) as? InternetSecurityFeature

    @JvmStatic
    fun getInternetSecurityFeature(context: Context): InternetSecurityFeature? = getFeature(context)

    @JvmStatic
    fun getSafeSearch(context: Context): SafeSearch? = SafeSearchProvider.getSafeSearch(context)

    @JvmStatic
    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences = getSharedPreferences(context, name)

    /** The browser navigation helper; the accessibility service is handed to it once it runs. */
    @JvmStatic
    fun getWebsiteNavigationHelper(context: Context): WebsiteNavigationHelper =
        WebsiteNavigationHelper(context.applicationContext)

    /** The signed-in account's id, or null with no account. */
    @JvmStatic
    fun getAccountId(): String? = AccountManager.getInstance().accountState.value?.accountGuid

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
