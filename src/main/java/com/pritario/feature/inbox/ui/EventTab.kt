package com.pritario.feature.inbox.ui

import com.pritario.appsdk.FeatureEvent

/**
 * A tab of the inbox and the event types its list shows (EventListFragment's argument
 * EVENT_TAB_KEY): the alerts, filtered by their state, and the messages. Written from its caller.
 */
enum class EventTab(val eventTypes: List<FeatureEvent.Type>) {
    ALERT(listOf(FeatureEvent.Type.UNRESOLVED_ALERT, FeatureEvent.Type.DISPUTED_ALERT, FeatureEvent.Type.ARCHIVED_ALERT)),
    MESSAGE(listOf(FeatureEvent.Type.MESSAGE)),
}
