package com.appcore.wifi.scan

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the worker waiting on the VPN check once, whichever path (the check or one of the
 * status request's listeners) completes it first. Written from its callers.
 */
class ScanCallbackWrapper(private val continuation: Continuation<Unit>) {
    private var completed = false

    @Synchronized
    fun complete() {
        if (!completed) {
            completed = true
            continuation.resume(Unit)
        }
    }
}
