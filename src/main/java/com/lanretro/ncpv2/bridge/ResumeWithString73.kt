/*
 * Passes the received nullable String directly to the suspended coroutine as its result.
 */
package com.lanretro.ncpv2.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

private class ResumeWithString73(private val continuation: Continuation<String?>) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(value: String?) = continuation.resume(value)
}
