/*
 * Shows a risky-SMS warning screen built from one SmsMessage that arrives as JSON in the fragment
 * arguments, in either a single-message or a multi-message layout. onViewCreated parses the
 * message, sets the theme icon and binds the content. onResume then compares the message in the
 * host activity's current intent with it, may switch to multi-message mode for good, and rebinds.
 * The checkbox listeners flip a shared allow flag. Each button listener first copies that flag
 * into SmsSecurityFeature, then logs analytics, records any opt-out and finishes the activity.
 */
package com.pritario.feature.smssecurity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pritario.analytics.Analytics
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.feature.smssecurity.smsmanager.formattedAddress
import com.pritario.feature.smssecurity.smsmanager.handleMessage
import com.pritario.feature.smssecurity.utils.resolveThemeResourceId
import android.widget.CompoundButton
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class RiskyMessageFoundDialog : Fragment() {

    private lateinit var smsMessage: SmsMessage
    /**
     * Starts true and is flipped by the checkbox listeners; it reaches SmsSecurityFeature only
     * when one of the buttons is pressed.
     */
    private var allowRiskyMessageDialog: Boolean = true

    /**
     * True while only the first message's sender is involved; onResume can set it false, but
     * nothing sets it back to true.
     */
    private var singleMessageMode: Boolean = true

    var smsSecurityFeature: SmsSecurityFeature? = null

    /**
     * These two flags make sure the shown event for each mode is logged at most once per fragment
     * instance, even though onResume runs each time the screen returns.
     */
    private var singleMessageLogged: Boolean = false

    private var multiMessageLogged: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a decodable message there is nothing to show, so the host activity is closed and
        // setup stops before smsMessage is assigned.
        val smsMessage = parseSmsMessage(arguments)
        if (smsMessage == null) {
            // no message found, close the dialog
            activity?.finish()
            return
        }

        val context = requireContext()
        // the app icon comes from the current theme
        val iconResId = context.resolveThemeResourceId(R.attr.companyNotificationSmallLogo)
        // resolveThemeResourceId yields 0 when the current theme lacks the attribute; in that case
        // the error is logged and setAppIcon is skipped.
        val icon: Drawable? = if (iconResId == 0) {
            Logger.error(TAG, "attribute companyNotificationSmallLogo is not defined for current theme")
            null
        } else {
            ContextCompat.getDrawable(requireContext(), iconResId)
        }
        // The root view inflated in onCreateView must be a PopUpViewSpec2, or this cast throws.
        if (icon != null) {
            (view as PopUpViewSpec2).setAppIcon(icon)
        }
        this.smsSecurityFeature = SmsSecurityFeature.getFeature(context)
        // Assigned before bindDialogContent, which reads the sender address for the subtitle.
        this.smsMessage = smsMessage
        bindDialogContent()
    }

    /**
     * Bound only in single-message mode, so its event is always logged against the single-message
     * dialog. The flag is stored in the feature before recordOptOut, which reads it back.
     */
    private val viewMessageListener = View.OnClickListener {
        smsSecurityFeature?.let {
            it.isShowRiskyMessageDialogAllowed = allowRiskyMessageDialog
        }
        logEvent(EVENT_VIEW_CLICK, SINGLE_MESSAGE_DIALOG)
        recordOptOut()

        activity?.let {
            // Opens the message through handleMessage and schedules a deletion telemetry job
            // tagged with this dialog's name, then finishes; none of this runs if the fragment has
            // no activity.
            smsMessage.handleMessage(it)
            SmsMessageDeletionTelemetryJobService
                    .scheduleJob(requireContext(), smsMessage, "single message dialog")
            it.finish()
        }
    }

    /**
     * Bound only in multi-message mode; it sends an explicit broadcast to LearnMoreBroadcast
     * instead of opening a single message.
     */
    private val learnMoreListener = View.OnClickListener {
        smsSecurityFeature?.let {
            it.isShowRiskyMessageDialogAllowed = allowRiskyMessageDialog
        }
        logEvent(EVENT_LEARN_MORE_CLICK, MULTI_MESSAGE_DIALOG)
        recordOptOut()

        // send the "learn more" broadcast
        activity?.let {
            val learnMoreBroadcastIntent = Intent(
                context,
                LearnMoreBroadcast::class.java
            )
            it.sendBroadcast(learnMoreBroadcastIntent)
            it.finish()
        }
    }

    /**
     * Shared by both modes, so the dialog type for the dismiss event is taken from the current
     * singleMessageMode.
     */
    private val dismissListener = View.OnClickListener {
        smsSecurityFeature?.let {
            it.isShowRiskyMessageDialogAllowed = allowRiskyMessageDialog
        }
        if (singleMessageMode) {
            logEvent(EVENT_DISCARD_CLICK, SINGLE_MESSAGE_DIALOG)
        } else {
            logEvent(EVENT_DISCARD_CLICK, MULTI_MESSAGE_DIALOG)
        }
        recordOptOut()

        // close dialog and do nothing
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()

        // Stay in single message mode only while the activity's message, if any, has the same address.
        val message = parseSmsMessage(activity?.intent?.extras)
        // Example: the dialog opens for sender A; if the activity's intent later holds a message
        // from B, the mode becomes multi and stays multi even when a later message comes from A
        // again. An intent without a message keeps the current mode. This relies on smsMessage
        // having been set in onViewCreated.
        singleMessageMode =
                if (singleMessageMode == true) {
                    message == null || message.address == smsMessage.address
                } else {
                    false
                }
        if (singleMessageMode && !singleMessageLogged) {
            logEvent(EVENT_SHOWN, SINGLE_MESSAGE_DIALOG)
            singleMessageLogged = true
        }
        if (!singleMessageMode && !multiMessageLogged) {
            logEvent(EVENT_SHOWN, MULTI_MESSAGE_DIALOG)
            multiMessageLogged = true
        }
        // Rebinds every element, so a switch to multi mode replaces the single-message title,
        // subtitle, checkbox listener and button actions.
        bindDialogContent()
    }

    private fun parseSmsMessage(args: Bundle?): SmsMessage? {
        // The fragment arguments and the activity intent extras both carry the message as a JSON
        // string under this same key.
        val smsMessageAsJson: String? =
                args?.getString("com.pritario.feature.smssecurity.INTENT_EXTRA_SMS_MESSAGE")
        if (smsMessageAsJson == null) {
            Logger.debug(TAG, "sms message is null")
            return null
        }
        // A missing key or JSON that fails to decode both yield null instead of an exception.
        return try {
            Json.decodeFromString<SmsMessage>(smsMessageAsJson)
        } catch (ex: SerializationException) {
            Logger.debug(TAG, "sms message is in unexpected format")
            return null
        }
    }

    private fun logEvent(
        eventType: String,
        dialogType: String
    ) {
        // Example: EVENT_SHOWN in single mode gives "sms security:single message dialog:shown".
        // Every event carries the same hashtags attribute.
        val event = "$SECTION_NAME:$dialogType:$eventType"
        Analytics.instance.trackEvent(event, mapOf("hashtags" to "#OOA"))
    }

    /**
     * Looks up the PopUpViewSpec2 again for each setter. Both branches set the title, subtitle and
     * its visibility, description, checkbox listener and both buttons, so either branch fully
     * overwrites what the other set.
     */
    private fun bindDialogContent() {
        // add listeners and content to view elements
        if (singleMessageMode) {
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setTitle(R.string.risky_message_found_dialog_title_single)
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setSubtitle(context?.getString(
                        R.string.risky_message_found_dialog_subtitle,
                        smsMessage.formattedAddress()
                    ) ?: "")
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .findViewById<TextView>(R.id.dialog_subtitle)?.visibility = View.VISIBLE
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setDescription(R.string.risky_message_found_dialog_description_single)
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setCheckBoxOnChangeListener(
                            SingleMessageCheckBoxListener(this)
                    )
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .setButtonTitle(
                    ButtonType.V_BUTTON1,
                    R.string.risky_message_found_dialog_view_message
                )
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .setButtonOnClickListener(ButtonType.V_BUTTON1, viewMessageListener)
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .setButtonTitle(ButtonType.V_BUTTON2, R.string.risky_message_found_dialog_dismiss)
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setButtonOnClickListener(ButtonType.V_BUTTON2, dismissListener)
        } else {
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setTitle(R.string.risky_message_found_dialog_title_multiple)
            // Multi mode names no sender, so the subtitle is emptied and its TextView hidden.
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog).setSubtitle("")
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .findViewById<TextView>(R.id.dialog_subtitle)?.visibility = View.GONE
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setDescription(R.string.risky_message_found_dialog_description_multiple)
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setCheckBoxOnChangeListener(
                            MultiMessageCheckBoxListener(this)
                    )
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .setButtonTitle(
                    ButtonType.V_BUTTON1,
                    R.string.risky_message_found_dialog_learn_more
                )
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .setButtonOnClickListener(ButtonType.V_BUTTON1, learnMoreListener)
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                .setButtonTitle(ButtonType.V_BUTTON2, R.string.risky_message_found_dialog_dismiss)
            this.requireView().findViewById<PopUpViewSpec2>(R.id.riskyMessageFoundDialog)
                    .setButtonOnClickListener(ButtonType.V_BUTTON2, dismissListener)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_risky_message_found_dialog, container, false)

    /**
     * Reads the value the calling listener has just stored. It is false when the checkbox was
     * changed an odd number of times, and that is logged as an opt-out for the current mode. A
     * null feature logs nothing.
     */
    private fun recordOptOut() {
        if (smsSecurityFeature?.isShowRiskyMessageDialogAllowed == false) {
            if (singleMessageMode) {
                logEvent(EVENT_OPT_OUT, SINGLE_MESSAGE_DIALOG)
            } else {
                logEvent(EVENT_OPT_OUT, MULTI_MESSAGE_DIALOG)
            }
        }
    }

    /**
     * Each change flips the shared flag without reading isChecked, so the flag follows the count
     * of changes: starting from true, one change gives false and two give true.
     */
    private class SingleMessageCheckBoxListener(
        private val fragment: RiskyMessageFoundDialog
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            fragment.allowRiskyMessageDialog = !(fragment.allowRiskyMessageDialog)
        }
    }

    /**
     * Behaves the same as SingleMessageCheckBoxListener; bindDialogContent installs this one in
     * multi-message mode.
     */
    private class MultiMessageCheckBoxListener(
        private val fragment: RiskyMessageFoundDialog
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            fragment.allowRiskyMessageDialog = !(fragment.allowRiskyMessageDialog)
        }
    }

    companion object {
        const val TAG = "RiskyMessageFoundDialog"

        private const val SECTION_NAME = "sms security"

        /**
         * Middle segment of the event names built by logEvent.
         */
        private const val SINGLE_MESSAGE_DIALOG = "single message dialog"
        private const val MULTI_MESSAGE_DIALOG = "multi message dialog"

        private const val EVENT_SHOWN = "shown"
        private const val EVENT_DISCARD_CLICK = "dismiss"
        private const val EVENT_VIEW_CLICK = "view"
        private const val EVENT_LEARN_MORE_CLICK = "learn more"
        private const val EVENT_OPT_OUT = "opt out"
    }
}
