package shared.core.feature.internetsecurity.browser

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityNodeInfo
import com.lanretro.accessibilityhelper.AccessibilityAsyncTask
import com.lanretro.accessibilityhelper.AccessibilityHelper
import com.lanretro.symlog.Logger
import com.pritario.feature.internetsecurity.webprotection.AccessibilityListener
import com.pritario.feature.internetsecurity.webprotection.WarningActivity
import com.pritario.websecurityinterface.UrlReputationInfo
import shared.core.feature.internetsecurity.config.BrowserConfig
import com.lanretro.feature.webprotection.util.patterns.UrlPatterns
import java.util.regex.Pattern

/**
 * A browser activity that web protection watches: how its address bar is read ([urlExtractor]),
 * how it is moved away from a blocked page ([navigationHelper], [BlockViewTask]) and the warning
 * shown for it ([blockUrl]). Written from its callers (BrowserComponentManager and the
 * accessibility listener).
 */
class BrowserComponent(
    private val context: Context,
    val componentName: ComponentName,
    val navigationHelper: WebsiteNavigationHelper,
    private val browserConfig: BrowserConfig
) {
    val packageName: String = componentName.packageName

    val urlExtractor = UrlExtractor(browserConfig)

    /** Shows the warning screen for the blocked url, over the browser. */
    fun blockUrl(url: String, reputationCategory: UrlReputationInfo.ReputationCategory) {
        Logger.debug(TAG, "Blocking $url ($reputationCategory)")
        val intent = Intent(context, WarningActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("class_name", browserConfig.warningConfig?.fragmentName ?: DEFAULT_WARNING)
            .putExtra("package_name", packageName)
            .putExtra("activity_name", componentName.className)
            .putExtra("blocked_url", url)
            .putExtra("url_reputation", reputationCategory)
            .putExtra("details_url", AccessibilityListener.SAFE_WEB_URL + Uri.encode(url, ":/"))
        context.startActivity(intent)
    }

    /** Taps the browser's stop view (the blocker's view id), then blocks the url. */
    inner class BlockViewTask(
        private val blockerConfig: BrowserConfig.BlockerConfig,
        private val url: String,
        private val reputationCategory: UrlReputationInfo.ReputationCategory
    ) : AccessibilityAsyncTask<Void, Void, Boolean>() {
        override fun onBackgroundExecute(vararg params: Void?): Boolean =
            navigationHelper.tapStopButton(blockerConfig)

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            Logger.debug(TAG, "Stop view tapped: $result")
            blockUrl(url, reputationCategory)
        }
    }

    /** Reads the url shown in the browser's address bar. */
    class UrlExtractor(private val browserConfig: BrowserConfig) {
        val blockerConfig: BrowserConfig.BlockerConfig?
            get() = browserConfig.blockerConfig

        /**
         * The address bar's url: the first view-id match, else the first class-name match whose
         * text is a url; null when the window has no address bar.
         */
        fun extractUrl(componentName: ComponentName, helper: AccessibilityHelper): String? {
            val windowConfig = browserConfig.windowConfig ?: return null
            if (!windowConfig.matchNodes(componentName, helper)) {
                return null
            }
            try {
                val candidates: List<AccessibilityNodeInfo?> = windowConfig.viewIdMatchedNodes?.take(1)
                    ?: windowConfig.classNameMatchedNodes?.firstOrNull()
                    ?: emptyList()
                return candidates.mapNotNull { it?.text?.toString() }.firstOrNull { URL.matcher(it).matches() }
            } finally {
                windowConfig.recycleMatchedNodes()
            }
        }
    }

    companion object {
        const val TAG = "BrowserComponent"
        private const val DEFAULT_WARNING = "WarningExternalBrowserFragment"
        private val URL: Pattern = UrlPatterns.URL
    }
}
