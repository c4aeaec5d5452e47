/*
 * Renewal paywall page for an expired license. onCreate records that the paywall was displayed.
 * onViewCreated reads the activate options from the view model's config, then starts view-state
 * observation, purchase observation only when purchases are enabled, and a license observer. When
 * an offering state arrives, onOfferingStateChanged fills in the texts, adds an optional redeem
 * button, records analytics and sets the primary button's action, and it may start a renewal on
 * its own when the "autostart" argument is set. Errors replace the texts with a retry button.
 */
package com.pritario.licenseprovider.paywall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.lanretro.symlog.Logger
import app.mobile.telemetry.ftue.FtueAnalytics
import com.pritario.analytics.Analytics
import app.sdk.license.core.config.remote.model.PaywallConfig.ActivateOptions
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R

// The page of the layout, as the synthetic view accessors of the (unserved) Kotlin Android
// extensions gave it.
private val ExpiredFragment.expired_license_screen: PageSpec2
    get() = requireView().findViewById(R.id.expired_license_screen)

class ExpiredFragment : PaywallFragment() {

    // Assigned in onViewCreated; onOfferingStateChanged reads it, so an offering handled before
    // that point would throw UninitializedPropertyAccessException.
    lateinit var activateOptions: ActivateOptions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.license_expired_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sits in onCreate, not onViewCreated, so it fires once per fragment instance even when
        // the view is recreated.
        FtueAnalytics().trackAction("ux:renewal_paywall_displayed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before observeViewState so that any offering delivered through that observation
        // finds activateOptions set.
        activateOptions = viewModel.getLicensingConfig().paywall.activateOptions

        observeViewState()
        if (activateOptions.isPurchaseEnabled) {
            observePurchases()
        }

        Logger.log("Paywall", "showBetterSubscription")
        licenseAttribute.observe(viewLifecycleOwner, ExpiredLicenseObserver(this))
    }

    // Runs the base behaviour first, then records the finished action and an event tagged as the
    // expired paywall.
    override fun observeLicenseState() {
        super.observeLicenseState()
        FtueAnalytics().trackAction("ux:renewal_paywall_finished")
        Analytics()
        val builder = Analytics.AnalyticsBuilder()
        builder.attributes["hashtags"] = "#Renewal #PayWall #Expired"
        builder.trackEvent("renewal paywall:finished")
    }

    override fun onOfferingStateChanged(offeringState: OfferingState) {
        val spec = view?.findViewById<PageSpec2>(R.id.expired_license_screen)!!
        // The built state supplies the subtitle, the button text, the secondary flag, the hashtags
        // and the primary button's action for this offering.
        val state = viewModel.buildExpiredEnoughPaywallState(requireContext(), offeringState)

        expired_license_screen
            .setSubTitle(state.subtitleRes)
        // An empty second subtitle is skipped, so the layout keeps its own text.
        if (state.subtitle2Text.isNotEmpty()) {
            expired_license_screen
                .setSubTitle2Text(state.subtitle2Text)
        }

        expired_license_screen
            .setPrimaryButtonText(state.buttonRes)
        // The redeem button is added only when the state allows a secondary button and redeem is
        // enabled; otherwise the secondary button is left untouched.
        if (state.showSecondary) {
            if (activateOptions.isRedeemEnabled) {
                expired_license_screen
                    .setSecondaryButtonText(resources.getString(R.string.license_paywall_redeem_purchase_button_title))
                expired_license_screen
                    .setSecondaryButtonOnClickListener(RedeemButtonClickListener(this))
            }
        }
        val hashTags = state.hashTags
        // For multiple offers, joinToString uses its default ", " separator, so products "a" and
        // "b" are recorded as "a, b". Other offering states record no displayed event.
        when (offeringState) {
            is OfferingState.SingleOffer -> {
                Analytics()
                val builder = Analytics.AnalyticsBuilder()
                builder.attributes["hashtags"] = hashTags
                builder.attributes["products_offered"] = offeringState.product.productId
                builder.trackEvent("renewal paywall:displayed")
            }
            is OfferingState.MultipleOffers -> {
                Analytics()
                val builder = Analytics.AnalyticsBuilder()
                builder.attributes["hashtags"] = hashTags
                builder.attributes["products_offered"] = offeringState.products.joinToString { it.productId }
                builder.trackEvent("renewal paywall:displayed")
            }
        }

        spec.setPrimaryButtonOnClickListener {
            Analytics()
            val builder = Analytics.AnalyticsBuilder()
            builder.withHashTags(state.hashTags)
            builder.trackAction("renewal paywall:continue")
            val buttonAction = state.buttonAction
            // actionId 0 opens the purchase options screen with the product list copied into an
            // ArrayList. The cast depends on the view model giving 0 only for MultipleOffers. Any
            // other id renews the chosen product directly.
            when (buttonAction.actionId) {
                0 -> {
                    val options = offeringState as OfferingState.MultipleOffers
                    this@ExpiredFragment.findNavController()
                        .navigate(
                            R.id.license_purchase_options_fragment,
                            bundleOf(
                                "arg_product_list" to ArrayList(options.products),
                                "arg_hash_tags" to state.hashTags
                            ),
                            null
                        )
                }
                else -> startRenew(buttonAction.product, buttonAction.actionId, state.hashTags)
            }
        }

        // The arguments bundle must be present; a missing "autostart" key reads as false. Only
        // actionId 10002 renews automatically, with the hashtags prefixed, so "X" becomes
        // "#AutoRenew X".
        if (arguments?.getBoolean("autostart")!!) {
            val buttonAction = state.buttonAction
            if (buttonAction.actionId == 10002) {
                startRenew(
                    buttonAction.product,
                    buttonAction.actionId,
                    "#AutoRenew " + state.hashTags
                )
            }
        }
    }

    // Records the error with expired-paywall tags, then turns the primary button into a retry that
    // calls observeViewState again, the same call onViewCreated makes.
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        trackError(errorInfo, "#Renewal #PayWall #Error #Expired", "renewal paywall:error")
        expired_license_screen
            .setSubTitle(R.string.license_product_details_error_message)
        expired_license_screen
            .setPrimaryButtonText(R.string.license_product_details_try_again_btn)
        expired_license_screen
            .setPrimaryButtonOnClickListener {
                observeViewState()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
