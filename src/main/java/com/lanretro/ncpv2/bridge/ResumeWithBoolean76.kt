/*
 * Bridges a Boolean callback to a suspended caller; a continuation resumes once, so repeated calls
 * throw.
 */
package com.lanretro.ncpv2.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

private class ResumeWithBoolean76(private val continuation: Continuation<Boolean?>) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) = continuation.resume(value)
}
