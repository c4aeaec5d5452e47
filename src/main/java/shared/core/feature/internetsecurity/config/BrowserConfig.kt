package shared.core.feature.internetsecurity.config

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.lanretro.accessibilityhelper.WindowConfig

/**
 * One window configuration of a browser: which activities and views show the address bar
 * ([windowConfig]), how a blocked page is stopped ([blockerConfig]) and which warning is shown
 * ([warningConfig]). Written from BrowserComponentManager and the accessibility listener.
 */
class BrowserConfig {
    @SerializedName("windowConfig")
    var windowConfig: WindowConfig? = null

    @SerializedName("blockerConfig")
    var blockerConfig: BlockerConfig? = null

    @SerializedName("warningConfig")
    var warningConfig: WarningConfig? = null

    /**
     * True when the window configuration reads against the installed browser's resources; a
     * blocker or warning configuration without its values is dropped.
     */
    fun isSupported(context: Context, resources: Resources): Boolean {
        val window = windowConfig ?: return false
        if (!window.readConfig(context, resources)) {
            return false
        }
        if (blockerConfig?.let { TextUtils.isEmpty(it.type) || TextUtils.isEmpty(it.data) } == true) {
            blockerConfig = null
        }
        if (warningConfig?.fragmentName.isNullOrEmpty()) {
            warningConfig = null
        }
        return true
    }

    /** How the browser is stopped: "view_id_click" (data: the view id to tap), "navigation", "global_action". */
    class BlockerConfig {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("data")
        var data: String? = null
    }

    /** The warning screen's fragment for this browser. */
    class WarningConfig {
        @SerializedName("fragmentName")
        var fragmentName: String? = null
    }
}
