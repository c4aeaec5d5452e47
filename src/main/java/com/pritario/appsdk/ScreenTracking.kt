package com.pritario.appsdk

import com.pritario.analytics.Analytics

/**
 * Reports that the screen [screenName] was shown, as a "screen_view" analytics event.
 */
fun App.trackScreen(screenName: String) {
    Analytics.instance.trackEvent("screen_view", mapOf("screen_name" to screenName))
}
