/*
 * Turns the callback-based store query into a suspend call that resumes once with true only when
 * the store reports SUCCESS for the given package. It resumes with false on a network error, a
 * null result or any other result. The query's AppInfo carries the device locale, the store name
 * and the package being checked.
 */
package com.pritario.feature.morenorton

import android.content.Context
import android.os.Build
import com.lanretro.symlog.Logger
import com.lanretro.android.appstoreanalyzer.AppStoreManager
import com.lanretro.android.appstoreanalyzer.QueryCallback
import com.lanretro.android.appstoreanalyzer.AppInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppStoreManagerWrapper(
    private val context: Context,
    private val storeClient: AppStoreManager
) {
    /**
     * Check the app availability in Play market
     *
     * @return whether the checking app can be available in the specified store
     */
    @Suppress("DEPRECATION")
    suspend fun queryStore(appPkgName: String): Boolean =
        suspendCoroutine {
            // On API 24 (N) and above the first entry of the configuration's locale list is used;
            // older releases only have the deprecated single locale field, which is why
            // DEPRECATION is suppressed.
            val appInfo = AppInfo().apply {
                locale =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        context.resources.configuration.locales[0]
                    } else {
                        context.resources.configuration.locale
                    }
                // packageName holds the store name, which must match the store enabled in
                // MoreNortonFeature; the app's package goes in detailUrl.
                packageName = "Google Marketplace"
                detailUrl = appPkgName
            }
            storeClient.queryAppInfo(
                appInfo,
                16,
                object : QueryCallback {
                    override fun onResult(queryResult: AppInfo) {
                        Logger.log(
                            TAG,
                            if (queryResult.result != null) {
                                when (queryResult.result) {
                                    AppInfo.Result.SUCCESS -> {
                                        Logger.log(TAG, "${queryResult.detailUrl} is available.")
                                        it.resume(true)
                                        // Returning from onResult skips the resume(false) at the
                                        // end, because resuming a continuation twice throws
                                        // IllegalStateException.
                                        return
                                    }
                                    AppInfo.Result.NETWORK_ERROR -> {
                                        Logger.log(
                                            TAG, "Cannot query the availability due to network error"
                                        )
                                        it.resume(false)
                                        return
                                    }
                                    else ->
                                        "${queryResult.detailUrl} is NOT available."
                                }
                            } else {
                                "${queryResult.detailUrl} is NOT available."
                            }
                        )
                        // Reached for a null result or any result other than SUCCESS or
                        // NETWORK_ERROR, after the outer log call writes the "NOT available"
                        // message.
                        it.resume(false)
                    }
                })
        }

    companion object {
        private const val TAG = "AppAnalyzerClient"
    }
}
