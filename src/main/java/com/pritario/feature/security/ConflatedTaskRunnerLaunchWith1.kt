/*
 * Adds launchWith to ConflatedTaskRunner, which stores each delayed block as the runner's job
 * after the previous job ends.
 */
package com.pritario.feature.security

import androidx.lifecycle.LifecycleCoroutineScope
import com.pritario.appsdk.ConflatedTaskRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Waits for the running task to finish, then runs [block] after [delayTimeMillis]. */
fun ConflatedTaskRunner.launchWith(
    scope: LifecycleCoroutineScope,
    delayTimeMillis: Long,
    block: suspend () -> Unit
) {
    scope.launch {
        // The job is read again after each join, since another call may have stored a newer job
        // meanwhile.
        while (true) {
            val current = job ?: break
            if (current.isCancelled || current.isCompleted) break
            current.join()
        }

        job = scope.launch {
            delay(delayTimeMillis)
            block()
            // Clears the slot only if no newer launch has replaced this job since.
            if (job === coroutineContext[Job]) job = null
        }
    }
}
