package app.inbox.event.data.db

import com.pritario.appsdk.FeatureEvent

/** A row of the inbox's event table (EventDb), as its paged list holds it. */
data class EventItem(
    val eventId: String,
    val featureId: String,
    val type: FeatureEvent.Type,
    val createdAt: Long,
    val title: String,
    val description: String,
    val isRead: Boolean,
    val actions: String,
)
