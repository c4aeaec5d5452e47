/*
 * Shows the SMS security detail screen and keeps it in step with the view model. Each emission of
 * the risk message list picks one of three states from the permission check and the list size. It
 * stores the texts and colors for that state in the view model, then copies them into the views
 * and the list adapter. A one-shot uiState observer logs one screen_view per created view, and
 * onResume re-reads messages and sends the user to setup once. Permission results are logged and
 * then passed on to the feature.
 */
package com.pritario.feature.smssecurity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.pritario.analytics.Analytics
import com.pritario.feature.smssecurity.analytics.SmsSecurityAnalytics
import com.pritario.widgets.CardSpec4
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R

class MainFragment : Fragment() {

    /**
     * The view model is built lazily on first access, and its factory reads feature. So feature
     * has to be assigned in onCreate before onCreateView first touches viewModel.
     */
    private val viewModel: MainFragmentViewModel by viewModels { FeatureViewModelFactory(feature) }
    private lateinit var feature: SmsSecurityFeature
    private lateinit var riskMessagesAdapter: RiskMessagesAdapter
    /**
     * When false and the draw-over permission is missing, only the additional permission title is
     * shown and the toggle tile stays hidden. The flag is read again each time the message list
     * emits.
     */
    var showDrawOverlayTile = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if getFeature returns null, so this screen cannot be created without the
        // feature.
        feature = SmsSecurityFeature.getFeature(requireContext())!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        riskMessagesAdapter = RiskMessagesAdapter(requireContext())

        // The whole dashboard is re-derived on each emission rather than patched. Every view model
        // field below is set in all three branches, so no value from an earlier state carries
        // over.
        viewModel.messages.observe(viewLifecycleOwner, { riskMessages ->
            val resources = viewModel.smsSecurityFeature.context.resources
            // Permissions are checked before the list. Without them the state is NOT_SETUP
            // whatever the list holds; with them, a null or empty list gives NO_RISKS_FOUND and
            // any other list gives RISKS_FOUND.
            if (viewModel.smsSecurityFeature.allRequiredPermissionsGranted()) {
                val messages = viewModel.messages.value
                if (messages.isNullOrEmpty()) {
                    viewModel.dashboardTitle = resources.getString(R.string.feature_green_state_dashboard_title)
                    viewModel.dashboardSubTitle = resources.getString(R.string.feature_green_state_dashboard_subtitle)
                    viewModel.featureTitle = resources.getString(R.string.feature_green_state_card_title)
                    viewModel.featureSubTitle = resources.getString(R.string.feature_green_state_card_subtitle)
                    viewModel.topBannerColor = R.attr.colorSuccess
                    viewModel.actionButtonTitle = resources.getString(R.string.feature_setup_required_state_action_button_text)
                    viewModel.actionButtonVisibility = View.GONE
                    viewModel.showAdditionalPermissionSection = true
                    viewModel.uiState.setValue(MainFragmentViewModel.UIState.NO_RISKS_FOUND)
                } else {
                    // The count both picks the plural form and fills the format argument, so three
                    // messages choose the form for 3 and print 3 in the title.
                    viewModel.dashboardTitle = resources.getQuantityString(R.plurals.feature_orange_state_dashboard_title, messages.size, messages.size)
                    viewModel.dashboardSubTitle = resources.getString(R.string.feature_orange_state_dashboard_subtitle)
                    viewModel.featureTitle = resources.getString(R.string.feature_orange_state_card_title)
                    // getText, unlike getString, keeps any styling spans in the resource text.
                    viewModel.featureSubTitle = resources.getText(R.string.feature_orange_state_card_subtitle)
                    viewModel.topBannerColor = R.attr.colorWarning
                    viewModel.actionButtonTitle = resources.getString(R.string.feature_setup_required_state_action_button_text)
                    viewModel.actionButtonVisibility = View.GONE
                    viewModel.showAdditionalPermissionSection = true
                    viewModel.uiState.setValue(MainFragmentViewModel.UIState.RISKS_FOUND)
                }
            } else {
                viewModel.dashboardTitle = resources.getString(R.string.feature_setup_required_state_dashboard_title)
                viewModel.dashboardSubTitle = resources.getString(R.string.feature_setup_required_state_dashboard_subtitle)
                viewModel.featureTitle = resources.getString(R.string.feature_setup_required_state_card_title)
                // The app name comes from another module's resources and is formatted into the
                // setup subtitle.
                val appName = resources.getString(com.lanretro.ncpv2.R.string.app_name)
                viewModel.featureSubTitle = resources.getString(R.string.feature_setup_required_state_card_subtitle, appName)
                viewModel.topBannerColor = R.attr.textColorSecondary
                viewModel.actionButtonTitle = resources.getString(R.string.feature_setup_required_state_action_button_text)
                // Only the not-set-up state shows the action button, and only that state turns the
                // additional permission section off.
                viewModel.actionButtonVisibility = View.VISIBLE
                viewModel.showAdditionalPermissionSection = false
                viewModel.uiState.setValue(MainFragmentViewModel.UIState.NOT_SETUP)
            }

            requireView().findViewById<TextView>(R.id.dashboardTitle).text = viewModel.dashboardTitle
            requireView().findViewById<TextView>(R.id.dashboardSubtitle).text = viewModel.dashboardSubTitle
            requireView().findViewById<CardSpec4>(R.id.dashboardTopBanner).setColor(viewModel.topBannerColor)

            requireView().findViewById<TextView>(R.id.featureStateTitle).text = viewModel.featureTitle
            requireView().findViewById<TextView>(R.id.featureStateSubtitle).text = viewModel.featureSubTitle

            requireView().findViewById<Button>(R.id.actionButton).text = viewModel.actionButtonTitle
            requireView().findViewById<Button>(R.id.actionButton).visibility = viewModel.actionButtonVisibility
            // New listener instances, each holding this fragment, replace the previous ones on
            // every emission.
            requireView().findViewById<Button>(R.id.actionButton).setOnClickListener(ActionButtonClickListener(this))
            requireView().findViewById<ImageView>(R.id.featureStateToolTip).setOnClickListener(ToolTipClickListener(this))

            // The draw-over section shows only when three things hold: permissions are granted,
            // the feature needs draw-over, and that permission is still missing. In every other
            // case both the title and the tile are hidden.
            if (viewModel.showAdditionalPermissionSection) {
                if (feature.requireDrawOverPermission()) {

                    if (feature.hasDrawOverlaysPermission()) {
                        requireView().findViewById<TextView>(R.id.additionalPermissionTitle).visibility = View.GONE
                        requireView().findViewById<TileSpec2>(R.id.drawoverPermissionTile).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.additionalPermissionTitle).visibility = View.VISIBLE
                        if (showDrawOverlayTile) {
                            setupDrawOverlayTile()
                        } else {
                            requireView().findViewById<TileSpec2>(R.id.drawoverPermissionTile).visibility = View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.additionalPermissionTitle).setOnClickListener(AdditionalPermissionClickListener(this))
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.additionalPermissionTitle).visibility = View.GONE
                    requireView().findViewById<TileSpec2>(R.id.drawoverPermissionTile).visibility = View.GONE
                }
            } else {
                requireView().findViewById<TextView>(R.id.additionalPermissionTitle).visibility = View.GONE
                requireView().findViewById<TileSpec2>(R.id.drawoverPermissionTile).visibility = View.GONE
            }

            // A null list leaves the adapter's current items in place.
            riskMessages?.let {
                riskMessagesAdapter.submitList(riskMessages)
            }
        })

        viewModel.uiState.observe(viewLifecycleOwner, object : Observer<MainFragmentViewModel.UIState?> {
            override fun onChanged(uiState: MainFragmentViewModel.UIState?) {
                // The screen view is reported only for the first state
                viewModel.uiState.removeObserver(this)
                // getDefaultSmsPackage returns null when no default SMS app is set, and that case
                // is logged as None.
                val defaultSmsAppPackage = Telephony.Sms.getDefaultSmsPackage(context) ?: "None"
                // Any other state, null included, maps to an empty tag. filterValues then drops
                // the hashtags entry from the event.
                val hashTag = when (uiState) {
                    MainFragmentViewModel.UIState.NOT_SETUP -> "#NotSetup"
                    MainFragmentViewModel.UIState.NO_RISKS_FOUND -> "#NoRisksFound"
                    MainFragmentViewModel.UIState.RISKS_FOUND -> "#RisksFound"
                    else -> {
                        ""
                    }
                }

                val params = mapOf("screen_name" to "sms security:detail", "screen_class" to "MainFragment", "hashtags" to hashTag) +
                        mapOf("default_sms_app" to defaultSmsAppPackage)
                Analytics.instance.trackEvent("screen_view", params.filterValues { it.isNotEmpty() })
            }
        })

        // The view is inflated only after both observers are registered. LiveData calls them once
        // the view lifecycle is started, and by then the views that requireView looks up exist.
        return inflater.inflate(R.layout.sms_fragment_main, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults, as delivered when the request is interrupted, is not tracked
        // as granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Only requests in which every result is granted are logged. The result is forwarded
            // to feature either way.
            SmsSecurityAnalytics.newEvent().send("sms security:detail:permission granted")
        }
        // The cast needs the fragment to be attached to an activity when the result arrives.
        feature.onRequestPermissionsResult(activity as Activity, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Each resume calls refresh on messages, so the list is asked for again whenever the
        // screen returns to the foreground.
        viewModel.messages.refresh()
        if (!viewModel.smsSecurityFeature.hasShownSetupOrIntro) {
            findNavController().navigate(R.id.action_sms_setup, null, null)
            // The flag is set right after navigating, so resuming on the way back from setup does
            // not navigate again.
            viewModel.smsSecurityFeature.hasShownSetupOrIntro = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter created in onCreateView is attached here, once the inflated layout holding
        // the RecyclerView exists.
        requireView().findViewById<RecyclerView>(R.id.riskMessagesRecyclerView).adapter = riskMessagesAdapter
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Shows the tile with its toggle reset to off on each call, matching a permission that is
     * still missing. Only switching the toggle on requests the permission; switching it off does
     * nothing.
     */
    internal fun setupDrawOverlayTile() {
        requireView().findViewById<TileSpec2>(R.id.drawoverPermissionTile).visibility = View.VISIBLE
        requireView().findViewById<TileSpec2>(R.id.drawoverPermissionTile).setToggleChecked(false)
        requireView().findViewById<TileSpec2>(R.id.drawoverPermissionTile).setToggleOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                feature.requestDrawOverlayPermission()
            }
        })
    }
}
