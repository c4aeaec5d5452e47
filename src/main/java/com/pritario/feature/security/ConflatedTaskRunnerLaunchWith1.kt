package com.pritario.feature.security

import androidx.lifecycle.LifecycleCoroutineScope
import com.pritario.appsdk.ConflatedTaskRunner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Waits for the running task to finish, then runs [block] after [delayTimeMillis]. */
fun ConflatedTaskRunner.launchWith(
    scope: LifecycleCoroutineScope,
    delayTimeMillis: Long,
    block: suspend () -> Unit
) {
    // Each call waits for any unfinished job before starting, so blocks run one after another, not
    // at once.
    scope.launch {
        job?.let { job ->
            if (!job.isCancelled && !job.isCompleted) {
                job.join()
            }
        }

        job = scope.launch {
            delay(delayTimeMillis)
            block()
            // Cleared only on normal completion; a cancelled job keeps its reference, which the
            // next call skips because it is cancelled.
            job = null
        }
    }
}
