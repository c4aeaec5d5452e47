package com.pritario.feature.safesearch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Checks used by the safe search promo.
 */
class SafeSearchUtils {

    /**
     * True when the default browser is one safe search supports.
     */
    fun isBrowserSupported(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val defaultBrowser = context.packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
            ?: return false
        return SafeSearchProvider.isPackageSupported(context, defaultBrowser)
    }

    /**
     * True when safe search is set up (accessibility service and overlay permission).
     */
    fun isSafeSearchSet(context: Context): Boolean =
        SafeSearchProvider.getSafeSearch(context)?.isSetupCompleted == true
}
