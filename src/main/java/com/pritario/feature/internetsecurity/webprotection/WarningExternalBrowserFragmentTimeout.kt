package com.pritario.feature.internetsecurity.webprotection

import com.pritario.feature.internetsecurity.FeatureHelper
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

/**
 * Passes [blockedUrl] to the URL check service with a timeout of 30 seconds.
 * @param blockedUrl The URL to be passed as a parameter.
 */
@ExperimentalTime
internal suspend fun createDialogViewTimeout(blockedUrl: String) {
    // Suspends until the check finishes or the 30 second limit is reached.
    FeatureHelper.getUrlCheckService().checkUrl(blockedUrl, 30.seconds)
}
