package com.pritario.feedback.internal

import com.google.android.play.core.review.ReviewInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.lanretro.symlog.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ReviewInfoListener<ResultT>(private val continuation: Continuation<ReviewInfo?>) :
    OnCompleteListener<ReviewInfo> {

    /**
     * Both branches resume exactly once. A failed request resumes with null, so the caller falls
     * back to the store link and no exception reaches it.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            continuation.resume(task.result)
        } else {
            // There was some problem, continue regardless of the result.
            // Check exception message and log the error
            Logger.log(android.util.Log.WARN, "FeedbackUIActivity", "Failed to create review flow", task.exception)
            continuation.resume(null)
        }
    }
}
