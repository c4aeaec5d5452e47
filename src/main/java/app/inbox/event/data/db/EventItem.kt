package app.inbox.event.data.db

/** A row of the inbox's event table (EventDb), as its paged list holds it. */
data class EventItem(
    val eventId: String,
    val featureId: String,
    val type: Int,
    val createdAt: Long,
    val title: String,
    val description: String,
    val isRead: Boolean,
    val actions: String,
)
