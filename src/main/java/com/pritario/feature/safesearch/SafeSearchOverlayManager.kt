package com.pritario.feature.safesearch

import android.content.Context

/**
 * Owns the "search safely" overlay shown over browsers; created with the feature.
 */
class SafeSearchOverlayManager(val context: Context)
