package com.pritario.feedback.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.reliancejio.mobilesecurity.R

/**
 * The prompt's request to rate the app in the store: rating opens the store's review (or its page),
 * "not now" closes the prompt. Written from its caller (FeedbackUIActivity).
 */
class AppStoreFeedbackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fbf_app_store_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.fbf_rate_us_rate).setOnClickListener {
            (activity as? FeedbackUIActivity)?.launchAppStore()
        }
        view.findViewById<View>(R.id.fbf_rate_us_not_now).setOnClickListener {
            activity?.finish()
        }
    }
}
