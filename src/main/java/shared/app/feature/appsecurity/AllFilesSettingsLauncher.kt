package shared.app.feature.appsecurity

import android.app.Activity
import android.content.Intent

/**
 * Opens the system's all-files access setting from a screen.
 */
class AllFilesSettingsLauncher(private val activity: Activity) {
    fun launch(intent: Intent) {
        activity.startActivity(intent)
    }
}
