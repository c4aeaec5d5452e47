package com.pritario.reportcard.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls add while the lifecycle is at least STARTED and remove once it is destroyed; add runs at
 * most once per instance.
 */
class LifecycleAwareListener(val lifecycle: Lifecycle, private val start: () -> Unit, private val end: () -> Unit) :
    LifecycleEventObserver {
    private var listenerAdded = false

    init {
        // Every state is at least INITIALIZED except DESTROYED, so a destroyed lifecycle is never
        // observed.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycle.addObserver(this) // register for updates only if the lifecycle is at least initialized
        }
        // Already started, so add now instead of waiting for the next event.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

            start() // start listening after the add action
            listenerAdded = true
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !listenerAdded) { // start listening once lifecycle is at least started
            start()
            listenerAdded = true
        } else if (lifecycle.currentState <= Lifecycle.State.DESTROYED) { // when lifecycle destroyed, stop updates and remove the observer
            lifecycle.removeObserver(this)
            if (listenerAdded) {
                end()
            }
        }
    }
}
