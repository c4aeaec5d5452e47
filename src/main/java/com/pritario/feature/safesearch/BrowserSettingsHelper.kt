package com.pritario.feature.safesearch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The steps that let safe search work in the browser: the app's accessibility service, then the
 * permission to draw over other apps.
 */
class BrowserSettingsHelper {

    /**
     * True while the overlay permission is still missing.
     */
    fun isSetupRequired(context: Context): Boolean = !Settings.canDrawOverlays(context)

    /**
     * The settings screen of the next missing step; null when nothing is missing.
     */
    fun getSetupIntent(context: Context): Intent? {
        val intent = when {
            !SafeSearchProvider.isPermissionGranted(context, context.packageName) ->
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            isSetupRequired(context) ->
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            else -> return null
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
