/*
 * Shows the license-expiring screen and runs the renew or restore action named in its navigation
 * arguments. In auto mode the page stays hidden, the action starts in onViewCreated, and the
 * screen pops when the action's callback runs. Otherwise the page is shown and the action is bound
 * to its primary button. Every request carries a hashtag string that ends with the activity's
 * hashtags extra.
 */
package com.pritario.licenseprovider.paywall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.license.paywall.RequestQueueProvider
import app.licensing.support.core.args.ExpiringArgs
import app.licensing.support.core.args.RenewalMethodObserver
import com.pritario.appsdk.App
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.License

/**
 * Fragment to show to user when their license has expired or is about to expire.
 */
class ExpiringFragment : PaywallFragment() {

    /**
     * Supplies auto and action. The action is matched against RENEW and RESTORE below, so any
     * other value leaves both modes with no action at all.
     */
    private val navArgs by navArgs<ExpiringArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.license_expiring_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // The observer is bound to the view lifecycle owner, so it stops receiving renewal-method
        // updates once the view is destroyed.
        getRenewalMethodLiveData(getLicensingComponent(requireContext().applicationContext as App)).observe(viewLifecycleOwner, RenewalMethodObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hashtags = requireActivity().intent.getStringExtra("intent.extra.hashtags")

        if (navArgs.auto) {
            // Automatic mode: the screen stays hidden and the action starts right away
            when (navArgs.action) {
                RENEW -> {
                    // This uses the same request code, 10002, as the manual renew button. The
                    // trailing lambda pops this screen when startPaywallRequest invokes it, so the
                    // page is never made visible.
                    startPaywallRequest(
                        subscriptionType = null,
                        requestCode = 10002,
                        hashtags = "#Expiring #PayWall #Renew #Auto $hashtags"
                    ) {
                        findNavController().popBackStack()
                    }
                }
                RESTORE -> {
                    viewModel.restoreSubscription(
                        "#Expiring #PayWall #Restore #Auto $hashtags"
                    ) {
                        findNavController().popBackStack()
                    }
                }
            }
        } else {

            view.findViewById<PageSpec2>(R.id.expiring_screen).apply {
                visibility = View.VISIBLE
                setModalCloseButtonOnClickListener {
                    findNavController().popBackStack()
                    findNavController().navigateUp()
                }
                // The redeem entry is optional: when the config disables it, no secondary text or
                // listener is set here.
                if (viewModel.getLicensingConfig().paywall.redeem.options.redeemPurchaseEnabled) {
                    setSecondaryButtonText(getString(R.string.license_paywall_redeem_purchase_button_title))
                    setSecondaryButtonOnClickListener {
                        showBottomSheet(true, "#Expiring #PayWall")
                    }
                }
                when (navArgs.action) {
                    RENEW -> {
                        // A null license value falls through the safe call to the renew label.
                        // Only a Trial product state shows the purchase label, though both labels
                        // run the same renew request.
                        if (RequestQueueProvider.getLicenseLiveData(context).value?.productState == License.ProductState.Trial) {
                            setPrimaryButtonText(R.string.license_purchase)
                        } else {

                            setPrimaryButtonText(R.string.license_renew_btn)
                        }
                        setPrimaryButtonOnClickListener {
                            startPaywallRequest(
                                subscriptionType = null,
                                requestCode = 10002,
                                hashtags = "#Expiring #PayWall #Renew $hashtags"
                            )
                        }
                    }
                    RESTORE -> {
                        setPrimaryButtonText(R.string.license_restore_btn)
                        setPrimaryButtonOnClickListener {
                            viewModel.restoreSubscription(
                                "#Expiring #PayWall #Restore $hashtags"
                            )
                        }
                    }
                }
            }

            // This callback is registered only in manual mode and is tied to this fragment's
            // lifecycle. It mirrors the close button: it pops this destination, then navigates up
            // from the one left.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                findNavController().popBackStack()
                findNavController().navigateUp()
            }
        }
    }

    override fun onDispose() {
        // ignored
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val RENEW = "renew"
        const val RESTORE = "restore"
    }
}
