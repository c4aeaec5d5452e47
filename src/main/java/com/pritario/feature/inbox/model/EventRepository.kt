/*
 * Gathers events from every feature's event provider into an in-memory Room database and publishes
 * a per-type loading State through LiveData. Refresh and paging boundary callbacks ask each
 * provider that supports a type for events before a timestamp. They wait for each provider's
 * callback in turn through suspendCoroutine on the main dispatcher, then insert the combined
 * results on a single-thread dispatcher. EventSource listeners react to provider notifications
 * about reads, deletions and type changes by syncing, deleting or marking the type invalidated.
 * statusFor creates one LiveData per type on demand, so every caller observes the same instance.
 */
package com.pritario.feature.inbox.model

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.room.Room
import app.inbox.event.data.db.EventItem
import app.inbox.event.data.db.LoadMoreCallback
import app.inbox.event.data.db.RefreshCallback
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureEvent
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("NewApi")
class EventRepository(val context: Context, val uiScope: CoroutineScope) {

    /**
     * Entries are only added, inside statusFor while holding the repository's lock.
     */
    val statusByType = LinkedHashMap<FeatureEvent.Type, MutableLiveData<State>>()

    /**
     * Built on first access. Only features with a non-null eventProvider get an EventSource, and
     * each EventSource registers itself as a listener when constructed, so this first access is
     * what subscribes the repository. The application context must be an App or the cast throws.
     */
    val eventSources: List<EventSource> by lazy {
        val lis = ArrayList<EventSource>()
        for (feature in (context.applicationContext as App).features) {
            feature.eventProvider?.let { lis.add(EventSource(it)) }
        }
        lis
    }

    /**
     * Being in-memory, the stored events last only as long as the process.
     */
    val eventDb: EventDb by lazy {
        Room
            .inMemoryDatabaseBuilder(
                context,
                EventDb::class.java
            )
            .fallbackToDestructiveMigration().build()
    }


    // Single background thread that serializes all database work
    private val fetcherContext: ExecutorCoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * Wraps one provider and receives its change notifications for as long as it stays registered.
     */
    inner class EventSource(val provider: FeatureEvent.FeatureEventRepository) :
        FeatureEvent.EventListener {
        init {
            provider.addListener(this)
        }

        /**
         * Read by onItemAtEndLoaded to pick the timestamp to continue from. With no entry for a
         * type, paging restarts from the current time.
         */
        val indexByType = LinkedHashMap<FeatureEvent.Type, EventIndex>()

        /**
         * Cached rows are read on the database thread, syncEvents is called on Main, and the
         * coroutine suspends until its callback resumes it. The returned summaries are written
         * back on the database thread only when the result is OK.
         */
        override fun onEventsRead(eventIds: List<String>) {
            uiScope.launch(fetcherContext) {
                val cachedEvents = eventDb.eventDao().getEvents(eventIds)
                withContext(Dispatchers.Main) {
                    val sourceReturn = suspendCoroutine<SourceReturn> {
                        provider.syncEvents(cachedEvents, object : FeatureEvent.EventCallback {
                            override fun onResult(
                                resultCode: FeatureEvent.ResultCode,
                                eventList: List<FeatureEvent.Summary>
                            ) {
                                it.resume(SourceReturn(resultCode, eventList))
                            }
                        })
                    }
                    withContext(fetcherContext) {
                        if (sourceReturn.result == FeatureEvent.ResultCode.OK) {
                            eventDb.eventDao().updateEvents(sourceReturn.eventList)
                        }
                    }
                }
            }
        }

        override fun onEventsDeleted(eventIds: List<String>) {
            uiScope.launch(fetcherContext) {
                for (id in eventIds) {
                    eventDb.eventDao().deleteEvent(id)
                }
            }
        }

        /**
         * postValue is used because this runs on the background thread, where LiveData.setValue is
         * not allowed.
         */
        override fun onEventTypeChanged(type: FeatureEvent.Type) {
            uiScope.launch(fetcherContext) {
                statusFor(type).postValue(State(Status.INVALIDATED, listOf()))
            }
        }
    }

    data class EventIndex(val eventId: String, val createdAt: Long)

    /**
     * Packs the callback's two arguments into one value so a callback-based provider call can
     * resume a coroutine.
     */
    data class SourceReturn(
        val result: FeatureEvent.ResultCode,
        val eventList: List<FeatureEvent.Summary>
    )

    inner class BoundaryCallbackImpl(val eventType: FeatureEvent.Type) :
        PagedList.BoundaryCallback<EventItem>() {
        /**
         * Providers are queried one after another and their failures are collected. For example,
         * if one returns OK with 30 events and another NO_NETWORK, the state becomes LOADED with
         * [NO_NETWORK] and 30 events are inserted. Unlike refreshEvent, this path never posts
         * EMPTY.
         */
        override fun onItemAtEndLoaded(itemAtEnd: EventItem) {
            uiScope.launch(Dispatchers.Main) {
                val featureEvents = ArrayList<FeatureEvent.Summary>()
                val errors = ArrayList<Error>()
                statusFor(eventType).postValue(State(Status.APPENDING, listOf()))
                for (eventSource in eventSources.filter { it.provider.getEventTypes().contains(eventType) }) {
                    // Continue from the oldest event already loaded for this type
                    val lastTime =
                        eventSource.indexByType[eventType]?.createdAt ?: System.currentTimeMillis()
                    val sourceReturn = suspendCoroutine<SourceReturn> {
                        // Requests the same page size of 30 that refreshEvent uses.
                        eventSource.provider.loadEvents(eventType, lastTime, 30,
                            LoadMoreCallback(it, eventSource, eventType)
                        )
                    }
                    sourceReturn.result.toError()?.let { errors.add(it) }
                    if (sourceReturn.result == FeatureEvent.ResultCode.OK) {
                        featureEvents.addAll(sourceReturn.eventList)
                    }
                }
                // The status is posted before the insert, so observers can see LOADED before the
                // new rows exist.
                withContext(fetcherContext) {
                    statusFor(eventType).postValue(State(Status.LOADED, errors))
                    eventDb.eventDao().insertEvents(featureEvents)
                }
            }
        }

        /**
         * An empty database falls back to a full refresh of this type.
         */
        override fun onZeroItemsLoaded() {
            refreshEvent(eventType)
        }
    }

    enum class Status {
        INVALIDATED,
        LOADING,
        APPENDING,
        LOADED,
        EMPTY,
    }

    enum class Error(val priority: Int) {
        NO_NETWORK(1),
        SERVER_ERROR(2),
        TOKEN_EXPIRED(3),
        UNKNOWN(0),
    }

    data class State(val status: Status, val error: List<Error>)

    /**
     * OK maps to null, so only failed results end up in a State's error list.
     */
    private fun FeatureEvent.ResultCode.toError(): Error? {
        return when (this) {
            FeatureEvent.ResultCode.NO_NETWORK -> Error.NO_NETWORK
            FeatureEvent.ResultCode.SERVER_ERROR -> Error.SERVER_ERROR
            FeatureEvent.ResultCode.TOKEN_EXPIRED -> Error.TOKEN_EXPIRED
            FeatureEvent.ResultCode.OK -> null
        }
    }

    /**
     * Checking and inserting under one lock means two threads never create separate LiveData
     * objects for the same type.
     */
    fun statusFor(eventType: FeatureEvent.Type): MutableLiveData<State> {
        synchronized(this) {
            if (!statusByType.containsKey(eventType)) {
                statusByType[eventType] = MutableLiveData()
            }
            return statusByType.get(eventType)!!
        }
    }

    fun refreshEvent(eventType: FeatureEvent.Type) {
        uiScope.launch(Dispatchers.Main) {
            // Start loading from 30 hours ahead of now
            val time = System.currentTimeMillis() + (1000 * 60 * 60 * 30)
            val featureEvents = ArrayList<FeatureEvent.Summary>()
            val errors = ArrayList<Error>()

            statusFor(eventType).postValue(State(Status.LOADING, listOf()))
            for (eventSource in eventSources.filter { it.provider.getEventTypes().contains(eventType) }) {
                val eventList = suspendCoroutine<SourceReturn> {
                    eventSource.provider.loadEvents(
                        eventType,
                        time,
                        30,
                        RefreshCallback(it, eventSource, eventType, time)
                    )
                }
                eventList.result.toError()?.let { errors.add(it) }
                if (eventList.result == FeatureEvent.ResultCode.OK) {
                    featureEvents.addAll(eventList.eventList)
                }
            }
            // EMPTY is posted whenever no provider returned OK events. For example, if every
            // provider fails, the state is EMPTY together with each provider's error.
            withContext(fetcherContext) {
                statusFor(eventType).postValue(
                    State(
                        (if (featureEvents.isEmpty()) Status.EMPTY else Status.LOADED),
                        errors
                    )
                )
                eventDb.eventDao().insertEvents(featureEvents)
            }
        }
    }
}
