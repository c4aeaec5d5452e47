/*
 * Wraps a LiveData factory in a MediatorLiveData that forwards the current source's values, and on
 * refresh drops that source and subscribes to a freshly built one.
 */
package com.pritario.feature.smssecurity.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class RefreshableLiveData<T>(private val source: () -> LiveData<T>) : MediatorLiveData<T>() {

    private lateinit var currentSource: LiveData<T>

    init {
        currentSource = source()
        addSource(currentSource) { value = it }
    }

    fun refresh() {
        removeSource(currentSource)
        currentSource = source()
        addSource(currentSource) { value = it }
    }
}
