/*
 * Drives the ad-tracker blocking screen: it inflates the history layout, writes the toggle's new
 * state to the view model's settings store under "ad_tracker_blocking", and expands or collapses
 * the history section when its label is tapped. The view model is created in onCreate, before
 * onViewCreated reads it. Four view-model streams are observed with helper observers that each
 * receive this fragment. updateVpnHistoryStatus chooses the subtitle and status icon from the
 * switch position and the current VPN state, and needs a live view to run.
 */
package com.pritario.feature.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.switchmaterial.SwitchMaterial
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState

import app.core.feature.vpn.AdTrackingHistoryObserver
import app.core.feature.vpn.AdTrackingStateObserver
import app.core.feature.vpn.AdTrackingSubtitleObserver
import app.core.feature.vpn.AdTrackingToggleListener
import app.core.feature.vpn.AdTrackingToggleObserver
import app.core.feature.vpn.AdTrackingViewModel
import app.core.features.vpn.VpnManager

/**
 * A fragment that shows the ad tracker blocking toggle and the blocking history.
 */
class AdTrackingFragment : Fragment() {

    /**
     * Assigned in onCreate. Because it is lateinit, any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdTrackingViewModel: AdTrackingViewModel

    // Updates the subtitle and status icon from the toggle and the VPN state.
    internal fun updateVpnHistoryStatus() {
        // requireView() throws IllegalStateException outside the view's lifetime, so call this
        // only after onCreateView and before onDestroyView. There are three outcomes: switch on
        // and VPN connected gives the "VPN on" text with a green icon; switch on with any other
        // state gives a neutral icon; switch off gives the toggle-off text with a neutral icon.
        if (requireView().findViewById<SwitchMaterial>(R.id.vpn_history_toggle).isChecked) {
            // Takes a one-off snapshot from the state flow of a newly constructed VpnManager.
            // Every state except VPN_CONNECTED, including connecting, falls to the else branch.
            if (VpnManager().getStateAsFlow().value.state == DrariRoState.State.VPN_CONNECTED) {
                requireView().findViewById<TextView>(R.id.vpn_history_subtitle_text).text =
                    requireContext().resources.getText(
                        R.string.ad_tracking_sub_title_vpn_on
                    )
                requireView().findViewById<ImageView>(R.id.vpn_history_title_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_status_green
                        )
                    )
            } else {
                requireView().findViewById<TextView>(R.id.vpn_history_subtitle_text).text =
                    requireContext().resources.getText(
                        R.string.ad_trcking_sub_title_vpn_off_toggle_on
                    )
                requireView().findViewById<ImageView>(R.id.vpn_history_title_icon)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_li_status_neutral))
            }
        } else if (!requireView().findViewById<SwitchMaterial>(R.id.vpn_history_toggle).isChecked) {
            requireView().findViewById<TextView>(R.id.vpn_history_subtitle_text).text =
                requireContext().resources.getText(
                    R.string.ad_tracking_sub_title_toggle_off
                )
            requireView().findViewById<ImageView>(R.id.vpn_history_title_icon)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_li_status_neutral))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes and is ready before onViewCreated.
        mAdTrackingViewModel = ViewModelProvider(this)[AdTrackingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_adtracking_history, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Renders an initial status from the switch's current checked state before any observer
        // delivers data.
        updateVpnHistoryStatus()
        requireView().findViewById<SwitchMaterial>(R.id.vpn_history_toggle)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A SwitchMaterial flips its checked state before it calls click listeners, so
                    // isChecked here is the value the user just selected.
                    mAdTrackingViewModel.settingsStore.setBoolean(
                        "ad_tracker_blocking",
                        requireView().findViewById<SwitchMaterial>(R.id.vpn_history_toggle)
                            .isChecked,
                        AdTrackingToggleListener(mAdTrackingViewModel)
                    )
                }
            })
        requireView().findViewById<TextView>(R.id.vpn_history_show)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The label text itself holds the expanded or collapsed state. If it reads
                    // "show", the section expands and the label becomes "hide"; any other text
                    // collapses the section.
                    if (requireView().findViewById<TextView>(R.id.vpn_history_show).text == requireContext().resources.getText(
                            R.string.ad_tracking_show_history
                        )
                    ) {
                        requireView().findViewById<TextView>(R.id.vpn_history_show).text =
                            requireContext().resources.getText(
                                R.string.ad_tracking_hide_history
                            )
                        requireView().findViewById<LinearLayout>(R.id.vpn_history_show_layout)
                            .visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.vpn_history_show).text =
                            requireContext().resources.getText(
                                R.string.ad_tracking_show_history
                            )
                        // GONE removes the section from layout, so the space it took closes up.
                        requireView().findViewById<LinearLayout>(R.id.vpn_history_show_layout)
                            .visibility = View.GONE
                    }
                }
            })
        // Binding to viewLifecycleOwner stops these observers at onDestroyView, so they never
        // touch a destroyed view. A recreated view registers fresh ones.
        mAdTrackingViewModel.stateData.observe(viewLifecycleOwner, AdTrackingStateObserver(this))
        mAdTrackingViewModel.toggleData.observe(viewLifecycleOwner, AdTrackingToggleObserver(this))
        mAdTrackingViewModel.subtitleData.observe(viewLifecycleOwner, AdTrackingSubtitleObserver(this))
        mAdTrackingViewModel.historyData.observe(viewLifecycleOwner, AdTrackingHistoryObserver(this))
    }

}
