/*
 * Adapts a Play services Task completion to a suspended coroutine. Register each instance on a
 * single task, since resuming the same continuation twice throws.
 */
package com.pritario.analytics.firebaseremoteconfig

import androidx.work.ListenableWorker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CompletionListener(private val continuation: Continuation<ListenableWorker.Result>) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // The work succeeds regardless of the Firebase task outcome
        continuation.resume(ListenableWorker.Result.success())
    }
}
