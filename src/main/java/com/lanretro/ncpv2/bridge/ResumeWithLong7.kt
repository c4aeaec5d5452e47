/*
 * Resumes the waiting coroutine with the nullable Long passed to this callback, null included.
 */
package com.lanretro.ncpv2.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

private class ResumeWithLong7(private val continuation: Continuation<Long?>) : Lambda<Unit>(1), Function1<Long?, Unit> {
    override fun invoke(value: Long?) = continuation.resume(value)
}
