/*
 * Shows the SMS security intro as a full-screen dialog whose primary button asks for the feature's
 * required permissions. Creating the fragment sets hasShownSetupOrIntro on the feature, the flag
 * SmsIntroBroadcast checks before deep-linking to the SMS screen. The permission result is logged
 * when fully granted, forwarded to the feature, and followed by navigation to the main SMS
 * security view. The close button only navigates up.
 */
package com.pritario.feature.smssecurity

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.pritario.appsdk.EntryPointDialogFragment
import com.pritario.feature.smssecurity.analytics.SmsSecurityAnalytics
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R

/**
 * This is SMS Security app's intro fragment.
 */
internal class SmsIntroFragment : EntryPointDialogFragment() {

    /**
     * Null when getFeature finds no feature; every use is a safe call, so the feature calls are
     * then skipped.
     */
    private var smsSecurityFeature: SmsSecurityFeature? = null

    /**
     * Quick add onCreate to mark if we've ever shown the setup or intro dialog to the user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the flag in onCreate records it as soon as the fragment is created, before the
        // user presses anything.
        SmsSecurityFeature.getFeature(requireContext()).also {
            smsSecurityFeature = it
            it?.hasShownSetupOrIntro = true
        }

        SmsSecurityAnalytics.newEvent()
            .trackScreen("sms security:intro")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sms_fragment_setup, container, false)
    }

    /**
     * @see Fragment.onRequestPermissionsResult
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty grantResults, as when the request is cancelled, is not tracked as granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            SmsSecurityAnalytics.newEvent().send("sms security:intro:permission granted")
        }
        // Forwarded whatever the grant outcome; navigation to the main view follows even when
        // permissions were denied.
        smsSecurityFeature?.onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)
        findNavController()
            .navigate(Uri.parse("scheme://sms_security/main/view"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // setup the widget with custom values
        val setupContainer: PageSpec2 = this.requireView().findViewById(R.id.setupWidget)
        setupContainer.setActionBarVisibility(true)
        val actionBarTitle = this.resources.getString(R.string.intro_action_bar_title)
        setupContainer.setActionBarTitleText(actionBarTitle)
        // Throws if the drawable cannot be loaded.
        val heroIcon = ContextCompat.getDrawable(context, R.drawable.ic_hero_sms_security)!!
        heroIcon.let { drawable ->
            setupContainer.setIcon(drawable)
        }
        val mainTitle = this.resources.getString(R.string.intro_title)
        setupContainer.setTitle(mainTitle)
        val mainSubTitle = this.resources.getString(R.string.intro_subtitle)
        setupContainer.setSubTitle(mainSubTitle)
        val setupButtonText = this.resources.getString(R.string.intro_setup_button_text)
        setupContainer.setPrimaryButtonText(setupButtonText)

        setupContainer.setModalCloseButtonOnClickListener {
            // just close the fragment
            findNavController().navigateUp()
        }

        // The permission request started here comes back through onRequestPermissionsResult above.
        setupContainer.setPrimaryButtonOnClickListener {
            SmsSecurityAnalytics.newEvent().send("sms security:intro:setup")
            smsSecurityFeature?.requestRequiredPermissions(this@SmsIntroFragment)
        }
    }

    /**
     * @see androidx.fragment.app.Fragment.onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gives the intro a full-screen dialog style.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    companion object
}
