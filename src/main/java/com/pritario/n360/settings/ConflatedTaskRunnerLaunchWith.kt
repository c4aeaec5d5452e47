/*
 * Runs a block after a delay on the runner's job. Each call cancels and awaits the still-active
 * previous job first. As a result, calls made in quick succession leave only the latest block
 * running.
 */
package com.pritario.n360.settings

import androidx.lifecycle.LifecycleCoroutineScope
import com.pritario.appsdk.ConflatedTaskRunner
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ConflatedTaskRunner.launchWith(
    scope: LifecycleCoroutineScope,
    delayTimeMillis: Long,
    block: suspend () -> Unit
) {
    scope.launch {
        job?.apply {
            if (isCancelled.not() && isCompleted.not()) {
                // Cancel the previous job and wait for it's termination
                cancelAndJoin()
            }
        }
        job = scope.launch {
            delay(delayTimeMillis)
            block()
            job = null
        }
    }
}
