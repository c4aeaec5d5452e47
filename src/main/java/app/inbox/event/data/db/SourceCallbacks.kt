package app.inbox.event.data.db

import com.pritario.appsdk.FeatureEvent
import com.pritario.feature.inbox.model.EventRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A source's answer to loading older events: the oldest event it gave becomes the point the next
 * page starts from, and the waiting repository gets the answer.
 */
class LoadMoreCallback(
    private val continuation: Continuation<EventRepository.SourceReturn>,
    private val eventSource: EventRepository.EventSource,
    private val eventType: FeatureEvent.Type,
) : FeatureEvent.EventCallback {
    override fun onResult(resultCode: FeatureEvent.ResultCode, eventList: List<FeatureEvent.Summary>) {
        eventList.minByOrNull { it.createdAt }?.let {
            eventSource.indexByType[eventType] = EventRepository.EventIndex(it.id, it.createdAt)
        }
        continuation.resume(EventRepository.SourceReturn(resultCode, eventList))
    }
}

/**
 * A source's answer to a refresh from [time]: paging starts again from its oldest event (from
 * [time] when it gave none).
 */
class RefreshCallback(
    private val continuation: Continuation<EventRepository.SourceReturn>,
    private val eventSource: EventRepository.EventSource,
    private val eventType: FeatureEvent.Type,
    private val time: Long,
) : FeatureEvent.EventCallback {
    override fun onResult(resultCode: FeatureEvent.ResultCode, eventList: List<FeatureEvent.Summary>) {
        val oldest = eventList.minByOrNull { it.createdAt }
        eventSource.indexByType[eventType] =
            oldest?.let { EventRepository.EventIndex(it.id, it.createdAt) } ?: EventRepository.EventIndex("", time)
        continuation.resume(EventRepository.SourceReturn(resultCode, eventList))
    }
}
