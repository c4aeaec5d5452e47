/*
 * Wraps the private "safe_search_pref" preferences file, which holds boolean flags for the
 * shortcut, search bar, promo, widget and try-in-safe-search states. Every read defaults to false,
 * and every write is applied asynchronously.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.SharedPreferences;

final class PromoStatus{

    private final SharedPreferences preferences;

    PromoStatus(Context context) {
        preferences = context.getSharedPreferences("safe_search_pref", Context.MODE_PRIVATE);
    }

    final boolean isShortcutAdded() {
        return preferences.getBoolean("shortcut", false);
    }

    /**
     * Writes true under the "shortcut" key, which isShortcutAdded reads back.
     */
    final void markShortcutAdded(boolean wasShortcutPinned) {
        preferences.edit().putBoolean("shortcut", true).apply();
    }

    final boolean isSearchbarAdded() {
        return preferences.getBoolean("searchbar", false);
    }

    final void setSearchbarAdded(boolean isAdded) {
        preferences.edit().putBoolean("searchbar", isAdded).apply();
    }

    final boolean isPromoShown() {
        return preferences.getBoolean("promoShown", false);
    }

    final void markPromoShown(boolean shown) {
        preferences.edit().putBoolean("promoShown", true).apply();
    }

    final void markWidgetAdded(boolean isAdded) {
        preferences.edit().putBoolean("widget", true).apply();
    }

    final boolean isTrySafeSearch() {
        return preferences.getBoolean("try_in_safe_search", false);
    }

    final void setTrySafeSearch(boolean isTry) {
        preferences.edit().putBoolean("try_in_safe_search", isTry).apply();
    }

    /**
     * Removes every key, so every flag reads false afterwards. The config receiver calls this for
     * the clear-all-data broadcast.
     */
    final void clear() {
        preferences.edit().clear().apply();
    }
}
