/*
 * Resumes the waiting coroutine with whatever nullable Boolean the callback receives, passing null
 * through unchanged.
 */
package com.lanretro.ncpv2.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

private class ResumeWithBoolean75(private val continuation: Continuation<Boolean?>) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) = continuation.resume(value)
}
