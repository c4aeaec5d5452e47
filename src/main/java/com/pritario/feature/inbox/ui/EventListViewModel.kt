package com.pritario.feature.inbox.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.inbox.event.data.db.EventItem
import com.pritario.appsdk.FeatureEvent
import com.pritario.feature.inbox.model.EventRepository

/**
 * The inbox list's state: the chosen event type, its stored events as a paged list (paging past
 * the end asks the features for older events) and the repository's loading state for it. Written
 * from its caller (EventListFragment).
 */
class EventListViewModel(context: Context) : ViewModel() {

    val repository = EventRepository(context.applicationContext, viewModelScope)

    val eventType = MutableLiveData<FeatureEvent.Type>()

    val pagedEvents: LiveData<PagedList<EventItem>> = Transformations.switchMap(eventType) { type ->
        LivePagedListBuilder(repository.eventDb.eventDao().eventsOfType(type), PAGE_SIZE)
            .setBoundaryCallback(repository.BoundaryCallbackImpl(type))
            .build()
    }

    val repositoryState: LiveData<EventRepository.State> =
        Transformations.switchMap(eventType) { repository.statusFor(it) }

    /** A feature's events of the type changed: the list is stale until refreshed. */
    val invalidated: LiveData<Boolean> =
        Transformations.map(repositoryState) { it.status == EventRepository.Status.INVALIDATED }

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EventListViewModel(context) as T
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
