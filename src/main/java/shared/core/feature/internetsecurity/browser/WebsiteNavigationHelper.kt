package shared.core.feature.internetsecurity.browser

import android.accessibilityservice.AccessibilityService
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityNodeInfo
import com.lanretro.accessibilityhelper.AccessibilityHelper
import com.lanretro.symlog.Logger
import shared.core.feature.internetsecurity.config.BrowserConfig

/**
 * Moves a browser away from a blocked page through the accessibility service (set once the
 * service runs, cleared when it stops): a global back, a tap on the browser's stop view, or the
 * browser opened on another address. Written from its callers (BrowserComponentManager, the
 * accessibility listener and BrowserComponent).
 */
class WebsiteNavigationHelper(private val context: Context) {

    var accessibilityService: AccessibilityService? = null

    /** A global back in the browser; false without the service. */
    fun stopNavigationUsingGlobalBack(): Boolean {
        Logger.debug(TAG, "stopNavigationUsingGlobalBack")
        return accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK) == true
    }

    /** Taps the view whose id the blocker configuration names; false without the service or view. */
    fun tapStopButton(blockerConfig: BrowserConfig.BlockerConfig): Boolean {
        val service = accessibilityService ?: return false
        val windowNode = service.rootInActiveWindow
        val helper = AccessibilityHelper.obtain(windowNode) ?: return false
        val target: AccessibilityNodeInfo? = helper.getNode(blockerConfig.data)
        val result = target?.performAction(AccessibilityNodeInfo.ACTION_CLICK) == true
        AccessibilityHelper.recycle(target)
        helper.recycle()
        return result
    }

    /**
     * Opens [url] in the browser [packageName] (its launcher activity), in a new task if asked.
     */
    fun performNavigation(packageName: String, componentName: ComponentName, url: String, newTask: Boolean): Boolean {
        Logger.debug(TAG, "Navigating $componentName to $url")
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        val activityName = launchIntent?.component?.className ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setClassName(packageName, activityName)
            .putExtra("create_new_tab", newTask)
            .putExtra("com.android.browser.application_id", packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Logger.error(TAG, "Unable to navigate: ${e.message}")
            false
        }
    }

    companion object {
        private const val TAG = "WebsiteNavigationHelper"
    }
}
