/*
 * Shows a pop-up telling the user their license has expired or is about to expire, with buttons to
 * apply a license code or to skip. Fields are injected in onViewCreated, and only then is the
 * injected license LiveData observed. Each license emission rewrites the PopUpViewSpec2 texts and
 * wires its two buttons through setupButtons. The apply button starts the redeem flow with request
 * code 10007, and a result for that code closes the dialog. Every dismissal clears the licensing
 * feature's home dialog value. The companion's shouldShowPrompt reads a stored flag for the
 * expired or the expiring case.
 */
package com.pritario.licenseprovider.paywall.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pritario.analytics.Analytics
import com.app.license.paywall.RequestQueueProvider
import app.sdk.settings.data.prefs.SubscriptionDialogPrefs
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointDialogFragment
import com.pritario.feature.licensing.LicensingFeature
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.License
import javax.inject.Inject

/**
 * Prompts the user that their license is about to expire, or has already expired, and provides an
 * option for them to apply a different license.
 */
internal class BetterSubscriptionDialogFragment : EntryPointDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var licenseProvider: LiveData<out License>

    /**
     * Created lazily on first access, so viewModelFactory is read only then; nothing may touch
     * viewModel before the injection in onViewCreated.
     */
    private val viewModel: PaywallViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.license_better_subscription_dialog_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the observe call below, because reading the lateinit
        // licenseProvider or viewModelFactory earlier throws UninitializedPropertyAccessException.
        RequestQueueProvider.getInstance(requireContext()).inject(this)
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; every new
        // license value sets the texts and button listeners again.
        licenseProvider.observe(viewLifecycleOwner, Observer<License> { license ->
            (requireView().findViewById<View>(R.id.better_subscription) as PopUpViewSpec2)
                .apply {
                    // Ordinals 1 and 2 are the expired product states.
                    when (license.productState.ordinal) {
                        1, 2 -> {
                            setHeaderTopTitle(R.string.license_better_subscription_popup_title)
                            setTitle(getString(R.string.license_subscription_expired))
                            setDescription(getString(R.string.license_subscription_protection_expired))
                            // The expired case records "remind" when the user skips.
                            setupButtons(this, "#Renewal #PopUp #SubExpired #ApplyCode", "remind")
                        }
                        else -> {
                            setHeaderTopTitle(R.string.license_better_subscription_popup_title)
                            setTitle(getString(R.string.license_subscription_expires))
                            // The expiring case sets no description, so the layout's own text
                            // stays, and it records "ok" on skip.
                            setupButtons(this, "#Renewal #PopUp #SubExpiring #ApplyCode", "ok")
                        }
                    }
                }
        })
    }

    /**
     * Button 1 passes hashTags on to the redeem flow under request code 10007, which
     * onActivityResult checks for. Button 2 builds an event with trackAction and then closes the
     * dialog.
     */
    fun setupButtons(betterSubsDialog: PopUpViewSpec2, hashTags: String, trackAction: String) {
        betterSubsDialog.setButtonTitle(ButtonType.V_BUTTON1, getString(R.string.license_apply_license))
        betterSubsDialog.setButtonTitle(ButtonType.V_BUTTON2, getString(R.string.license_skip_for_now))
        betterSubsDialog.setButtonOnClickListener(ButtonType.V_BUTTON1) {
            startRedeemFragment(requestCode = 10007, viewModel = viewModel, hashTags = hashTags)
        }
        betterSubsDialog.setButtonOnClickListener(ButtonType.V_BUTTON2) {
            Analytics()
            Analytics.AnalyticsBuilder().setEvent(trackAction)
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for 10007, including a cancel, closes the dialog; results for other
        // codes leave it open.
        if (requestCode == 10007) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the home dialog entry point of the licensing feature.
        val licencing = (requireContext().applicationContext as App).features
            .firstOrNull { it.featureId == "licensing" } as? LicensingFeature
        // When no feature has the id "licensing", or it is not a LicensingFeature, the safe cast
        // yields null and nothing is reset.
        licencing?.homeDialog?.value = null
    }

    companion object {
        /**
         * Determines if the applicable prompt has not been shown to the user yet.
         */
        fun shouldShowPrompt(context: Context, license: License): Boolean {
            // Example: ordinal 2 with "expired_shown" never stored reads the default false, so the
            // method returns true.
            val prefs = SubscriptionDialogPrefs(context)
            // Ordinals 1 and 2 are the expired product states.
            return when (license.productState.ordinal) {
                1, 2 -> {
                    !prefs.preferences.getBoolean("expired_shown", false)
                }
                else -> {
                    !prefs.preferences.getBoolean("expiring_shown", false)
                }
            }
        }
    }
}
