/*
 * Shows a Material alert dialog warning that a URL was blocked. The dialog is built from the
 * fragment's arguments, and its buttons are wired to listener objects that receive this fragment.
 * Cancelling reports a cancel event at once. Dismissal reports whatever pendingAction holds at
 * that moment and, for the don't-visit and visit-anyway actions, also files a protection report.
 * Every analytics event needs reputationCategory, which is set only in onCreateDialog, and
 * stopping the fragment finishes its activity.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pritario.websecurityinterface.UrlReputationInfo
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import com.pritario.feedback.ProtectionReporter
import com.pritario.feature.internetsecurity.FeatureHelper
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

class WarningInAppBrowserFragment : DialogFragment() {
    /**
     * Application context captured in onCreateDialog; onDismiss uses it for the protection report
     * and skips the report while it is still null.
     */
    var appContext: Context? = null
    private lateinit var reputationCategory: UrlReputationInfo.ReputationCategory
    /**
     * Public and mutable; whatever value it holds when the dialog is dismissed becomes the
     * analytics event name in onDismiss.
     */
    var pendingAction: String? = null


    companion object {
        fun newInstance() = WarningInAppBrowserFragment()
    }

    /**
     * Sends a fixed hashtag list with every event and adds " #GRBL" only for the GRBL category.
     * reputationCategory must already be set here, so calling this before onCreateDialog throws.
     */
    fun sendAnalyticsEvent(action: String) {
        val hashTags = StringBuilder("#InternetSecurity #SafeWeb #OOA #WarningDialog #Dialog #InAppBrowser")
        if (reputationCategory == UrlReputationInfo.ReputationCategory.GRBL) {
            hashTags.append(" #GRBL")
        }
        Analytics.instance.trackEvent(action, mapOf("hashtags" to hashTags.toString()))
    }

    /**
     * Cancelling (for example by back press or an outside touch) is reported here; onDismiss still
     * runs afterwards and also reports pendingAction if it is set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendAnalyticsEvent("internet security:safeweb:warning dialog:cancel")
    }

    @ExperimentalTime
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        appContext = requireActivity().applicationContext

        val builder = MaterialAlertDialogBuilder(requireActivity())
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_warning, null)

        // The fragment must be created with an arguments bundle, or the !! throws. The
        // url_reputation entry must hold a ReputationCategory, or the cast below fails.
        val args = arguments!!
        args.getString("package_name")
        args.getString("activity_name")
        val blockedUrl = args.getString("blocked_url")
        this.reputationCategory = args.getSerializable("url_reputation") as UrlReputationInfo.ReputationCategory
        val detailsUrl = args.getString("details_url")
        reputationCategory.name

        val view = dialogView.findViewById<TextView>(R.id.blocked_url)
        val doNotVisitButton: Button = dialogView.findViewById<MaterialButton>(R.id.do_not_visit)
        val visitAnywayButton: Button = dialogView.findViewById<MaterialButton>(R.id.visit_anyway)
        val viewDetailsButton: Button = dialogView.findViewById<MaterialButton>(R.id.view_details)
        val blockedPageDetails = FeatureHelper.getBlockedPageDetails(appContext!!)
        val blockReason = dialogView.findViewById<TextView>(R.id.blocked_reason_visit_anyway)
        // The visit-anyway reason is always shown in this dialog, whatever the layout's default
        // visibility is.
        blockReason.visibility = View.VISIBLE
        view.text = blockedUrl
        // Each listener gets this fragment so it can act on the dialog; blockedUrl and detailsUrl
        // are passed as read from the arguments and may be null.
        viewDetailsButton.setOnClickListener(VisitDetailsClickListener(blockedPageDetails, this@WarningInAppBrowserFragment, detailsUrl))
        doNotVisitButton.setOnClickListener(DoNotVisitClickListener(this@WarningInAppBrowserFragment))
        visitAnywayButton.setOnClickListener(VisitAnywayClickListener(this@WarningInAppBrowserFragment, blockedUrl))

        builder.setView(dialogView)
        val dialog = builder.create()
        val window = dialog.window
        // A transparent window background leaves only the inflated layout visible around the
        // dialog content.
        window?.setBackgroundDrawableResource(R.color.naw_transparent)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (pendingAction != null) {
            sendAnalyticsEvent(pendingAction.orEmpty())
        }
        // Only these two choices produce a protection report, and only once appContext has been
        // captured.
        if (pendingAction == "internet security:safeweb:warning dialog:dont visit" ||
                pendingAction == "internet security:safeweb:warning dialog:visit anyway") {
            appContext?.let { context ->
                ProtectionReporter(context).report(hashtags = "#WebProtection #PhishingSiteBlocked #OOA")
            }
        }
    }

    /**
     * The width from the dimension resource is reapplied to the dialog window on every resume.
     */
    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.width = resources.getDimensionPixelSize(R.dimen.dialog_fragment_width)
        window?.attributes = layoutParams
    }

    /**
     * When the dialog stops, its hosting activity is finished too, so leaving the dialog also
     * closes that activity.
     */
    override fun onStop() {
        super.onStop()
        requireActivity().finish()
    }

    // Runs a reputation lookup for the blocked URL, if there is one
    @ExperimentalTime
    suspend fun prefetchBlockedUrl(blockedUrl: String?) {
        blockedUrl?.let {
            FeatureHelper.safeWeb.lookupUrl(it, 30.seconds)
        }
    }
}
