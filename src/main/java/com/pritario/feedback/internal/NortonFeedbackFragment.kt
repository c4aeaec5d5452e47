package com.pritario.feedback.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import base.extensions.fragment.state.FragmentStateHelper
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics

/**
 * This fragment shows a message and two buttons. The message is to tell user
 * there will be a feedback page in web browser. Two buttons are used to let
 * user either accept to leave feedback or not.
 */
class NortonFeedbackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fbf_having_issue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These tags are appended to both button events, so both events carry the same entry
        // point.
        val entryPointHashTags = FragmentStateHelper.getEntryPointHashTags(this)

        view.findViewById<Button>(R.id.fbf_having_issue_leave_feedback).setOnClickListener {

            Analytics()
            val analyticsBuilder = Analytics.AnalyticsBuilder()
            analyticsBuilder.addHashTags("#Feedback #HavingIssue $entryPointHashTags")
            analyticsBuilder.logEvent("feedback:having issue:leaveFeedback")

            // The safe cast lets another host activity use this fragment. The survey is then
            // skipped, but the activity still finishes.
            val feedbackUIActivity = this.activity as? FeedbackUIActivity
            feedbackUIActivity?.launchSurvey()
            this.activity?.finish()
        }
        view.findViewById<Button>(R.id.fbf_having_issue_no_thanks).setOnClickListener {

            Analytics()
            val analyticsBuilder = Analytics.AnalyticsBuilder()
            analyticsBuilder.addHashTags("#Feedback #HavingIssue $entryPointHashTags")
            analyticsBuilder.logEvent("feedback:having issue:no")

            // finish() only schedules closing, so the countdown update below still runs while the
            // context is available.
            this.activity?.finish()

            // Mark declining the survey as one count.
            val feedbackPrefs = FeedbackPreferences(requireContext())
            // Each decline lowers the count that decides whether automatic prompts still show the
            // satisfaction screen.
            feedbackPrefs.decreaseCountDown()
        }

        /**
         * Below codes is to populate the app name on UI
         */
        val labelRes = requireContext().applicationInfo.labelRes
        // labelRes is 0 when the label is not a resource; the app name in the message is then left
        // empty.
        val appName = if (labelRes == 0) {
            ""
        } else {
            resources.getString(labelRes)
        }
        view.findViewById<TextView>(R.id.fbf_having_issue_desc).text =
            getString(R.string.fbf_having_issue_desc, appName)
    }
}
