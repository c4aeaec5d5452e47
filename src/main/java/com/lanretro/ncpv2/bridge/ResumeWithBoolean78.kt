/*
 * Wraps a continuation so that a Boolean callback resumes it, passing null through as a valid
 * result.
 */
package com.lanretro.ncpv2.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

private class ResumeWithBoolean78(private val continuation: Continuation<Boolean?>) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) = continuation.resume(value)
}
