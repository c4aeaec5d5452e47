/*
 * Runs the VPN region picker screen: it fetches the available regions, shows them as a sorted
 * list, and keeps a header of selected region, flag, ring and status text in step with VPN state
 * updates. onViewCreated registers stateObserver, builds the adapter, shows a progress dialog and
 * starts the fetch. geoCallback then stores the sorted regions in mGeoStates and calls
 * refreshRegionList to turn them into RegionItems. A tap on a row selects that region through
 * mVpnController, sends analytics and rebuilds the list. The list index, mGeoStates and adapter
 * positions must share one order, and the observer must be removed in onDestroyView before the
 * view it writes to is gone.
 */
package com.pritario.feature.vpn

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import platform.sdk.security.wifi.AppServices
import app.tunnel.client.ResultCallback
import app.tunnel.client.SdkError
import app.tunnel.client.VpnSdkObserver
import common.helpers.FragmentStateHelper
import com.lanretro.symlog.Logger
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState
import sdk.vpn.core.api.models.Regions
import java.util.Locale
import java.util.TreeSet

class ChangeRegionFragment : Fragment() {
    private val mVpnController: VpnController = VpnControllerImpl()
    private lateinit var mRegionListAdapter: RegionListAdapter
    /**
     * Sorted region list whose indexes match adapter positions; lateinit, so reading it before the
     * first successful fetch throws.
     */
    private lateinit var mGeoStates: List<Regions.Region>
    /**
     * The single dialog this fragment tracks, so that showProgressDialog can replace it and
     * dismissProgressDialog can close it.
     */
    private var progressDialog: ProgressDialogFragment? = null

    companion object {
        /**
         * Fallback colour for MaterialColors.getColor when the theme does not resolve the
         * attribute.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showConnectedRegion(fragment: ChangeRegionFragment, regionName: String, regionCode: String) {
            fragment.setFlagBoundary(R.drawable.map_circle_green)
            fragment.setSelectedRegionInfo(regionName, FlagProvider().getFlag(fragment.requireContext(), regionCode, true))
        }

        @JvmStatic
        fun showRegionListFailure(changeRegionFragment: ChangeRegionFragment) {
            changeRegionFragment.dismissProgressDialog()
            changeRegionFragment.view?.findViewById<RecyclerView>(R.id.vpn_region_list)?.visibility = View.GONE
            changeRegionFragment.view?.findViewById<ConstraintLayout>(R.id.vpn_regionlist_failure_layout)?.visibility = View.VISIBLE
        }
    }

    fun setGeoLocationText(text: CharSequence, @ColorInt color: Int) {
        requireView().findViewById<TextView>(R.id.geo_location_text).text = text
        requireView().findViewById<TextView>(R.id.geo_location_text).setTextColor(color)
    }

    fun setSelectedRegionInfo(text: CharSequence, region: Drawable?) {
        requireView().findViewById<TextView>(R.id.selected_region_name).text = text
        requireView().findViewById<ImageView>(R.id.selected_region_flag).setImageDrawable(region)
    }

    fun setFlagBoundary(drawable: Int) {
        requireView().findViewById<ImageView>(R.id.flag_boundary).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.flag_boundary).setImageDrawable(ContextCompat.getDrawable(requireContext(), drawable))
    }

    /**
     * Result of fetchRegions, used both for the first load and for the try-again button.
     */
    private val geoCallback = object : ResultCallback<Regions> {
        override fun onSuccess(regions: Regions) {
            // Drops the result if the fragment is no longer active, since requireView below would
            // throw.
            if (FragmentStateHelper.isFragmentInactive(this@ChangeRegionFragment)) return
            // A null or empty list is handled the same way as an SDK error.
            if (regions.regions == null || regions.regions.isEmpty()) {
                Logger.debug("ChangeRegionFragment", "Error while fetching geoList. GeoList is null or empty")
                showRegionListFailure(this@ChangeRegionFragment)
                return
            }
            Logger.debug("ChangeRegionFragment", "Successful in fetching geos: $regions")
            // The TreeSet both sorts by RegionComparator and drops any entries the comparator
            // rates as equal, so duplicates appear once.
            val treeSet = TreeSet(GeoStateSorter.RegionComparator)
            treeSet.addAll(regions.regions)
            mGeoStates = treeSet.toList()
            requireView().findViewById<RecyclerView>(R.id.vpn_region_list).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.vpn_regionlist_failure_layout).visibility = View.GONE
            refreshRegionList()
            // Dismissed only after the list is rebuilt, so the dialog covers the whole load.
            dismissProgressDialog()
        }

        override fun onError(error: SdkError) {
            Logger.debug("ChangeRegionFragment", "Error in fetching geos: $error")
            // Logged before the activity check so errors are recorded even when the screen is
            // gone.
            if (FragmentStateHelper.isFragmentInactive(this@ChangeRegionFragment)) return
            showRegionListFailure(this@ChangeRegionFragment)
        }
    }

    /**
     * Each state update rewrites the header (connecting, connected, or any other state) and then,
     * if needed, updates whether the list can be tapped.
     */
    private val stateObserver = VpnSdkObserver<DrariRoState> {
        Logger.debug("ChangeRegionFragment", "Vpn state ${it.state}")
        when (it.state) {
            DrariRoState.State.VPN_CONNECTING -> {
                val currentRegion = mVpnController.getSelectedRegion()
                when {
                    // AUTO shows the sync icon and generic text, since no single country is chosen
                    // yet.
                    mVpnController.getSelectedRegion() == Regions.Region.AUTO -> {
                        setSelectedRegionInfo(
                            requireContext().getText(R.string.vpn_auto_select_country_text),
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_sync)
                    )
                        requireView().findViewById<TextView>(R.id.selected_region_name).text =
                            requireContext().getText(R.string.vpn_auto_select_country_text)
                    }
                    else -> {
                        // A manual region shows a grey ring and the flag fetched with false while
                        // the tunnel is still connecting.
                        setFlagBoundary(R.drawable.map_circle_grey)
                        requireView().findViewById<ImageView>(R.id.selected_region_flag).setImageDrawable(
                            FlagProvider().getFlag(
                                requireContext(),
                                currentRegion.countryCode(),
                                false
                        )
                    )
                        // Locale("", code).getDisplayCountry gives the country name in the device
                        // language, e.g. "DE" becomes "Germany" under an English default locale.
                        var regionName = Locale("", mVpnController.getSelectedRegion().countryCode()).getDisplayCountry(Locale.getDefault())
                        requireView().findViewById<TextView>(R.id.selected_region_name).text = regionName
                    }
                }
                val text = requireContext().getText(R.string.vpn_connecting)
                setGeoLocationText(
                    text,
                    MaterialColors.getColor(
                        requireContext(),
                        R.attr.textLinkColorDark,
                        0
                )
            )
            }

            DrariRoState.State.VPN_CONNECTED -> {
                // With AUTO, the country shown comes from a geolocation lookup rather than from
                // the selected region.
                if (mVpnController.getSelectedRegion() == Regions.Region.AUTO) {
                    setSelectedRegionInfo(requireContext().getText(R.string.vpn_auto_select_country_text), ContextCompat.getDrawable(requireContext(), R.drawable.ic_auto_color))
                    val country = VpnControllerImpl().getGeoLocation()
                    // Any null step in the chain gives a null code, which takes the fallback
                    // branch.
                    val countryCode = country?.first?.location()?.countryCode()
                    // Without a code, only a generic connected message is shown and the header
                    // keeps the auto icon.
                    if (countryCode.isNullOrEmpty()) {
                        Logger.error("ChangeRegionFragment", "country code is null or empty")
                        setGeoLocationText(
                            requireContext().getString(R.string.vpn_connected_region_incaseof_geocall_failure),
                            MaterialColors.getColor(
                                requireContext(),
                                R.attr.colorSuccess,
                                0
                        )
                    )
                    } else {
                        var countryName = Locale("", countryCode).getDisplayCountry(Locale.getDefault())
                        Logger.debug("ChangeRegionFragment", "Geo location: $countryName")
                        showConnectedRegion(this@ChangeRegionFragment, requireContext().getString(R.string.vpn_region_subtitle, countryName), countryCode)
                        setGeoLocationText(resources.getString(R.string.vpn_connected_region, countryName), MaterialColors.getColor(requireContext(), R.attr.colorSuccess, 0))
                    }
                } else {
                    // A manual region is shown by its own country code, with no lookup.
                    val currentRegion = mVpnController.getSelectedRegion()
                    val regionName = Locale("", currentRegion.countryCode()).getDisplayCountry(Locale.getDefault())
                    showConnectedRegion(this@ChangeRegionFragment, regionName, currentRegion.countryCode())
                    setGeoLocationText(resources.getString(R.string.vpn_connected_region, regionName), MaterialColors.getColor(requireContext(), R.attr.colorSuccess, 0))
                }
            }

            else -> {
                // Any other state counts as off; the wording depends on whether auto mode is on.
                var textTitle = requireContext().getText(R.string.vpn_manual_vpn_off)
                if (VpnUtils().isAutoModeOn(requireContext())) {
                    textTitle = requireContext().getText(R.string.vpn_auto_vpn_off)
                }
                setGeoLocationText(textTitle, MaterialColors.getColor(requireContext(), R.attr.textColorSecondary, DEFAULT_VALUE))
                // AUTO has no country flag, so the boundary ring is hidden rather than greyed.
                if (mVpnController.getSelectedRegion() == Regions.Region.AUTO) {
                    setSelectedRegionInfo(requireContext().getText(R.string.vpn_auto_select_country_text), ContextCompat.getDrawable(requireContext(), R.drawable.ic_sync))
                    requireView().findViewById<ImageView>(R.id.flag_boundary).visibility = View.GONE
                } else {
                    setFlagBoundary(R.drawable.map_circle_grey)
                    var currentRegionState = mVpnController.getSelectedRegion()
                    var text = Locale("", currentRegionState.countryCode()).getDisplayCountry(Locale.getDefault())
                    setSelectedRegionInfo(
                        text,
                        FlagProvider().getFlag(
                            requireContext(),
                            currentRegionState.countryCode(),
                            false
                        )
                )
                }
            }
        }
        // The observer is registered before the adapter is built and before the first fetch ends,
        // so both lateinit fields are checked. The list is rebuilt only when the enabled flag
        // actually changes.
        if (::mRegionListAdapter.isInitialized && mRegionListAdapter.isListEnabled != isRegionListEnabled() && ::mGeoStates.isInitialized) {
            mRegionListAdapter.isListEnabled = isRegionListEnabled()
            refreshRegionList()
        }
    }

    /**
     * Rebuilds every row from mGeoStates in the same order, so a click position maps straight back
     * to a region.
     */
    fun refreshRegionList() {
        var regionList = mutableListOf<RegionItem>()
        for (geoState in mGeoStates) {
            var stringResourceId: String
            var countryCode: String
            // AUTO has no country code of its own, so both its name and its code come from string
            // resources.
            if (geoState == Regions.Region.AUTO) {
                stringResourceId = requireContext().getString(R.string.vpn_auto_select_country_text)
                countryCode = requireContext().getString(R.string.vpn_auto_select_country_code)
            } else {
                stringResourceId = Locale("", geoState.countryCode()).getDisplayCountry(Locale.getDefault())
                countryCode = geoState.countryCode()
            }
            // Only the row equal to the selected region gets 1, true and VISIBLE; INVISIBLE on the
            // others keeps their layout space.
            var isSelectedResource = 0
            var isSelectedEnabled = false
            var isSelectedLayout = View.INVISIBLE
            if (mVpnController.getSelectedRegion() == geoState) {
                isSelectedResource = 1
                isSelectedEnabled = true
                isSelectedLayout = View.VISIBLE
            }
            var flag = FlagProvider().getFlag(requireContext(), countryCode, isSelectedEnabled)
            regionList.add(RegionItem(stringResourceId, isSelectedResource, flag, isSelectedLayout))
        }
        mRegionListAdapter.regionList = regionList
        // A full rebind, since every row's selection state may have changed.
        mRegionListAdapter.notifyDataSetChanged()
    }

    /**
     * The list is disabled only when auto mode is on and the VPN is disconnected, offline or in
     * error. For example, auto mode with VPN_CONNECTED leaves it enabled, and with auto mode off
     * it is always enabled.
     */
    fun isRegionListEnabled(): Boolean {
        return !(VpnUtils().isAutoModeOn(requireContext()) && (mVpnController.getState().state == DrariRoState.State.VPN_DISCONNECTED || mVpnController.getState().state == DrariRoState.State.NO_INTERNET || mVpnController.getState().state == DrariRoState.State.VPN_ERROR))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_region, container, false)
    }

    override fun onDestroyView() {
        // Removed before super so no later state update reaches requireView after the view is
        // destroyed.
        mVpnController.removeStateObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the removal in onDestroyView; registered per view, not per fragment.
        mVpnController.addStateObserver(stateObserver)

        requireView().findViewById<TextView>(R.id.vpn_regionlist_failure_tryagain_textview).setOnClickListener(object : View.OnClickListener {
            override fun onClick(vpnRegionListFailureTryyagainTextView: View) {
                showProgressDialog(R.string.vpn_region_list_loading_dialog_text, true)
                mVpnController.fetchRegions(geoCallback)
            }
        })

        mRegionListAdapter = RegionListAdapter(object : RegionListAdapter.OnRegionClickListener {
            override fun onRegionClick(position: Int) {
                // Relies on the adapter's position order matching mGeoStates.
                var region = mGeoStates[position]
                var vpnState = mVpnController.getState().state
                // Tapping the current region while connecting or connected does nothing. In other
                // states the same region is selected again and analytics are still sent.
                if (vpnState === DrariRoState.State.VPN_CONNECTING || vpnState === DrariRoState.State.VPN_CONNECTED) {
                    if (region == mVpnController.getSelectedRegion()) {
                        Logger.debug("ChangeRegionFragment", "$region is already selected and vpn is connecting/connected")
                        return
                    }
                }
                mVpnController.selectRegion(region)
                val tracker = AppServices.analytics()
                tracker.setHashtags(
                    "#VPN ${VpnUtils().getModeHashTag(requireContext())} ${VpnUtils().getForegroundHashTag()} ${VpnUtils().getNetworkHashTag(requireContext())} #FromVpnRegionPage ${VpnUtils().getRegionHashTag()}"
            )
                tracker.send("privacy:start vpn")
                // Selection and analytics have already happened; only the list rebuild is skipped
                // when the fragment is inactive.
                if (FragmentStateHelper.isFragmentInactive(this@ChangeRegionFragment)) return
                refreshRegionList()
            }
        }, isRegionListEnabled())

        requireView().findViewById<RecyclerView>(R.id.vpn_region_list).adapter = mRegionListAdapter
        // First load; the result arrives in geoCallback.
        showProgressDialog(R.string.vpn_region_list_loading_dialog_text, true)
        mVpnController.fetchRegions(geoCallback)
    }

    fun showProgressDialog(@StringRes stringResId: Int, isDismissible: Boolean) {
        // Closes any earlier dialog first, so at most one is tracked.
        dismissProgressDialog()
        progressDialog = ProgressDialogFragment().apply {
            // The message is passed as an argument under "stringResId" rather than by a setter.
            arguments = Bundle().apply { putInt("stringResId", stringResId) }
            this.isCancelable = isDismissible
        }.also {
            it.show(parentFragmentManager, ProgressDialogFragment::class.java.simpleName)
        }
    }

    fun dismissProgressDialog() {
        // Allows dismissal after state is saved, as happens when an async callback ends late.
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }
}
