package com.pritario.feature.safesearch

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.VisibleForTesting
import com.lanretro.symlog.Logger
import com.feature.safesearch.core.BrowserComponent
import com.feature.safesearch.core.SafeSearchProvider
import com.feature.safesearch.core.UrlExtractor.UrlInfo
import com.pritario.appsdk.FeatureStatus
import com.lanretro.accessibilityhelper.AccessibilityAsyncTask
import com.lanretro.accessibilityhelper.AccessibilityHelper
import com.lanretro.accessibilityhelper.AccessibilityServiceListener
import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService

class AccessibilityListener : AccessibilityServiceListener {

    private lateinit var accessibilityService: ScanAccessibilityService
    private lateinit var appContext: Context
    private var browserComponent: BrowserComponent? = null
    private var component: ComponentName? = null
    private var prevSearchString: String? = null

    @VisibleForTesting
    internal fun getSafeSearchTask(accessibilityListener: AccessibilityListener, service: AccessibilityService, event: AccessibilityEvent, browserComponent: BrowserComponent): SafeSearchTask {
        return SafeSearchTask(
            accessibilityListener,
            service,
            event,
            browserComponent
        )
    }

    override fun isMonitoredApp(componentName: ComponentName): Boolean {
        // Getting Instance
        val safeSearch = SafeSearchProvider.getSafeSearch(appContext)

        // SafeSearch Enable - True/False
        if (safeSearch?.entitlement?.value !=
            FeatureStatus.Entitlement.ENABLED
        ) {
            return false
        }

        // Look up the browser component of this app
        browserComponent = safeSearch.browserComponentManager.getBrowserComponents()[componentName]
        if (browserComponent == null) {
            Logger.log(TAG, "Browser component is null for component: $componentName in isMonitoredApp")
            return false
        }

        return true
    }

    @VisibleForTesting
    internal fun obtainEvent(event: AccessibilityEvent): AccessibilityEvent {
        return AccessibilityEvent.obtain(event)
    }

    @VisibleForTesting
    internal fun obtainHelper(service: AccessibilityService, event: AccessibilityEvent): AccessibilityHelper? {
        return AccessibilityHelper.obtain(service, event)
    }

    override fun onAccessibilityEvent(accessibilityEvent: AccessibilityEvent) {
        // App Entitlement Enable - True/False
        val safeSearch = SafeSearchProvider.getSafeSearch(appContext)
        var featureEnabled = false

        if (safeSearch?.entitlement?.value !=
            FeatureStatus.Entitlement.ENABLED
        ) {
            return
        }
        // Only window state and content changes can carry a new address bar value; other event
        // types are dropped before any work is scheduled.
        if (accessibilityEvent.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED &&
            accessibilityEvent.eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
        ) {
            return
        }
        // Feature Enable - True/False
        if (safeSearch.isSetupCompleted) {
            featureEnabled = safeSearch.safeSearchPreferences.isEnabled
        }
        if (!featureEnabled) {
            return
        }

        if (accessibilityEvent.packageName == null) {
            Logger.log(TAG, "Event with null package name")
            return
        }

        // When no component was found for the foreground app, or onExitApp cleared it, no task is
        // started.
        if (browserComponent != null) {
            getSafeSearchTask(this, accessibilityService, accessibilityEvent, browserComponent!!).executeOnExecutor()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // no-ops
    }

    override fun onCreate(scanAccessibilityService: ScanAccessibilityService) {
        Logger.log(TAG, "onCreate called")
        this.accessibilityService = scanAccessibilityService
        this.appContext = accessibilityService.applicationContext
    }

    override fun onDestroy() {
        // no-ops
    }

    override fun onEnterApp(componentName: ComponentName) {
        this.component = componentName
    }

    override fun onExitApp(componentName: ComponentName) {
        Logger.log(TAG, "Browser component : $componentName in onExitApp")
        // Clearing these fields stops events arriving after leaving the browser from using the old
        // component or suppressing a first show by comparing against the old url.
        this.component = null
        browserComponent = null
        prevSearchString = null

        val safeSearch = SafeSearchProvider.getSafeSearch(appContext)
        safeSearch?.safeSearchOverlayManager?.hide(true)
    }

    @VisibleForTesting
    internal fun onBackground(safeSearchTask: SafeSearchTask, browserComponent: BrowserComponent, componentName: ComponentName, service: AccessibilityService, event: AccessibilityEvent): UrlInfo? {
        val extractor = browserComponent.urlExtractor
        var helper: AccessibilityHelper? = null
        // The finally block recycles the helper on every exit path, including a cancel or an
        // exception thrown by extractUrl.
        try {
            if (safeSearchTask.isCancelled) {
                Logger.log(TAG, "task is cancelled; skip obtain")
                return null
            }

            helper = obtainHelper(service, event)
            if (helper == null) {
                Logger.log(TAG, "accessibility helper is null")
                return null
            }

            // Cancellation is checked again after obtaining the helper, because obtaining it can
            // take long enough for the task to be cancelled meanwhile.
            return if (safeSearchTask.isCancelled) {
                Logger.log(TAG, "task is cancelled; skip finding url")
                null
            } else {
                extractor.extractUrl(componentName, helper, browserComponent)
            }
        } finally {
            if (helper != null) {
                helper.recycle()
            }
        }
    }

    @VisibleForTesting
    internal fun onPostExecuteTask(urlInfo: UrlInfo?, browserComponent: BrowserComponent?) {
        // A missing url or component hides the overlay so a stale one is not left over a page that
        // no longer matches.
        if (urlInfo?.url == null || browserComponent == null) {
            val safeSearch = SafeSearchProvider.getSafeSearch(appContext)
            safeSearch?.safeSearchOverlayManager!!.hide(true)
            return
        }

        // Skip while the overlay is showing or the search string equals the previous one
        val safeSearch = SafeSearchProvider.getSafeSearch(appContext)
        // A second event for the same url, compared without case, does nothing while
        // prevSearchString still holds it; onExitApp clears it so re-entering the browser shows
        // the overlay again.
        if (safeSearch!!.safeSearchOverlayManager.isShowing ||
            urlInfo.url.equals(prevSearchString, ignoreCase = true)) {
            return
        }

        // A title that contains the phrase without being exactly it is skipped with no overlay; an
        // exact match or any other title goes on to show it. A null title reaching this check
        // also goes on to show it.
        if ("Norton Safe Search" != urlInfo.title && urlInfo.title?.contains("Norton Safe Search") == true) {
            Logger.log("OverlayComponent", "urlInfo is null")
        } else {
            browserComponent.searchString = urlInfo.url
            if (browserComponent.searchString == null) {
                Logger.log("OverlayComponent", "search string is null")
            } else {
                // A boundHeight of 0 means no overlay has been placed yet for this component, so
                // the first show skips the hide step. Any later change in height or width hides
                // the old overlay before showing it at the new bounds.
                if (browserComponent.boundHeight != 0 && (urlInfo.bounds.height() != browserComponent.boundHeight || urlInfo.bounds.width() != browserComponent.boundWidth)) {
                    Logger.log("OverlayComponent", "Bound changed")
                    val safeSearchCheck = SafeSearchProvider.getSafeSearch(browserComponent.service)
                    safeSearchCheck?.safeSearchOverlayManager?.hide(false)
                    val safeSearchCheckTwo = SafeSearchProvider.getSafeSearch(browserComponent.service)
                    safeSearchCheckTwo?.safeSearchOverlayManager?.show(urlInfo.bounds, browserComponent)
                } else {
                    val safeSearchCheckThree = SafeSearchProvider.getSafeSearch(browserComponent.service)
                    safeSearchCheckThree?.safeSearchOverlayManager?.show(urlInfo.bounds, browserComponent)
                }

                // The bounds are stored only after showing, so the next call compares against what
                // is on screen now.
                browserComponent.boundHeight = urlInfo.bounds.height()
                browserComponent.boundWidth = urlInfo.bounds.width()
            }
        }
        // This is reached for the skipped title as well, so a repeat of that url is also ignored
        // next time.
        prevSearchString = urlInfo.url
    }

    override fun onServiceConnected() {
        // no-op
    }

    class SafeSearchTask(mAccessibilityListener: AccessibilityListener, mService: AccessibilityService, event: AccessibilityEvent, browserComponent: BrowserComponent?) : AccessibilityAsyncTask<Void, Void, UrlInfo?>() {
        private val listener: AccessibilityListener

        /**
         * The accessibility service, so we can obtain accessibility helper.
         */
        private val service: AccessibilityService
        private val event: AccessibilityEvent

        /**
         * The component name of this event (to be processed in background).
         */
        private var component: ComponentName?

        /**
         * The browser component that defines the browser config (to be processed in background).
         */
        private var browserComponent: BrowserComponent?

        override fun onBackgroundExecute(vararg params: Void): UrlInfo? {
            return if (browserComponent == null) {
                Logger.log(TAG, "Browser component is null for component: " + component.toString())
                // Resetting the previous string lets the next successful extraction show the
                // overlay even when its url equals the last one.
                listener.prevSearchString = null
                null
            } else {
                // component is taken as non-null here; it is null when onEnterApp was not called
                // before the task was created.
                listener.onBackground(this, browserComponent!!, component!!, service, event)
            }
        }

        /**
         * Called after the background task is cancelled.
         */
        override fun onCancelled(result: UrlInfo?) {
            super.onCancelled(result)
            // Only the event copy is recycled here; onPostExecuteTask does not run for a cancelled
            // task, so the overlay is left as it was.
            event.recycle()
        }

        /**
         * Called after onBackgroundExecute() with the extracted url.
         */
        override fun onPostExecute(result: UrlInfo?) {
            val urlInfo = result
            super.onPostExecute(urlInfo)
            event.recycle()
            listener.onPostExecuteTask(urlInfo, browserComponent)
        }

        companion object {
            private const val TAG = "SafeSearchTask"
        }

        init {
            listener = mAccessibilityListener
            service = mService
            // The event handed in may be recycled or reused once the callback returns, so the task
            // keeps its own copy; onPostExecute or onCancelled recycles it.
            this.event = mAccessibilityListener.obtainEvent(event)
            // The component is captured at construction so a later onExitApp clearing the
            // listener's field does not change what this task processes.
            component = mAccessibilityListener.component
            this.browserComponent = browserComponent
        }
    }

    companion object {
        private const val TAG = "SSAccessListener"
    }
}
