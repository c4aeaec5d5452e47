package com.pritario.appsdk

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Schedules delayed tasks so that each one starts only after the previously scheduled task has finished.
 */
class ConflatedTaskRunner {
    internal var job: Job? = null

    /**
     * Launch the task after a delay in the given scope.
     * The launch of the task will not occur until any currently in progress delay completes and the task is finished.
     *
     * @param scope The coroutine scope in which to run this task.
     * @param launchFunc The coroutine launch method to use.
     * @param delayTimeMillis Time to delay before task runs.
     * @param block The task.
     */
    fun launchWith(
        scope: LifecycleCoroutineScope,
        launchFunc: (LifecycleCoroutineScope, suspend CoroutineScope.() -> Unit) -> Unit,
        delayTimeMillis: Long,
        block: () -> Unit
    ) {

        launchFunc(scope) {

            // If the previous job is still pending, the new job waits for it, so tasks start in
            // scheduling order. A finished or cancelled job is skipped.
            val previous = job

            // The new job replaces the reference at once and starts its delay only after the
            // previous job is done, so at most one delay runs at a time.
            job = scope.async {
                previous?.let {
                    if (!it.isCancelled && !it.isCompleted) {
                        it.join()
                    }
                }
                delay(delayTimeMillis)
                block()
                // The reference is cleared after the task ends, unless a later task replaced it,
                // so the next launch has nothing to wait for.
                if (job === coroutineContext[Job]) job = null
            }
        }
    }
}
