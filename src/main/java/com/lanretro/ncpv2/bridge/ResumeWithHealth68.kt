/*
 * Resumes a suspended caller with the received health's integer value, or with null when the
 * callback delivers no health object.
 */
package com.lanretro.ncpv2.bridge

import com.lanretro.ncpv2.ProductPropertyProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

private class ResumeWithHealth68(private val continuation: Continuation<Int?>) : Lambda<Unit>(1), Function1<ProductPropertyProvider.ProductHealth?, Unit> {
    override fun invoke(health: ProductPropertyProvider.ProductHealth?) = continuation.resume(health?.value)
}
