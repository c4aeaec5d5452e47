/*
 * Orders shortcuts by ascending rank; any element that is not a ShortcutInfo throws
 * ClassCastException.
 */
package com.pritario.appsdk

import android.content.pm.ShortcutInfo
import kotlin.comparisons.compareValues

class ShortcutRankOrderComparator<T> : Comparator<T> {
    override fun compare(shortcut1: T, shortcut2: T): Int {
        return compareValues((shortcut1 as ShortcutInfo).rank,
            (shortcut2 as ShortcutInfo).rank)
    }
}
