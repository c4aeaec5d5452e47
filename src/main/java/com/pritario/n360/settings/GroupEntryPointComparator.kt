/*
 * Orders entry points by descending priority by swapping the arguments passed to compareValues.
 */
package com.pritario.n360.settings

import com.pritario.appsdk.EntryPoint

class GroupEntryPointComparator : Comparator<EntryPoint> {
    override fun compare(item1: EntryPoint, item2: EntryPoint): Int {
        return compareValues(item2.priority, item1.priority)
    }
}
