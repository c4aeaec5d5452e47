/*
 * Hands the callback's nullable Boolean directly to the suspended continuation as its result.
 */
package com.lanretro.ncpv2.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

private class ResumeWithBoolean77(private val continuation: Continuation<Boolean?>) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) = continuation.resume(value)
}
