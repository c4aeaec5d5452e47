/*
 * Serves as an abstract base for paywall screens: it takes its dependencies from the component
 * returned by RequestQueueProvider in onCreate, then observes license, view-state and purchase
 * LiveData tied to the view lifecycle. Purchases and renewals start through the view model or the
 * store-purchase helper. Their outcomes arrive through onActivityResult or onRequestResult, and
 * both feed handleResult. A successful result starts license observation, which navigates to the
 * expired-license screen or home depending on the product state ordinal. The snackbar and
 * progressDialog fields are shared by these paths and are cleared when the view is destroyed or a
 * license is activated.
 */
package com.pritario.licenseprovider.paywall.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.pritario.appsdk.TimedActivity
import com.pritario.analytics.Analytics
import com.app.license.paywall.RequestQueueProvider
import app.common.license.provider.paywall.ExistingPurchaseClickListener
import app.common.license.provider.paywall.PurchaseObserver
import app.common.license.provider.paywall.ViewStateObserver
import com.lanretro.symlog.Logger
import app.util.telemetry.event.CctEvent
import app.util.telemetry.event.cctClosed
import com.google.android.material.snackbar.Snackbar
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.OnboardingState
import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import support.extensions.ui.helpers.startStorePurchase

/**
 * Base [Fragment] for Paywall.
 */
abstract class PaywallFragment : NoBackFragment(), PaywallBottomSheetDialogFragment.Listener {

    @Inject
    protected lateinit var licenseAttribute: LiveData<out License>

    @Inject
    protected lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    protected lateinit var adobeAnalytics: Analytics

    @Inject
    protected lateinit var nortonLicensing: NortonLicensing

    /**
     * Created lazily on first access with viewModelFactory, so touching it before onCreate assigns
     * the factory throws UninitializedPropertyAccessException.
     */
    internal val viewModel by viewModels<PaywallViewModel> { viewModelFactory }

    internal var progressDialog: ProgressDialogFragment? = null

    protected var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every injected field is reassigned from this component, so none of them is usable before
        // onCreate has run.
        val appComponent = RequestQueueProvider.getInstance(requireContext())
        licenseAttribute = appComponent.getLicenseAttribute()
        viewModelFactory = appComponent.viewModelFactory
        adobeAnalytics = appComponent.getAdobeAnalytics()
        nortonLicensing = appComponent.getNortonLicensing()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleResult(requestCode, resultCode, data)
    }

    /**
     * Passes null data because this path carries no Intent; apart from that, handleResult treats
     * it exactly like an activity result.
     */
    override fun onRequestResult(requestCode: Int, resultCode: Int) {
        handleResult(requestCode, resultCode, null)
    }

    /**
     * handleResult calls this only for a recognised request code whose result is not RESULT_OK;
     * overrides must call super.
     */
    @CallSuper
    protected open fun onResultReceived(requestCode: Int, data: Intent?) {
        // No default implementation
    }

    override fun onDestroyView() {
        // Dismisses and drops the snackbar before the view is torn down, so the field never holds
        // a snackbar attached to a destroyed view; the onViewDestroyed hook runs after super.
        snackbar?.dismiss()
        snackbar = null
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onViewDestroyed() {
        // No default implementation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips the timer when the view is restored from saved state, so it starts only on first
        // creation; it also does nothing if the host activity is not a TimedActivity.
        if (savedInstanceState != null) return
        (requireActivity() as? TimedActivity)?.startTimer()
    }

    @VisibleForTesting
    protected open fun observeViewState() {
        // Each license emission calls getViewState again and attaches a new ViewStateObserver to
        // the returned LiveData, bound to the view lifecycle.
        licenseAttribute.observe(viewLifecycleOwner) { license ->
            viewModel.getViewState(license, requireContext())
                .observe(viewLifecycleOwner, ViewStateObserver(this))
        }
    }

    @VisibleForTesting
    protected open fun observePurchases() {
        // Requests the purchases before observing them; each emission replaces the snackbar field
        // with an indefinite snackbar whose action passes the purchases to
        // ExistingPurchaseClickListener.
        viewModel.getPurchases()
        viewModel.purchases.observe(viewLifecycleOwner) { purchases ->
            Logger.d("Paywall", "Show existing purhcases.")
            snackbar = Snackbar.make(
                requireView(),
                R.string.license_unused_subscription_desc,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(
                R.string.license_unused_subscription_apply_btn,
                ExistingPurchaseClickListener(this, purchases)
            )
            snackbar!!.show()
        }
    }

    @CallSuper
    protected open fun observeLicenseState() {
        licenseAttribute.observe(viewLifecycleOwner) { license ->
            // Branches on the ordinal of the license's product state
            when (license.productState.ordinal) {
                // Ordinals 1 to 3 open the expired-license screen; an ordinal outside 1 to 5, such
                // as 0, matches no branch and does nothing.
                1, 2, 3 -> {
                    findNavController().navigate(R.id.expired_license_fragment)
                }

                // Ordinals 4 and 5 notify the view model, clear the progress dialog and snackbar,
                // and then navigate home.
                4, 5 -> {
                    viewModel.onLicenseActivated(requireContext())
                    dismissProgressDialog()
                    snackbar?.dismiss()
                    snackbar = null
                    findNavController().navigate(R.id.action_global_home)
                }
            }
        }
    }

    /**
     * When no dialog is shown, this only sets the field to null.
     */
    protected fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    open fun onOfferingStateChanged(offeringState: OfferingState) {
        // No generic implementation
    }

    @VisibleForTesting
    protected fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the eight listed request codes are handled; any other code is ignored, and
        // onResultReceived is not called for it.
        when(requestCode) {
            // Request codes of the purchase and activation flows
            10001,
            10002,
            10003,
            10004,
            10005,
            10006,
            10007,
            10008 -> {
                // The close event is logged for every handled code, whatever the result.
                CctEvent().cctClosed()

                if(resultCode == Activity.RESULT_OK) {
                    // On success it does not navigate directly; navigation waits for the license
                    // LiveData to report a product state.
                    observeLicenseState()
                } else {
                    // On failure, it opens the failure screen with the activation action only
                    // while onboarding is pending; onResultReceived runs either way.
                    if(nortonLicensing.onboardingStateLiveData.value == OnboardingState.ONBOARDING_PENDING) {
                        findNavController().navigate(
                            R.id.license_paywall_failure_fragment,
                            bundleOf("failedActionRequest" to "action_activation")
                            )
                    }
                    onResultReceived(requestCode, data)
                }
            }
        }
    }

    /**
     * Track error with analytics.
     */
    protected open fun trackError(errorInfo: ErrorInfo, hashTags: String, state: String) {

        // Maps the error to a hashtag and an error tag. XlsError detail "403" becomes
        // JSON_PARSE_ERROR, "-1" becomes NO_NETWORK, and any other detail passes through. For
        // example, XlsError "-1" with hashTags "#Paywall" sends the name "#Paywall #XLSError" and
        // the tag NO_NETWORK.
        val (appHashtags, appError) = when(errorInfo) {
            is ErrorInfo.GpError -> "#GPError" to errorInfo.detail
            is ErrorInfo.XlsError -> {
                when(errorInfo.detail) {
                    "403" -> "#XLSError" to "JSON_PARSE_ERROR"
                    "-1" -> "#XLSError" to "NO_NETWORK"
                    else -> "#XLSError" to errorInfo.detail
                }
            }
        }

        adobeAnalytics.newEvent().apply {
            setErrorAppName("$hashTags $appHashtags")
            setAppErrorTag(appError)
        }.also {
            // The event is fully configured before errorTrack sends it with the given state.
            it.errorTrack(state)
        }
    }

    open fun onErrorReceived(errorInfo: ErrorInfo) {
        // No generic implementation
    }

    internal fun showBottomSheet(
        showRetrievePurchase: Boolean,
        telemetryHashTags: String) {
        PaywallBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showRetrievePurchase", showRetrievePurchase)
            }
            // The target fragment lets the sheet report back to this fragment; its arguments carry
            // only the showRetrievePurchase flag.
            setTargetFragment(this@PaywallFragment, 0)
        }.also {
            it.show(parentFragmentManager, "PaywallBottomSheetDialogFragment")
        }

        adobeAnalytics.newEvent().apply {
            setAppLevelHashTags(telemetryHashTags)
        }.also {
            // The open event is logged after show is requested, tagged with the caller's hashtags.
            it.appAction("bottom sheet:opened")
        }
    }

    internal fun startGooglePurchase(
        product: Product,
        requestCode: Int,
        telemetryHashTags: String,
        onStarted: () -> Unit = {}) {
        Logger.d("PaywallFragment", "startGooglePurchase:$requestCode")
        // Purchase results are delivered to a PurchaseObserver bound to the view lifecycle, which
        // receives the product, request code, hashtags and onStarted.
        viewModel.startPurchase(requireActivity(), product, telemetryHashTags)

        viewModel.purchaseResults
            .observe(viewLifecycleOwner, PurchaseObserver(this@PaywallFragment, product, requestCode, telemetryHashTags, onStarted))
    }

    protected fun startRenew (
        product: Product? = null,
        requestCode: Int,
        telemetryHashTags: String,
        onStarted: () -> Unit = {}
    ) {
        // A non-null product goes through the Google purchase path, and null goes through the
        // store helper, each with its own prefix. For example, "#Banner" becomes "#GPPurchase
        // #Renew #Banner".
        if (product != null) {
            startGooglePurchase(
                product,
                requestCode,
                "#GPPurchase #Renew $telemetryHashTags"
            )
        } else {
            startStorePurchase(
                requestCode = requestCode,
                viewModel = viewModel,
                hashTags = "#EStorePurchase #Renew $telemetryHashTags",
                onStarted = onStarted
            )
        }
    }
}
