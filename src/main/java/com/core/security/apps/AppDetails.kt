package com.core.security.apps

import android.graphics.drawable.Drawable

/**
 * An app a report card category lists: its package and name, and, while it is installed, its icon
 * and install time.
 */
data class AppDetails(
    val packageName: String,
    val appName: String,
    val icon: Drawable?,
    val timestamp: Long?
)
