package com.pritario.licenseprovider.paywall.ui

import com.pritario.analytics.Analytics

/*
 * Written from the paywall's base screen: its error and action events, built on the
 * analytics builder. The hashtags and the error tag are the event's attributes.
 */

internal fun Analytics.newEvent(): Analytics.AnalyticsBuilder = Analytics.AnalyticsBuilder()

internal fun Analytics.AnalyticsBuilder.setErrorAppName(name: String) {
    attributes["hashtags"] = name
}

internal fun Analytics.AnalyticsBuilder.setAppErrorTag(tag: String) {
    attributes["error"] = tag
}

internal fun Analytics.AnalyticsBuilder.setAppLevelHashTags(hashTags: String) {
    attributes["hashtags"] = hashTags
    setTags(hashTags)
}

internal fun Analytics.AnalyticsBuilder.errorTrack(state: String) = logEvent(state)

internal fun Analytics.AnalyticsBuilder.appAction(action: String) = logEvent(action)

internal fun Analytics.AnalyticsBuilder.trackEvent(event: String) = logEvent(event)

internal fun Analytics.AnalyticsBuilder.withHashTags(hashTags: String) = setAppLevelHashTags(hashTags)

internal fun Analytics.AnalyticsBuilder.trackAction(action: String) = logEvent(action)
