package com.pritario.feature.safesearch

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData

/**
 * Stores and retrieves state from shared preferences store.
 */
class SafeSearchPreferences(context: Context) {
    /**
     * MODE_PRIVATE keeps this file readable only by this app; the fragment also writes the
     * "widget" key through this field.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    var isTrySafeSearchEnabled: Boolean
        get() = prefs.getBoolean(TRY_SAFE_SEARCH_PREF, false)
        set(value) = prefs.edit { putBoolean(TRY_SAFE_SEARCH_PREF, value) }

    /**
     * A missing key is treated as false.
     */
    var isSearchBarEnabled: Boolean
        get() = prefs.getBoolean("searchbar", false)
        set(value) = prefs.edit { putBoolean("searchbar", value) }

    /**
     * Whether the safe search shortcut was pinned to the launcher.
     */
    fun getShortcutAdd(): Boolean = prefs.getBoolean("shortcut", false)

    fun setShortcutAdd(added: Boolean) = prefs.edit { putBoolean("shortcut", added) }

    /**
     * The LiveData is created on first access with the stored value, and later writes to the
     * preference do not update it.
     */
    private val promoShownLazy = lazy { MutableLiveData(prefs.getBoolean("promoShown", false)) }
    val promoShownLiveData get() = promoShownLazy.value

    companion object PreferencesCompanion {
        private const val PREF_NAME = "safe_search_pref"
        private const val TRY_SAFE_SEARCH_PREF = "try_in_safe_search"
    }
}
