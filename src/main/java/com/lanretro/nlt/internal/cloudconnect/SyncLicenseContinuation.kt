@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanretro.nlt.internal.cloudconnect

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * CloudConnectActivity.JSJobProcessor.syncLicense suspends so we need a way to resume where we left before.
 *
 * @param processor CloudConnectActivity.JSJobProcessor
 * @param completion Continuation<Any?>?
 */
internal class SyncLicenseContinuation(
    private val processor: CloudConnectActivity.JSJobProcessor, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * label tracks where syncLicense resumes, and the spill fields keep its values across
     * suspensions.
     */
    var label: Int = 0
    var result: Any? = null
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the outcome so syncLicense can read it once resumed.
        this.result = result
        // The sign bit tells syncLicense that this call resumes a suspended run.
        this.label = this.label or Int.MIN_VALUE
        // Arguments are null on resume because the needed state lives in this continuation.
        return processor.syncLicense(null, null, this)
    }
}
