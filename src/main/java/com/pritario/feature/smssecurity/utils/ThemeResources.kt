package com.pritario.feature.smssecurity.utils

import android.content.Context
import android.util.TypedValue

/** The resource id the current theme gives the attribute, or 0 when it gives none. */
fun Context.resolveThemeResourceId(attr: Int): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value.resourceId else 0
}
