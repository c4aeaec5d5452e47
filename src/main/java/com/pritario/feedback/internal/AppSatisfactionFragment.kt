package com.pritario.feedback.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.reliancejio.mobilesecurity.R

/**
 * The prompt's first question, whether the user enjoys the app: yes leads to the store rating,
 * "not really" to the offer of a feedback survey (NortonFeedbackFragment). Written from its caller
 * (FeedbackUIActivity), as program A's feedback wizard asks it.
 */
class AppSatisfactionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fbf_app_satisfaction, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val labelRes = requireContext().applicationInfo.labelRes
        val appName = if (labelRes == 0) "" else getString(labelRes)
        view.findViewById<TextView>(R.id.fbf_enjoy_us_desc).text = getString(R.string.fbf_enjoy_us_desc, appName)
        view.findViewById<View>(R.id.fbf_enjoy_us_yes).setOnClickListener {
            (activity as? FeedbackUIActivity)?.showAppStoreFeedback()
        }
        view.findViewById<View>(R.id.fbf_enjoy_us_not_really).setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.content_holder, NortonFeedbackFragment())
                .commit()
        }
    }
}
