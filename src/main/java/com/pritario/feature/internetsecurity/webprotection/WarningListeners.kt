package com.pritario.feature.internetsecurity.webprotection

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritario.websecurityinterface.UrlReputationInfo

private const val ACTION_VIEW_DETAILS = "internet security:safeweb:warning dialog:view details"
private const val ACTION_DONT_VISIT = "internet security:safeweb:warning dialog:dont visit"
private const val ACTION_VISIT_ANYWAY = "internet security:safeweb:warning dialog:visit anyway"
private const val ACTION_URL_BLOCKED = "webprotection.intent.action.URL_BLOCKED_SUCCESS"

/**
 * External browser warning, "view details": the site's report opens in that browser.
 */
class VisitDetailsListener(
    private val settings: WarningSettings,
    private val fragment: WarningExternalBrowserFragment,
    private val browser: ComponentName,
    private val detailsUrl: String?,
    private val category: UrlReputationInfo.ReputationCategory?
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lastAction = ACTION_VIEW_DETAILS
        fragment.reputationCategory = category
        fragment.dismiss()
        settings.openInBrowser(browser, detailsUrl)
    }
}

/**
 * External browser warning, "do not visit": the warning closes and the site stays blocked.
 */
class DoNotVisitListener(
    private val fragment: WarningExternalBrowserFragment,
    private val category: UrlReputationInfo.ReputationCategory?
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lastAction = ACTION_DONT_VISIT
        fragment.reputationCategory = category
        LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent(ACTION_URL_BLOCKED))
        fragment.dismiss()
    }
}

/**
 * External browser warning, "visit anyway": the site is allowed and opened again in that browser.
 */
class VisitAnywayListener(
    private val url: String?,
    private val fragment: WarningExternalBrowserFragment,
    private val settings: WarningSettings,
    private val browser: ComponentName,
    private val category: UrlReputationInfo.ReputationCategory?
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lastAction = ACTION_VISIT_ANYWAY
        fragment.reputationCategory = category
        settings.allowUrl(url)
        fragment.dismiss()
        settings.openInBrowser(browser, url)
    }
}

/**
 * In-app browser warning, "view details": the site's report opens in the default browser.
 */
class VisitDetailsClickListener(
    private val settings: WarningSettings,
    private val fragment: WarningInAppBrowserFragment,
    private val detailsUrl: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.pendingAction = ACTION_VIEW_DETAILS
        fragment.dismiss()
        settings.openInBrowser(null, detailsUrl)
    }
}

/**
 * In-app browser warning, "do not visit": the warning closes and the site stays blocked.
 */
class DoNotVisitClickListener(private val fragment: WarningInAppBrowserFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.pendingAction = ACTION_DONT_VISIT
        LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent(ACTION_URL_BLOCKED))
        fragment.dismiss()
    }
}

/**
 * In-app browser warning, "visit anyway": the site is allowed; the in-app browser goes on.
 */
class VisitAnywayClickListener(
    private val fragment: WarningInAppBrowserFragment,
    private val url: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.pendingAction = ACTION_VISIT_ANYWAY
        WarningSettings(view.context).allowUrl(url)
        fragment.dismiss()
    }
}
