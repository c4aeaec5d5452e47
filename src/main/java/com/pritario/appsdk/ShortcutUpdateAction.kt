/*
 * Replaces the dynamic shortcuts with the given list only when ShortcutListDiff finds a
 * difference, logging either outcome; an IllegalStateException from the shortcut manager is logged
 * rather than thrown.
 */
package com.pritario.appsdk

import android.content.pm.ShortcutInfo
import com.lanretro.symlog.Logger

class ShortcutUpdateAction(
    private val shortcutController: ShortcutController,
    private val shortcuts: List<ShortcutInfo>
) : Function0<Unit> {
    override fun invoke() {
        try {
            // True when the sizes differ or any rank-paired shortcut differs in id, enabled state,
            // labels or intent.
            val install = ShortcutListDiff(shortcuts, shortcutController.shortcutManager.dynamicShortcuts)
            if (install) {
                shortcutController.shortcutManager.dynamicShortcuts = shortcuts
                Logger.d(
                    "AppSdk",
                    "Shortcuts updated"
                )
            } else {
                Logger.d(
                    "AppSdk",
                    "No update on shortcut list"
                )
            }
        } catch (e: IllegalStateException) {
            Logger.log(
                5,
                "AppSdk",
                "Failed to update shortcuts",
                e
            )
        }
    }
}
