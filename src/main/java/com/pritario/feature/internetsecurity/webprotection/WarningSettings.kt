package com.pritario.feature.internetsecurity.webprotection

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.lanretro.feature.urlreputation.UrlReputationClient
import com.lanretro.symlog.Logger

/**
 * What the warning's buttons do: open a page in the browser the site was opened in (or the
 * default one) and let a blocked site through for a while.
 */
class WarningSettings(context: Context) {
    private val appContext = context.applicationContext

    /**
     * Opens the url in the given browser, or in the default browser when none is given.
     */
    fun openInBrowser(browser: ComponentName?, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (browser != null) {
            intent.setPackage(browser.packageName)
        }
        try {
            appContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.debug(TAG, "No browser for $url")
        }
    }

    /**
     * The site's domain is allowed for 30 minutes, so visiting it anyway is not blocked again.
     */
    fun allowUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        Handler(Looper.getMainLooper()).post { UrlReputationClient(appContext).addToWhitelist(url) }
    }

    companion object {
        private const val TAG = "WarningSettings"
    }
}
