/*
 * Returns a new list sorted highest priority first, using GroupEntryPointComparator; the input
 * list is not changed.
 */
package com.pritario.n360.settings

import com.pritario.appsdk.EntryPoint

object GroupEntryPointsSorter : (List<EntryPoint>) -> List<EntryPoint> {
    override fun invoke(entryPoints: List<EntryPoint>): List<EntryPoint> = entryPoints.sortedWith(GroupEntryPointComparator())
}
