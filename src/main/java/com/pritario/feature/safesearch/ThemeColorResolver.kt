package com.pritario.feature.safesearch

import android.util.TypedValue
import android.view.View

/**
 * Reads a color attribute of the theme a view is shown with.
 */
object ThemeColorResolver {
    @JvmStatic
    fun resolveColor(view: View, attr: Int): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) view.context.getColor(value.resourceId) else value.data
    }
}
