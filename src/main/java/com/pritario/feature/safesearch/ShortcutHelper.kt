package com.pritario.feature.safesearch

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.reliancejio.mobilesecurity.R

/**
 * Pins the safe search shortcut, which opens the safe search screen, to the launcher.
 */
class ShortcutHelper {

    fun addShortcut(context: Context) {
        val intent = SearchIntentFactory().createSearchIntent(context, "Shortcut")
        intent.action = Intent.ACTION_MAIN
        val shortcut = ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
            .setShortLabel(context.getString(R.string.title_safe_search))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_safesearch))
            .setIntent(intent)
            .build()
        if (ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)) {
            SafeSearchPreferences(context).setShortcutAdd(true)
        }
    }

    companion object {
        const val SHORTCUT_ID = "com.pritario.feature.safesearch.shortcut"
    }
}
