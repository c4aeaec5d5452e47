/*
 * Turns a nullable entry point into a list of zero or one element, using a shared stateless
 * instance.
 */
package com.pritario.feature.appsecurity

import androidx.arch.core.util.Function
import com.pritario.appsdk.EntryPoint

internal class EntryPointMapper : Function<EntryPoint?, List<EntryPoint>> {
    override fun apply(t: EntryPoint?): List<EntryPoint> {
        return if (t != null) {
            listOf(t)
        } else {
            emptyList<EntryPoint>()
        }
    }

    companion object {
        val instance = EntryPointMapper()
    }

}
