package com.pritario.appsdk

import android.content.pm.ShortcutInfo

/**
 * Returns whether two shortcut lists differ. Lists of different sizes differ; otherwise the
 * shortcuts are compared pairwise in rank order by id, enabled state, labels and intent action
 * and data.
 */
object ShortcutListDiff : Function2<List<ShortcutInfo>, List<ShortcutInfo>, Boolean> {
    override fun invoke(diffWith: List<ShortcutInfo>, otherShortcutInfoList: List<ShortcutInfo>): Boolean {
        // Checked first because zip stops at the shorter list, which would hide extra shortcuts.
        if( diffWith.size != otherShortcutInfoList.size ) return true
        // Sorting both sides by rank makes input order irrelevant; sorting is stable, so shortcuts
        // with equal rank keep their input order when paired.
        val pairedShortcutList = diffWith.sortedWith(ShortcutRankOrderComparator())
            .zip(otherShortcutInfoList.sortedWith(ShortcutRankOrderComparatorAlt()))
        // Two empty lists count as unchanged.
        return pairedShortcutList.isNotEmpty() && pairedShortcutList.any { (first, second) ->
            (first.id != second.id || first.isEnabled != second.isEnabled
                    || first.shortLabel != second.shortLabel
                    || first.longLabel != second.longLabel
                    || first.intent?.action != second.intent?.action
                    || (first.intent?.data != second.intent?.data))
        }
    }
}
