package shared.core.feature.internetsecurity.config

import com.google.gson.annotations.SerializedName
import com.lanretro.accessibilityhelper.JsonSelectConfig

/**
 * A browser's configuration file (raw/<package with '_'>): the browser's package and the json
 * files of its window configurations, which are read into [browserConfigList] for the installed
 * version. Written from BrowserComponentManager; the files are the ones program A's web
 * protection reads (its reader is package-private and of another form).
 */
class AppWindowSearchConfig {
    @SerializedName("packageName")
    val packageName: String? = null

    @SerializedName("appWindowSearchConfigJsons")
    val configFiles: List<JsonSelectConfig>? = null

    @Transient
    var browserConfigList: BrowserConfigList? = null

    class BrowserConfigList {
        @SerializedName("browserConfigs")
        var configs: List<BrowserConfig>? = null
    }
}
