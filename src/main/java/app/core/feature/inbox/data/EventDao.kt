package app.core.feature.inbox.data

import com.pritario.appsdk.FeatureEvent

/** The inbox's event table, as EventRepository uses it. */
interface EventDao {
    /** The ids of the given events that the table holds. */
    fun getEvents(eventIds: List<String>): List<String>

    /** Rewrites the stored rows of these events. */
    fun updateEvents(events: List<FeatureEvent.Summary>)

    fun deleteEvent(eventId: String)

    /** Adds the events, replacing a stored row of the same feature and id. */
    fun insertEvents(events: List<FeatureEvent.Summary>)
}
