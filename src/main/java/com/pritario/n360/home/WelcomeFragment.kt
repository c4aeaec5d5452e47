/*
 * Shows the welcome screen. Its button records that the welcome screen was displayed and navigates
 * home. Back finishes the activity, and a screen_view analytics event is sent once the view is
 * created.
 */
package com.pritario.n360.home

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pritario.analytics.Analytics
import com.reliancejio.mobilesecurity.R
import app.shared.ui.LoadingHost
import com.pritario.appsdk.TimedActivity

class WelcomeFragment : Fragment() {
    /**
     * The callback is enabled from the start, and registering it with this fragment as owner ties
     * it to the fragment's lifecycle.
     */
    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        (activity as? TimedActivity)?.startTimer()
        (requireActivity() as? LoadingHost)?.setLoading(true)
        // findViewById returns null if the layout lacks the button, and the !! then throws.
        view.findViewById<Button>(R.id.btn_get_started)!!.setOnClickListener {
            // apply() writes asynchronously, so navigation does not wait for the flag to reach
            // disk.
            requireContext().getSharedPreferences("pref.APP_GENERAL", MODE_PRIVATE).edit().putBoolean("key.WELCOME_SCREEN_DISPLAYED", true).apply()
            findNavController().navigate(R.id.action_global_home, null, null)
        }
        // Empty values are left out of the event
        Analytics.instance.trackEvent(
            "screen_view",
            mapOf(
                "screen_name" to "app:welcome",
                "screen_class" to "WelcomeFragment",
                "hashtags" to "",
            ).filterValues { it.isNotEmpty() },
        )
    }
}
