/*
 * Orders shortcuts by ascending rank, like ShortcutRankOrderComparator; ShortcutListDiff sorts the
 * second list with this one.
 */
package com.pritario.appsdk

import android.content.pm.ShortcutInfo
import kotlin.comparisons.compareValues

class ShortcutRankOrderComparatorAlt<T> : Comparator<T> {
    override fun compare(shortcut1: T, shortcut2: T): Int {
        return compareValues((shortcut1 as ShortcutInfo).rank,
            (shortcut2 as ShortcutInfo).rank)
    }
}
