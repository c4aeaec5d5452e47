package com.pritario.n360

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs tasks in a lifecycle scope through a launch function such as
 * LifecycleCoroutineScope::launchWhenResumed.
 */
class ScopedTaskRunner {
    private var job: Job? = null
    private var ran = false

    /** Launches the task, cancelling the previously launched one if it has not finished. */
    fun launch(
        scope: LifecycleCoroutineScope,
        launchFunc: (LifecycleCoroutineScope, suspend CoroutineScope.() -> Unit) -> Job,
        block: suspend CoroutineScope.() -> Unit
    ) {
        job?.cancel()
        job = launchFunc(scope, block)
    }

    /** Launches the task only the first time it is called on this runner. */
    fun runOnlyOnce(
        scope: LifecycleCoroutineScope,
        launchFunc: (LifecycleCoroutineScope, suspend CoroutineScope.() -> Unit) -> Job,
        block: suspend CoroutineScope.() -> Unit
    ) {
        if (ran) return
        ran = true
        job = launchFunc(scope, block)
    }
}
