package app.core.feature.inbox.data

import androidx.paging.DataSource
import app.inbox.event.data.db.EventItem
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

    /** The stored events of this type, newest first, as pages of a list. */
    fun eventsOfType(type: FeatureEvent.Type): DataSource.Factory<Int, EventItem>
}
