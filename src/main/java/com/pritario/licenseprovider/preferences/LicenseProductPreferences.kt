package com.pritario.licenseprovider.preferences

import android.content.Context

/**
 * Written from its callers: the paywall's preferences are read through its [context].
 */
class LicenseProductPreferences(val context: Context)
