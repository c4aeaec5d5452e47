package com.pritario.reportcard.internal

import androidx.lifecycle.LifecycleCoroutineScope
import com.pritario.appsdk.ConflatedTaskRunner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Body of [ConflatedTaskRunner]'s launchWith: waits for the running job, then launches [block] after a delay.
 */
private class ConflatedTaskRunnerLaunchWith1(
    private val runner: ConflatedTaskRunner,
    private val scope: LifecycleCoroutineScope,
    private val delayTimeMillis: Long,
    private val block: () -> Unit,
) {

    /**
     * Suspends until any unfinished job ends, so at most one job is tracked at a time; a job that
     * is already cancelled or completed is not awaited.
     */
    suspend operator fun invoke() {
        // 1. If running, then wait until previous run finishes.
        // 2. Schedule work.
        // 3. Cleanup

        runner.job?.let { currentJob ->
            // Skip if canceled or completed.
            if (!currentJob.isCancelled && !currentJob.isCompleted) {
                currentJob.join()
            }
        }

        // Store current coroutine.
        runner.job = scope.launch {
            // The delay runs inside the new job, so invoke returns once the job is launched,
            // without waiting for the delay or the block.
            delay(delayTimeMillis)
            block()
            // Cleared only after block returns; if block throws or the job is cancelled, job keeps
            // pointing at the finished job.
            runner.job = null
        }
    }
}
