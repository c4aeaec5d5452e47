package com.pritario.n360

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation when the task completes, whether it succeeded or failed.
 */
class ResumeOnCompleteListener(private val continuation: Continuation<Unit>) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        continuation.resume(Unit)
    }
}
