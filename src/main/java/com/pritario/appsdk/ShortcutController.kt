package com.pritario.appsdk

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

/**
 * Keeps the app's dynamic shortcuts in line with the shortcuts its features expose.
 */
class ShortcutController(private val app: App) {

    val shortcutManager: ShortcutManager by lazy { app.getSystemService(ShortcutManager::class.java)!! }

    private val taskRunner = ConflatedTaskRunner()

    /** The current shortcut of each feature, keyed by feature id. */
    private val shortcuts = LinkedHashMap<String, ShortcutInfo>()

    /**
     * Observes every feature's shortcut; each change schedules an update of the dynamic shortcuts.
     */
    fun onCreate() {
        for (feature in app.features) {
            val shortcut = feature.shortcut ?: continue
            shortcut.observe(app, Observer { shortcutInfo ->
                if (shortcutInfo == null) {
                    shortcuts.remove(feature.featureId)
                } else {
                    shortcuts[feature.featureId] = shortcutInfo
                }
                taskRunner.launchWith(
                    app.lifecycleScope,
                    LaunchWhenStartedReference,
                    UPDATE_DELAY_MS,
                    ShortcutUpdateAction(this, shortcuts.values.toList())
                )
            })
        }
    }

    companion object {
        private const val UPDATE_DELAY_MS = 500L
    }
}
