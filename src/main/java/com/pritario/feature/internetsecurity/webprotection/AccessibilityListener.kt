package com.pritario.feature.internetsecurity.webprotection

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.SystemClock
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.VisibleForTesting
import androidx.core.content.contentValuesOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritario.appsdk.FeatureStatus
import com.pritario.reportcard.internal.ReportCardImpl
import com.pritario.websecurityinterface.ErrorInfo
import com.pritario.websecurityinterface.UrlReputationInfo
import com.lanretro.accessibilityhelper.AccessibilityAsyncTask
import com.lanretro.accessibilityhelper.AccessibilityHelper
import com.lanretro.accessibilityhelper.AccessibilityServiceListener
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService
import com.lanretro.symlog.Logger
import com.pritario.analytics.Analytics
import com.pritario.feature.internetsecurity.FeatureHelper
import shared.core.feature.internetsecurity.browser.BrowserComponent
import com.pritario.reportcard.ReportCardFactory
import vendor.product.reputation.ReputationResponse
import vendor.product.reputationquery.ReputationProvider
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Listener class to handle accessibility events.
 */
internal class AccessibilityListener : AccessibilityServiceListener {

    private lateinit var mAccessibilityService: ScanAccessibilityService
    private lateinit var mAppContext: Context

    /**
     * Component name of the app currently in the foreground.
     * It is cleared when the app is exited.
     */
    private var mForegroundComponentName: ComponentName? = null

    /**
     * URL of the latest webpage loaded in the browser.
     */
    private var mLastUrl: String? = null
    private var mBrowserComponent: BrowserComponent? = null
    private var mFeatureCreatedReceiver: BroadcastReceiver? = null
    private var mOnWarningDialogDismissReceiver: BroadcastReceiver? = null

    override fun onConfigurationChanged(configuration: Configuration) {
    }

    /**
     * Starts a web protection task for events of the monitored browser.
     */
    override fun onAccessibilityEvent(accessibilityEvent: AccessibilityEvent) {
        //
        // Cases in which we skip accessibility event processing
        // 1. Web protection feature is not initialized or not entitled
        // 2. Accessibility event not matching whitelisted type of events
        // 3. Accessibility event with null package name
        val webProtection = FeatureHelper.getFeature(mAppContext)?.webProtection ?: return
        // Any status other than zero, or an entitlement other than ENABLED, skips the event before
        // any work is done.
        if (WebProtection.featureStatus != 0 ||
            webProtection.getEntitlement() != FeatureStatus.Entitlement.ENABLED
        ) {
            return
        }

        // Only window content and window state changes can carry a new url; other event types are
        // ignored.
        if (accessibilityEvent.eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
            && accessibilityEvent.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
        ) {
            return
        }
        if (accessibilityEvent.packageName == null) {
            Logger.debug(TAG, "Event with null package name")
            return
        }
        val browserComponent = mBrowserComponent
        // No task starts until isMonitoredApp has matched a browser component.
        if (browserComponent != null) {
            getWebProtectionTask(mAccessibilityService, accessibilityEvent, browserComponent).
                executeOnExecutor()
        }
    }

    override fun onServiceConnected() {
        Logger.debug(TAG, "onServiceConnected")
        FeatureHelper.getFeature(mAppContext)?.webProtection?.refreshFeatureStatus()
    }

    override fun onCreate(scanAccessibilityService: ScanAccessibilityService) {
        Logger.debug(TAG, "onCreate")
        mAccessibilityService = scanAccessibilityService
        mAppContext = mAccessibilityService.applicationContext
        val instance = FeatureHelper.getFeature(mAppContext)?.webProtection
        if (instance != null) {
            val browserComponentManager = instance.browserComponentManager
            browserComponentManager.websiteNavigationHelper.accessibilityService = mAccessibilityService
        } else {
            // When the feature does not exist yet, the service is handed over later by the
            // feature-created broadcast.
            registerAccessibilityServiceReceiver()
        }
    }

    /**
     * Required by the accessibility listener interface.
     */
    override fun isMonitoredApp(componentName: ComponentName): Boolean {
        val instance = FeatureHelper.getFeature(mAppContext)?.webProtection ?: return false

        val browserComponentManager = instance.browserComponentManager
        val browserComponent = browserComponentManager.getBrowserComponentMap()[componentName]
        if (browserComponent == null) {
            Logger.debug(TAG, "Browser component is null for component: $componentName in isMonitoredApp")
            return false
        }
        // The matched component is stored so onAccessibilityEvent can start a task for it; it
        // stays set after a non-monitored app is checked.
        mBrowserComponent = browserComponent
        return true
    }

    /**
     * Required by the accessibility listener interface.
     */
    override fun onEnterApp(componentName: ComponentName) {
        mForegroundComponentName = componentName
    }

    override fun onExitApp(componentName: ComponentName) {
        mForegroundComponentName = null
    }

    override fun onDestroy() {
        val webProtection = FeatureHelper.getFeature(mAppContext)?.webProtection
        webProtection?.refreshFeatureStatus()
        if (webProtection != null) {
            // The service reference is cleared so the navigation helper cannot act through a
            // destroyed service.
            webProtection.browserComponentManager.websiteNavigationHelper.accessibilityService = null
        }
        unregisterAccessibilityServiceReceiver()
        unregisterOnDialogDismissReceiver()
    }

    @VisibleForTesting
    internal fun getWebProtectionTask(
        service: AccessibilityService,
        event: AccessibilityEvent,
        browserComponent: BrowserComponent,
    ): WebProtectionTask {
        return WebProtectionTask(service = service, event = event, browserComponent = browserComponent)
    }

    /**
     * The webprotection task which works on a copy of the accessibility event,
     * extracts the URL in the background and checks it afterwards.
     * The copied event is recycled when the task finishes or is cancelled.
     */
    @SuppressLint("StaticFieldLeak")
    inner class WebProtectionTask(
        private val service: AccessibilityService,
        event: AccessibilityEvent,
        private val browserComponent: BrowserComponent,
    ) : AccessibilityAsyncTask<Void, Void, String>() {

        // Copy of the event, recycled once the task is done.
        private var event: AccessibilityEvent = obtainEvent(event)

        override fun onBackgroundExecute(vararg params: Void?): String? {
            return onBackground(this, browserComponent, service, event)
        }

        override fun onCancelled(s: String?) {
            super.onCancelled(s)
            event.recycle()
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            event.recycle()
            // A null result comes from cancellation or a missing helper and is not checked.
            if (s != null) {
                onPostExecuteTask(s, browserComponent)
            }
        }
    }

    @VisibleForTesting
    internal fun obtainEvent(event: AccessibilityEvent): AccessibilityEvent {
        return AccessibilityEvent.obtain(event)
    }

    @VisibleForTesting
    internal fun obtainHelper(
        service: AccessibilityService,
        event: AccessibilityEvent
    ): AccessibilityHelper? {
        return AccessibilityHelper.obtain(service, event)
    }

    @VisibleForTesting
    internal fun onBackground(
        webProtectionTask: WebProtectionTask,
        browserComponent: BrowserComponent,
        service: AccessibilityService,
        event: AccessibilityEvent
    ): String? {
        // Cancellation is checked before and after obtaining the helper, so a cancelled task does
        // no url extraction.
        if (webProtectionTask.isCancelled) {
            Logger.debug(TAG, "task is cancelled; skip obtain")
            return null
        }
        var helper: AccessibilityHelper? = null
        try {
            helper = obtainHelper(service = service, event = event)
            if (webProtectionTask.isCancelled) {
                Logger.debug(TAG, "task is cancelled; skip finding url")
                return null
            }
            helper?.let {
                val extractUrl = browserComponent.urlExtractor.extractUrl(browserComponent.componentName, it)
                Logger.debug(TAG, "Extracted url: $extractUrl")
                return extractUrl
            }
        } finally {
            // The helper is recycled on every exit, including the early return on cancellation and
            // any exception from extraction.
            helper?.recycle()
        }
        return null
    }

    @VisibleForTesting
    internal fun onPostExecuteTask(url: String, browserComponent: BrowserComponent) {
        // An empty url leaves mLastUrl unchanged.
        if (url.isEmpty()) {
            Logger.debug(TAG, "Url is empty")
            return
        }
        // No server query is required for a blank page,
        // a safe web report page or a local file
        if (url == BLANK_PAGE || url.startsWith(SAFE_WEB_URL) ||
            url.startsWith(LOCAL_FILE_URI)
        ) {
            Logger.debug(TAG, "URL $url does not need query")
            // Recording the url here means returning to a page seen before it is treated as new
            // and queried again.
            mLastUrl = url
            return
        }
        // Clean the url, then strip its scheme and www prefix
        val cleanUrl = cleanUrl(url)
        var cleanUrlEntry = cleanUrlEntry(cleanUrl)
        // mLastUrl is compared case-insensitively, so repeated content-change events for the same
        // page run only one reputation query until mLastUrl is reset.
        if (cleanUrlEntry.isEmpty() || cleanUrlEntry.equals(mLastUrl, true)) {
            Logger.debug(TAG, "Latest url is the empty or same: $cleanUrlEntry")
            return
        }
        mLastUrl = cleanUrlEntry
        checkUrl(cleanUrl, cleanUrlEntry, browserComponent)
    }

    // Strips the http or https scheme and a leading www. from the url
    private fun cleanUrlEntry(url: String): String {
        var cleanUrlEntry = url
        // remove https or http
        cleanUrlEntry = if (cleanUrlEntry.startsWith(HTTPS_SCHEME)) {
            // input http://xyz.abc so output will be xyz.abc
            cleanUrlEntry.substring(HTTPS_LENGTH)
        } else if (cleanUrlEntry.startsWith(HTTP_SCHEME)) {
            cleanUrlEntry.substring(HTTP_LENGTH)
        } else {
            cleanUrlEntry
        }

        // remove www
        if (cleanUrlEntry.startsWith(WWW)) {
            cleanUrlEntry = cleanUrlEntry.substring(WWW_LENGTH)
        }
        return cleanUrlEntry
    }

    @VisibleForTesting
    internal fun getLastUrl(): String? {
        return mLastUrl
    }

    // Call the Webprotection API to get the reputation info
    private fun checkUrl(url: String, cleanUrlEntry: String, browserComponent: BrowserComponent) {
        FeatureHelper.getFeature(mAppContext)?.lifeCycleScope?.launch {
            // The country code is uppercased with Locale.US so the result does not depend on the
            // device locale.
            val countryName: String = Locale.getDefault().country.uppercase(Locale.US)
            FeatureHelper.getAccountId()
            val urlReputation = ReputationProvider.providers
                .first()
                .queryReputation(url, countryName)
            if (urlReputation is ReputationResponse.Success) {
                handleReputationResponseSuccess(url, cleanUrlEntry, browserComponent, urlReputation)
            } else if (urlReputation is ReputationResponse.Failure) {
                val message =
                    if (ErrorInfo.Type.NO_REPUTATION == (urlReputation as ReputationResponse.Failure).error.type) {
                        "Threshold reached."
                    } else {
                        "Query failed."
                    }
                Logger.debug(TAG, message)
            }
        }
    }

    private fun handleReputationResponseSuccess(
        url: String,
        cleanUrl: String,
        browserComponent: BrowserComponent,
        urlReputation: ReputationResponse.Success
    ) {
        val reputationCategory: UrlReputationInfo.ReputationCategory =
            urlReputation.urlReputationInfo.category
        // Safe and trusted sites are only recorded in the report card; every other category is
        // treated as malicious.
        if (reputationCategory == UrlReputationInfo.ReputationCategory.SAFE || reputationCategory == UrlReputationInfo.ReputationCategory.TRUSTED) {
            Logger.debug(TAG, "safe site is being browsed $url")
            insertToReportCardDatabase(url, SAFE_RATING)
        } else {
            Analytics.instance.trackEvent("internet security:malicious url:found")
            // Verify that the queried url is still the latest url
            if (!cleanUrl.equals(mLastUrl, true)) {
                Logger.debug(TAG, "latest url $mLastUrl did not match url $cleanUrl")
                return
            }
            // Verify that the browser component is still in the foreground
            if (mForegroundComponentName != browserComponent.componentName) {
                Logger.debug(TAG, "Foreground component is changed. Resetting last url.")
                mLastUrl = null
                return
            }
            Logger.debug(TAG, "malicious site is being browsed ${cleanUrlEntry(url)}")
            insertToReportCardDatabase(url, MALICIOUS_RATING)
            // Any earlier receiver is unregistered before the new one is registered; the dismiss
            // intent clears mLastUrl so the same url can be blocked again.
            registerOnDialogDismissReceiver()
            // Check the navigation to be performed
            val blockerConfig = browserComponent.urlExtractor.blockerConfig
            // Without a blocker config the url is blocked directly, with no navigation step first.
            if (blockerConfig == null) {
                Logger.debug(BrowserComponent.TAG, "Blocker config is null.")
                browserComponent.blockUrl(url, reputationCategory)
            } else {
                val action = blockerConfig.type
                val data = blockerConfig.data
                Logger.debug(BrowserComponent.TAG, "data: $data type: $action")
                // An unknown action type matches no branch, so the url is recorded as malicious
                // but not blocked.
                when (action) {
                    "view_id_click" -> {
                        val blockViewTask = browserComponent.BlockViewTask(blockerConfig, url, reputationCategory)
                        blockViewTask.executeOnExecutor()
                    }
                    "navigation" -> {
                        // The navigation target comes from the blocker data; when it is null the
                        // navigation is skipped but the url is still blocked.
                        data?.let { packageName ->
                            browserComponent.navigationHelper.performNavigation(
                                browserComponent.packageName,
                                browserComponent.componentName, packageName, false
                            )
                        }
                        // Blocks the calling thread for half a second between the navigation and
                        // the block; the pause is kept between the two calls.
                        SystemClock.sleep(500)
                        // Block url
                        browserComponent.blockUrl(url, reputationCategory)
                    }
                    "global_action" -> {
                        val stopNavigationUsingGlobalBack =
                            browserComponent.navigationHelper.stopNavigationUsingGlobalBack()
                        Logger.debug(BrowserComponent.TAG, "Navigation stopped using global back :$stopNavigationUsingGlobalBack")
                        // Block url
                        browserComponent.blockUrl(url, reputationCategory)
                    }
                }
            }
        }
    }

    // Cleans the url by removing the left-to-right mark, the query, a trailing slash and the port.
    private fun cleanUrl(url: String): String {
        var cleanUrl = Regex(INVALID_CHAR).replace(url, "")
        if (cleanUrl.contains("?")) {
            // The pattern is "\\?", an escaped literal question mark, so the split cuts at the
            // first "?" and drops the query; split never returns an empty list, so index 0 is
            // always present.
            val urlParts = Regex(ESC_CHAR + "?").split(cleanUrl, 0)
            cleanUrl = if (urlParts.isNotEmpty()) {
                urlParts[0]
            } else {
                cleanUrl
            }
        }

        if (cleanUrl.endsWith("/")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length - 1)
        }

        Logger.debug("UrlSanitizer", "URL before removing port: $cleanUrl")
        cleanUrl = reconstructURL(cleanUrl) ?: return cleanUrl
        Logger.debug("UrlSanitizer", "URL after removing port: $cleanUrl")
        return cleanUrl
    }

    // Returns the url without its port, or null when it has a scheme other than http or https.
    private fun reconstructURL(urlString: String): String? {
        var queryUrlString = urlString
        var scheme = ""
        // remove http or https before looking for the path and the port
        if (queryUrlString.startsWith(HTTPS_SCHEME)) {
            scheme = HTTPS_SCHEME
            queryUrlString = queryUrlString.substring(8)
        } else if (queryUrlString.startsWith(HTTP_SCHEME)) {
            scheme = HTTP_SCHEME
            queryUrlString = queryUrlString.substring(HTTP_LENGTH)
        } else if (queryUrlString.indexOf(SCHEME_SEPARATOR) != -1) {
            return null
        }
        var path = ""
        val pathOffset = queryUrlString.indexOf(SLASH)
        if (pathOffset != -1) {
            path = queryUrlString.substring(pathOffset)
            queryUrlString = queryUrlString.substring(0, pathOffset)
        }
        // Any colon left in the host part counts as the port start, so "a.com:8080" becomes
        // "a.com".
        val portOffset = queryUrlString.indexOf(PORT)
        // if the URL contains a port, then remove it.
        if (portOffset != -1) {
            queryUrlString = queryUrlString.substring(0, portOffset)
        }

        return scheme + queryUrlString + path
    }

    /**
     * Registers a BroadcastReceiver for the web protection feature created intent.
     * Once the feature exists, the accessibility service is handed to
     * the navigation helper of the BrowserComponentManager
     * and the receiver is unregistered.
     */
    @VisibleForTesting
    internal fun registerAccessibilityServiceReceiver() {
        mFeatureCreatedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The receiver runs once: after handing over the service it unregisters itself,
                // and onDestroy also unregisters it if the intent never came.
                if ("intent.action.INTENT_WEB_PROTECTION_FEATURE_CREATED" == intent.action) {
                    // Register the Accessibility service instance with BrowserComponentManager
                    FeatureHelper.getFeature(mAppContext)?.webProtection
                        ?.browserComponentManager
                        ?.websiteNavigationHelper?.accessibilityService = mAccessibilityService

                    // As manager instance is created by this time
                    // unregister the feature created receiver.
                    unregisterAccessibilityServiceReceiver()
                }
            }
        }
        Logger.debug(TAG, "Register for Accessibility Service receiver")
        LocalBroadcastManager.getInstance(mAppContext).registerReceiver(
            mFeatureCreatedReceiver!!, IntentFilter(
                "intent.action.INTENT_WEB_PROTECTION_FEATURE_CREATED"
            )
        )
    }

    @VisibleForTesting
    internal fun registerOnDialogDismissReceiver() {
        unregisterOnDialogDismissReceiver()
        mOnWarningDialogDismissReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (INTENT_WARNING_DIALOG_DISMISS == intent.action) {
                    // Clearing mLastUrl lets the next event for the same page trigger a fresh
                    // query.
                    mLastUrl = null
                    unregisterOnDialogDismissReceiver()
                }
            }
        }
        LocalBroadcastManager.getInstance(mAppContext).registerReceiver(
            mOnWarningDialogDismissReceiver!!,
            IntentFilter(INTENT_WARNING_DIALOG_DISMISS)
        )
    }

    /**
     * Both unregister methods return early on null, so calling them twice or before registering
     * does nothing.
     */
    private fun unregisterOnDialogDismissReceiver() {
        if (mOnWarningDialogDismissReceiver == null) {
            return
        }
        LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(mOnWarningDialogDismissReceiver!!)
        mOnWarningDialogDismissReceiver = null
    }

    @VisibleForTesting
    internal fun unregisterAccessibilityServiceReceiver() {
        if (mFeatureCreatedReceiver == null) {
            return
        }
        LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(mFeatureCreatedReceiver!!)
        mFeatureCreatedReceiver = null
    }

    private fun insertToReportCardDatabase(url: String, scanResult: String) {
        FeatureHelper.getFeature(mAppContext)?.lifecycleScope?.launch {
            // The report card entry stores the domain without scheme or www, with the result and
            // the current time in milliseconds.
            val database = (ReportCardFactory.getInstance() as ReportCardImpl).eventDatabase
            val values = contentValuesOf(
                DOMAIN to cleanUrlEntry(url),
                SCAN_RESULT to scanResult,
                SCAN_TIME to System.currentTimeMillis()
            )
            database.insert(TABLE_NAME, values)
        }
    }

    @VisibleForTesting
    internal fun getForegroundComponentName(): ComponentName? {
        return mForegroundComponentName
    }

    companion object {
        /**
         * Scan results stored in the report card
         */
        // Scan result of a malicious url
        private const val MALICIOUS_RATING = "malicious"

        // Scan result of a safe or trusted url
        private const val SAFE_RATING = "safe"

        private const val TABLE_NAME = "website_scan_v1"

        /**
         * These are the keys of the column names
         * that are being used to insert the row into the database.
         */
        private const val DOMAIN = "domain"
        private const val SCAN_RESULT = "scan_result"
        private const val SCAN_TIME = "scan_time"

        /**
         * URL schemes stripped while cleaning urls.
         */
        private const val HTTP_SCHEME = "http://"
        private const val HTTPS_SCHEME = "https://"

        private val HTTP_LENGTH: Int = HTTP_SCHEME.length
        private val HTTPS_LENGTH: Int = HTTPS_SCHEME.length
        private const val WWW = "www."
        private val WWW_LENGTH: Int = WWW.length

        // Invisible left-to-right mark removed from urls
        private const val INVALID_CHAR = "\u200e"
        private const val ESC_CHAR = "\\"
        private const val SCHEME_SEPARATOR = "://"
        private const val PORT = ":"
        private const val SLASH = "/"
        const val INTENT_WARNING_DIALOG_DISMISS = "intent.action.INTENT_WARNING_DIALOG_DISMISS"
        const val SAFE_WEB_URL = "https://sitecheck.example/report/"
        const val BLANK_PAGE = "about:blank"
        const val LOCAL_FILE_URI = "file:///"

        private const val TAG = "WPAccessListener"
    }
}
