package com.pritario.feature.appsecurity

import android.app.NotificationManager
import android.content.Context
import app.core.security.antimalware.ProtectionReporter

/**
 * Shows and cancels the notifications of app security's [ActionRequests].
 */
class ThreatActionDispatcher(context: Context) {

    private val reporter = ProtectionReporter(context)

    fun dispatch(action: ActionRequests.Action) {
        val notification = action.build(reporter.context) ?: return
        reporter.createChannel()
        reporter.notificationManager.notify(action.tag, action.id, notification)
    }

    fun cancel(action: ActionRequests.Action) {
        reporter.notificationManager.cancel(action.tag, action.id)
    }
}
