/*
 * Presents the SMS security setup page and drives the permission request that completes setup.
 * onCreate fetches the feature, onCreateView logs a screen event, and onViewCreated fills the page
 * texts and wires its buttons. The primary button asks the feature to request permissions on
 * behalf of this fragment, so the answer arrives in onRequestPermissionsResult, which logs
 * success, forwards the result to the feature and returns to the main SMS security screen. While
 * the fragment is resumed, a TimedActivity host has its timer running until onStop.
 */
package com.pritario.feature.smssecurity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.TimedActivity
import com.pritario.feature.smssecurity.analytics.SmsSecurityAnalytics

class SmsSetupFragment : Fragment() {
    /**
     * Null until onCreate; later uses go through safe calls, so they are skipped if getFeature
     * returned null.
     */
    private var smsSecurityFeature: SmsSecurityFeature? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smsSecurityFeature = SmsSecurityFeature.getFeature(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SmsSecurityAnalytics.newEvent().trackScreen("sms security:setup")
        return inflater.inflate(R.layout.sms_fragment_setup, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An interrupted request delivers no results and is not tracked
        // as granted.
        if (grantResults.isNotEmpty() && grantResults.map { it == PackageManager.PERMISSION_GRANTED }.all { it })
            SmsSecurityAnalytics.newEvent().send("sms security:setup:permission granted")
        // Forwarded whether or not the permissions were granted, so the feature also sees denied
        // and interrupted results.
        smsSecurityFeature?.onRequestPermissionsResult(
            activity as Activity,
            requestCode,
            permissions,
            grantResults
        )
        // go back to the landing page after setup is complete
        findNavController().popBackStack(R.id.sms_security_main_fragment, false)
    }

    /**
     * Starts the host's timer only when the activity is a TimedActivity; other hosts are left
     * alone.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as? TimedActivity)?.startTimer()
    }

    /**
     * Stops the timer before the superclass call, pairing with the start in onResume.
     */
    override fun onStop() {
        (requireActivity() as? TimedActivity)?.stopTimer()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val setupWidget = requireView().findViewById<PageSpec2>(R.id.setupWidget)
        setupWidget.setActionBarVisibility(true)

        val actionBarText = resources.getString(R.string.feature_sms_security)
        setupWidget.setActionBarTitleText(actionBarText)

        // use the hero art for Sms Security
        setupWidget.setIcon(
            ContextCompat.getDrawable(view.context, R.drawable.ic_hero_sms_security)!!
        )


        val featureSetupTitle = resources.getString(R.string.feature_setup_title)
        setupWidget.setTitle(featureSetupTitle)
            val featureSetupSubTitle = resources.getString(R.string.feature_setup_subtitle)
            setupWidget.setSubTitle(featureSetupSubTitle)
            val primaryButtonText = resources.getString(R.string.feature_setup_button_text)
            setupWidget.setPrimaryButtonText(primaryButtonText)
            // Closing the modal returns to the main screen without requesting permissions;
            // popBackStack with inclusive false keeps that destination on the stack.
            setupWidget.setModalCloseButtonOnClickListener {
                // go back to the landing page
                findNavController().popBackStack(R.id.sms_security_main_fragment, false)
            }

            // Each tap logs an event and starts a new permission request through the feature, with
            // this fragment receiving the result.
            setupWidget.setPrimaryButtonOnClickListener {
                SmsSecurityAnalytics.newEvent().send("sms security:setup:setup")
                smsSecurityFeature?.requestRequiredPermissions(this)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
