/*
 * Shows the failure page after a paywall upgrade or activation attempt fails, and offers retry,
 * support or close actions. onViewCreated sets the title from the "failedActionRequest" argument,
 * watches onboarding state to choose between launching the upgrade flow again and revealing the
 * page, and may auto-start an upgrade. onResume reads the stored cloud-connect result and picks
 * subtitle, buttons and analytics by its result code. Upgrade results return through
 * onActivityResult under request code 10008, the same code passed to startUpgrade, and every
 * result ends in showScreen. The support link comes lazily from managed settings, with a property
 * as fallback.
 */
package com.pritario.licenseprovider.paywall.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import com.pritario.appsdk.App
import com.pritario.widgets.PageSpec2
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.OnboardingState
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.lanretro.propertymanager.PropertyManager

import com.reliancejio.mobilesecurity.R

import app.common.licensing.helpers.PaywallFragmentStateHelper
import com.pritario.analytics.Analytics
import lib.shared.settings.mapping.SupportUrlMapper
import lib.shared.ui.common.observers.EmptyObserver
import com.lanretro.symlog.Logger

/**
 * A [PaywallFragment] to support failure state
 */
class PaywallFailureFragment : PaywallFragment() {

    companion object {
        const val NONE = 0
    }

    /**
     * Built once, on first read, so that first read must happen while the fragment is attached,
     * since requireContext throws otherwise. Managed settings are mapped through SupportUrlMapper
     * and fed into the mediator by a SupportUrlObserver that is handed the mediator itself.
     */
    val supportURL: LiveData<String> by lazy {
        val supportUrlData = MediatorLiveData<String>()
        val app = requireContext().applicationContext as App
        val licensingFeature = PaywallFragmentStateHelper.getLicensingFeature(app)
        val source = Transformations.map(licensingFeature.managedSettings, SupportUrlMapper(licensingFeature))
        supportUrlData.addSource(source, SupportUrlObserver(supportUrlData))
        supportUrlData
    }

    /**
     * A missing "failedActionRequest" argument defaults to "action_upgrade", and any other value
     * is reported as "activate". For example, with no argument and clickEvent "click try again",
     * the event name is "failure paywall:upgrade required:click try again".
     */
    fun trackFailure(clickEvent: String) {
        val failedActionRequest =
            requireArguments().getString(
                "failedActionRequest",
                "action_upgrade"
            )
        val action = when (failedActionRequest) {
            "action_upgrade" -> "upgrade"
            else -> "activate"
        }

        Analytics()
        val builder = Analytics.AnalyticsBuilder()

        val actionResult = nortonLicensing.getCloudConnectResult()
        val resultCode = actionResult.resultCode
        // The result code is always recorded, as text. The detail code is added only when it is
        // non-empty.
        builder.attributes["cc_browser_exit_reason"] = resultCode.toString()

        if (actionResult.detailCode.isNotEmpty()) {
            val detailCode = actionResult.detailCode
            builder.attributes["result_detail_code"] = detailCode
        }

        builder.attributes[
            "hashtags"] =
            "#PaywallFailure"
        builder.logEvent("failure paywall:$action required:$clickEvent")
    }

    /**
     * Turns the secondary button into a contact-support link. It is used where a detail code is
     * shown to the user in the subtitle.
     */
    fun showSupportError(upgradeFailureView: PageSpec2, subTitle: String) {
        upgradeFailureView.setSubTitle(subTitle)
        upgradeFailureView.setPrimaryButtonMarginTop(R.dimen.license_upgrade_error_code_margin_top)
        upgradeFailureView.setSecondaryButtonText(
            getString(R.string.license_paywall_failure_contact_support)
        )
        // A MediatorLiveData only subscribes to its sources while it has an active observer, so
        // this no-op observer keeps supportURL.value up to date for the click handler below, for
        // as long as the view lives.
        supportURL.observe(viewLifecycleOwner, EmptyObserver())
        upgradeFailureView.setSecondaryButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The URL is read at click time. An empty or null value falls back to the
                // "licensing.default_support_url" property, and if that is also empty the click
                // does nothing.
                var url: String? = supportURL.value
                if (url.isNullOrEmpty()) {
                    url =
                        PropertyManager.getProperty("licensing.default_support_url")
                }
                if (!url.isNullOrEmpty()) {
                    PaywallFragmentStateHelper.openUrl(this@PaywallFailureFragment, null, url)
                }
            }
        })
    }

    /**
     * Unlike showSupportError, this leaves the secondary button as the layout defines it and uses
     * the margin meant for pages with no error code.
     */
    fun showNetworkError(
        upgradeFailureView: PageSpec2,
        @StringRes detailedNetworkErrorMessage: Int
    ) {
        upgradeFailureView.setSubTitle(detailedNetworkErrorMessage)
        upgradeFailureView.setPrimaryButtonMarginTop(R.dimen.license_upgrade_no_error_code_margin_top)
    }

    /**
     * Both lookups go through view?, so when the fragment has no view yet, nothing changes.
     * Otherwise the progress bar is hidden and the failure page is revealed.
     */
    fun showScreen() {
        val upgradeFailureView: PageSpec2? = view?.findViewById(R.id.license_upgrade_screen)
        val progress: ProgressBar? = view?.findViewById(R.id.expired_license_progress_view)

        progress?.visibility = View.GONE
        upgradeFailureView?.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only a successful result for request 10008 gets handling here. A source of
        // "notification" centres the toast and finishes the activity. Any other source passes the
        // result to super. With null arguments, neither branch runs, but the toast still shows.
        when {
            resultCode == Activity.RESULT_OK && requestCode == 10008 ->
            {
                val text = getString(
                    R.string.license_paywall_failure_upgrade_successfull,
                    getString(com.lanretro.ncpv2.R.string.app_name)
                )
                val toast = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG)
                arguments?.let {
                    if (it.getString("source", "") ==
                        "notification"
                    ) {
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        requireActivity().finish()
                    } else {
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
                toast.show()
            }
        }

        // Runs for every result, including request 10001 from resumed onboarding, so the page
        // always becomes visible after a returned activity.
        showScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.license_fragment_upgrade_failure, container, false)
    }

    /**
     * Runs on every resume, so the subtitle and buttons are rebuilt from the current cloud-connect
     * result each time. Result codes other than 6, 9 and 7 leave the layout's defaults, send no
     * analytics and get no failure log.
     */
    override fun onResume() {
        super.onResume()

        val upgradeFailureView: PageSpec2 = requireView().findViewById(R.id.license_upgrade_screen)
        val failedActionRequest = requireArguments().getString(
            "failedActionRequest",
            "action_upgrade"
        )
        val actionResult = nortonLicensing.getCloudConnectResult()
        val failureCode = actionResult.resultCode

        Logger.log("Paywall", "error code ${actionResult.resultCode}.")

        Logger.log("Paywall", "detail error code ${actionResult.detailCode}.")

        when (failureCode) {
            6 -> {
                Logger.log("Paywall", "server error with code $failureCode.")
                val detailedServerErrorCode = actionResult.detailCode

                // For code 6, an empty detail code gets the generic server-error text. Otherwise
                // the detail code is inserted into the support message, e.g. a detail "X1" appears
                // in the upgrade server-error string.
                if (detailedServerErrorCode.isEmpty()) {
                    showNetworkError(
                        upgradeFailureView,
                        R.string.license_paywall_failure_server_error
                    )
                } else {
                    Logger.log("Paywall", "detail error code $detailedServerErrorCode.")
                    showSupportError(
                        upgradeFailureView,
                        getString(
                            R.string.license_paywall_failure_upgrade_server_error,
                            detailedServerErrorCode
                        )
                    )
                }
                trackFailure("server error")
            }
            9 -> {
                Logger.log("Paywall", "network failure error with code $failureCode.")
                showNetworkError(
                    upgradeFailureView,
                    R.string.license_paywall_failure_network_error
                )
                trackFailure("network error")
            }
            7 -> {
                val detailCode = actionResult.detailCode
                // For code 7, this one detail code is shown as a network error and can be retried.
                // Any other detail offers support, and the primary button becomes a close-app
                // action.
                if (detailCode == "APPLY_PRODUCT_INSTANCE_FAILED") {
                    showNetworkError(
                        upgradeFailureView,
                        R.string.license_paywall_failure_network_error
                    )
                } else {
                    showSupportError(
                        upgradeFailureView,
                        getString(
                            R.string.license_paywall_failure_activation_server_error,
                            detailCode
                        )
                    )
                    upgradeFailureView.setPrimaryButtonText(R.string.license_paywall_failure_activation_close_app)
                }
                trackFailure("process job error")
            }
        }

        // The listener captures failedActionRequest, failureCode and actionResult as read in this
        // onResume call. Upgrade requests always retry with request code 10008. For activation,
        // only code 7 does anything, and any other code makes the click a no-op.
        upgradeFailureView.setPrimaryButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (failedActionRequest == "action_upgrade") {
                    trackFailure("click try again")
                    PaywallFragmentStateHelper.startUpgrade(
                        this@PaywallFailureFragment,
                        null,
                        10008,
                        null,
                        viewModel
                    )
                } else {
                    if (failureCode == 7) {
                        val detailCode = actionResult.detailCode
                        if (detailCode == "APPLY_PRODUCT_INSTANCE_FAILED") {
                            trackFailure("click try again")
                            val intent =
                                Intent(activity, CloudConnectActivity::class.java)
                            val parametersIn = CCActionParams.ResumeOnboarding()
                            // The extras class loader is set to the one that loaded
                            // ResumeOnboarding, so the parcelable under "cc.parameters" can be
                            // unmarshalled. The result returns to onActivityResult as request
                            // 10001.
                            intent.setExtrasClassLoader(CCActionParams.ResumeOnboarding::class.java.classLoader)
                            intent.putExtra("cc.parameters", parametersIn)
                            startActivityForResult(intent, 10001)
                        } else {
                            trackFailure("click close app")
                            val activityManager =
                                requireContext().getSystemService(Context.ACTIVITY_SERVICE)
                                    as ActivityManager
                            // clearApplicationUserData erases all of the app's data and kills its
                            // process, which is what the "close app" label refers to.
                            activityManager.clearApplicationUserData()
                        }
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A notification launch logs its click event on each view creation, before any other
        // setup.
        arguments?.let {
            if (it.getString("source", "") == "notification") {
                adobeAnalytics
                val builder = Analytics.AnalyticsBuilder()
                builder.attributes["hashtags"] = "#PaywallFailure #Notification #OOA"
                builder.logEvent("failure paywall:click notification")
            }
        }

        val upgradeFailureView: PageSpec2 = view.findViewById(R.id.license_upgrade_screen)
        val failedActionRequest = requireArguments().getString(
            "failedActionRequest",
            "action_upgrade"
        )
        if (failedActionRequest == "action_upgrade") {
            upgradeFailureView.setTitle(R.string.license_paywall_failure_title_upgrade)
        } else {
            upgradeFailureView.setTitle(R.string.license_paywall_failure_title_activation)
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // StartNoAccount with result code 0 starts the upgrade flow rather than showing the
        // failure page. Any other result, or any state besides Resumed, reveals the page.
        nortonLicensing.onboardingStateLiveData.observe(viewLifecycleOwner,
            Observer {
                when (it) {
                    OnboardingState.Resumed -> {
                        observeLicenseState()
                    }
                    OnboardingState.StartNoAccount -> {
                        if (nortonLicensing.getCloudConnectResult().resultCode == 0) {
                            PaywallFragmentStateHelper.startUpgrade(
                                this, null,
                                10008,
                                null, viewModel
                            )
                        } else {
                            showScreen()
                        }
                    }
                    else -> {
                        showScreen()
                    }
                }
            })

        // getBoolean returns false when "autoUpdate" is missing. Auto-launch happens only for
        // upgrade requests, and uses the same request code that onActivityResult checks.
        val shouldLaunchUpdate = requireArguments().getBoolean(
            "autoUpdate"
        )
        if ((shouldLaunchUpdate && failedActionRequest == "action_upgrade")) {
            PaywallFragmentStateHelper.startUpgrade(
                this,
                null,
                10008,
                null,
                viewModel
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {}
}
