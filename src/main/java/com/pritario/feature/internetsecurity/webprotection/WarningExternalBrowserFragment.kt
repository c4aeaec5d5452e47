/*
 * Shows the warning for a blocked URL opened in another browser, with the URL text and buttons to
 * leave, visit anyway or view details. onCreateDialog reads the launch arguments, keeps the
 * reputation category and application context in fields, and hands them with the browser's
 * component name to the button listeners. Analytics events go out from onCancel and from
 * onDismiss, which reports lastAction when it is set; three of its values also file a protection
 * report. Stopping the dialog finishes the host activity.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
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
import kotlin.time.ExperimentalTime

class WarningExternalBrowserFragment : DialogFragment()
{

    /**
     * Read in onDismiss; while it stays null, a cancel is the only analytics event the dialog can
     * send.
     */
    var lastAction: String? = null
    /**
     * Set in onCreateDialog; onDismiss uses it only if it was set.
     */
    var appContext: Context? = null
    var reputationCategory: UrlReputationInfo.ReputationCategory? = null
    fun reportAction(action: String, reputationCategory: UrlReputationInfo.ReputationCategory?) {
        // The base tags are always sent; a GRBL category appends " #GRBL" to them, and any other
        // or null category leaves the string unchanged.
        val hashtags = StringBuilder("#InternetSecurity #SafeWeb #OOA #WarningDialog #Dialog #ExternalBrowser")
        if (reputationCategory == UrlReputationInfo.ReputationCategory.GRBL) {
            hashtags.append(" #GRBL")
        }
        Analytics.instance.trackEvent(action, mapOf("hashtags" to hashtags.toString()))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // reputationCategory here is the field, which onCreateDialog assigns from the arguments.
        reportAction("internet security:safeweb:warning dialog:cancel",reputationCategory)
    }

    @ExperimentalTime
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        appContext = requireActivity().applicationContext
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_warning, null)

        // Arguments come from the host's intent extras; package_name and activity_name must be
        // non-null and url_reputation must hold a ReputationCategory, or these lines throw.
        val packageName = arguments!!.getString("package_name")
        val activityName = arguments!!.getString("activity_name")
        val blockedUrl = arguments!!.getString("blocked_url")
        val reputationCategory = arguments!!.getSerializable("url_reputation") as UrlReputationInfo.ReputationCategory
        // Stored so that onCancel and onDismiss, which run after this method, report the same
        // category.
        this.reputationCategory = reputationCategory
        val detailsUrl = arguments!!.getString("details_url")
        val browserComponentName = ComponentName(packageName!!, activityName!!)

        "Package Name =  $packageName"
        "Activity Name = $activityName"
        "Blocked URL = $blockedUrl"
        "URL Reputation = $reputationCategory"
        "Details URL = $detailsUrl"

        val blockedUrlTextView: TextView = dialogView.findViewById(R.id.blocked_url)
        val dontVisitButton: Button = dialogView.findViewById<MaterialButton>(R.id.do_not_visit)
        val visitAnywayButton: Button = dialogView.findViewById<MaterialButton>(R.id.visit_anyway)
        val viewDetailsButton: Button = dialogView.findViewById<MaterialButton>(R.id.view_details)
        val warningSettings: WarningSettings = FeatureHelper.getWarningSettings(appContext!!)
        blockedUrlTextView.text= blockedUrl

        viewDetailsButton.setOnClickListener(VisitDetailsListener(warningSettings, this, browserComponentName, detailsUrl, reputationCategory))
        dontVisitButton.setOnClickListener(DoNotVisitListener(this, reputationCategory))
        visitAnywayButton.setOnClickListener(VisitAnywayListener(blockedUrl, this,  warningSettings, browserComponentName,  reputationCategory))

        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.color.naw_transparent)

        return alertDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A cancel by back press or outside touch runs onCancel before onDismiss, so the cancel
        // event goes first and lastAction, if set, is reported as well.
        lastAction?.also {
            reportAction(it, reputationCategory)
        }


        // Only these three exact strings lead to a protection report; the cancel action and any
        // other value do not.
        when (lastAction) {
            "internet security:safeweb:warning dialog:dont visit",
            "internet security:safeweb:warning dialog:visit anyway",
            "internet security:safeweb:warning dialog:view details" -> {
                appContext?.let {
                    ProtectionReporter(it).report(hashtags = "#WebProtection #PhishingSiteBlocked #OOA")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val params = window?.attributes

        // The width is reapplied on each resume from a dimension resource; the height keeps
        // whatever the window already had.
        params?.width = resources.getDimensionPixelSize(R.dimen.dialog_fragment_width)

        window?.attributes = params
    }

    override fun onStop() {
        super.onStop()
        // Finishing the activity ties its life to the dialog: leaving the screen also ends the
        // host, and when that host is WarningActivity its onDestroy then broadcasts the dismissal.
        requireActivity().finish()
    }

    companion object {
        fun newInstance() = WarningExternalBrowserFragment()
    }
}
