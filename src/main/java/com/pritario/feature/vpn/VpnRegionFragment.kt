/*
 * Shows the VPN region tile and, when connected, a map of the located exit point. A state
 * observer, registered in onViewCreated and removed in onDestroyView, drives all updates. On each
 * change it shows the user's selected region, then, if connected, fetches the geolocation, shows
 * the map, replaces the region display with the located country and reports any mismatch with the
 * selected country. updateRegionDisplay fills the flag icon and subtitle from a country code,
 * falling back to the auto-select look when the code is empty and the region is AUTO. Tapping the
 * title opens the change-region screen.
 */
package com.pritario.feature.vpn

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import platform.sdk.security.wifi.AppServices
import app.tunnel.client.VpnSdkObserver
import com.app.feature.vpn.MapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.lanretro.symlog.Logger
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState
import sdk.vpn.core.api.models.Discovery
import sdk.vpn.core.api.models.Regions
import java.util.Locale

/**
 * Fragment to display Region selected.
 *
 */

internal class VpnRegionFragment : Fragment(), View.OnClickListener {

    /**
     * This one controller serves state reads, region reads and observer registration for the whole
     * life of the fragment.
     */
    private val stateProvider: VpnController = VpnControllerImpl()
    private val stateObserver = object : VpnSdkObserver<DrariRoState> {
        @SuppressLint("SetTextI18n")
        override fun onChanged(state: DrariRoState) {
            Logger.debug(TAG, "DrariRo State: ${state.state}")

            // AUTO is mapped to a null code, so the auto-select look is shown until a located
            // country replaces it; a chosen region such as FR shows its flag and name straight
            // away.
            updateRegionDisplay(this@VpnRegionFragment, stateProvider.getSelectedRegion().takeIf { it != Regions.Region.AUTO }?.countryCode())

            if (state.state == DrariRoState.State.VPN_CONNECTED) {

                // Only the location of the first element of the geolocation result is used; a null
                // at either level leads to the no-info path.
                val geoInfo: Discovery.Location? = VpnControllerImpl().getGeoLocation()?.first?.location()

                if (geoInfo == null) {
                    Logger.warning(TAG, "geoInfo is null")

                    // Without a location, the offline map text becomes a placeholder and an
                    // analytics event is sent, while the map layouts are left as they were.
                    requireView().findViewById<TextView>(R.id.vpn_off_map_tv).text = "--"

                    val event = AppServices.analytics()
                    event.attributes.put("hashtags", "#VPN #vpnRegion #geoInfo #noInfo")
                    event.send("vpn:noGeoInfo")
                } else {

                    val latitude = geoInfo.latitude()
                    val longitude = geoInfo.longitude()
                    Logger.info(TAG, "geoInfo: latitude = $latitude, longitude = $longitude")

                    // Update UI to show google maps

                    requireView().findViewById<RelativeLayout>(R.id.layout_vpn_connected_region_map).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.layout_vpn_not_connected_region_map).visibility =
                        View.GONE

                    // The map fragment is found in the child fragment manager and cast without a
                    // check, so the layout must hold a SupportMapFragment under google_map.
                    val mapFragment = childFragmentManager
                        .findFragmentById(R.id.google_map) as SupportMapFragment
                    mapFragment.getMapAsync(MapReadyCallback(this@VpnRegionFragment, latitude, longitude))
                    val countryCode = geoInfo.countryCode()
                    Logger.info(TAG, "geoInfo: country code = $countryCode")
                    // This second call overrides the selected-region display from the start of
                    // onChanged with the country that was actually located.
                    updateRegionDisplay(this@VpnRegionFragment, countryCode)

                    // Check if the geolookup result conflicts with the user chosen country
                    if (stateProvider.getSelectedRegion() != Regions.Region.AUTO &&
                        stateProvider.getSelectedRegion().countryCode() != geoInfo.countryCode()
                    ) {
                        val event = AppServices.analytics()
                        event.setHashtags(
                            "#VPN #vpnRegion #geoInfo #countryMismatch #" +
                                    "${stateProvider.getSelectedRegion().countryCode()}-${geoInfo.countryCode()}"
                        )
                        event.send("vpn:geoCountryMismatch")
                    }
                }
            } else {

                // Any state other than connected shows the offline message and switches from the
                // connected map layout and animation to the not-connected layout.
                requireView().findViewById<TextView>(R.id.vpn_off_map_tv).text =
                    getString(R.string.vpn_region_offline_msg)
                requireView().findViewById<RelativeLayout>(R.id.layout_vpn_connected_region_map).visibility =
                    View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.animation_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.layout_vpn_not_connected_region_map).visibility =
                    View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vpnregion, container, false)
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so onChanged, which
        // writes to views through requireView, is not left registered once the view is torn down.
        stateProvider.removeStateObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered only after the view exists, because onChanged reads and writes views through
        // requireView.
        stateProvider.addStateObserver(stateObserver)

        view.findViewById<ConstraintLayout>(R.id.title_layout).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view?.let {
            val id = it.id

            if (id == requireView().findViewById<ConstraintLayout>(R.id.title_layout).id) {

                val navController = NavHostFragment.findNavController(this)
                val destination = navController.currentDestination

                // Navigating only while vpn_main_fragment is current matches where the action
                // starts; a tap while another destination is current is ignored, since navigate
                // fails for an action not reachable from the current destination.
                if (destination != null && destination.id == R.id.vpn_main_fragment) {
                    navController.navigate(
                        R.id.action_vpn_main_fragment_to_change_region_fragment,
                        null,
                        null
                    )
                }
            }
        }
    }

    companion object {

        private const val TAG = "VPNRegionFragment"

        /**
         * Reads the connection state fresh from the controller rather than from the observed
         * state. An empty code with AUTO shows the auto text, with ic_auto_color and the flag
         * boundary when connected or ic_sync without the boundary otherwise. An empty code with a
         * chosen region only logs a warning and leaves the views unchanged.
         */
        @SuppressLint("SetTextI18n")
        private fun updateRegionDisplay(fragment: VpnRegionFragment, countryCode: String?) {

            val connected = fragment.stateProvider.getState().state ==
                    DrariRoState.State.VPN_CONNECTED

            if (countryCode.isNullOrEmpty()) {
                // If country code is empty check for selected region by user
                if (fragment.stateProvider.getSelectedRegion() == Regions.Region.AUTO) {

                    fragment.requireView().findViewById<TextView>(R.id.tile_subtitle_tv).text =
                        fragment.getString(R.string.vpn_auto_select_country_text)

                    val source = if (connected) {
                        fragment.requireView()
                            .findViewById<ImageView>(R.id.flag_boundary_region_fragment).visibility =
                            View.VISIBLE
                        R.drawable.ic_auto_color
                    } else {
                        fragment.requireView()
                            .findViewById<ImageView>(R.id.flag_boundary_region_fragment).visibility =
                            View.GONE
                        R.drawable.ic_sync
                    }

                    fragment.requireView().findViewById<ImageView>(R.id.title_country_icon_iv)
                        .setImageResource(source)
                } else {
                    Logger.warning(
                        TAG,
                        "Country code is empty thus unable to set flag and country name"
                    )
                }
            } else {

                fragment.requireView().findViewById<ImageView>(R.id.flag_boundary_region_fragment).visibility =
                    View.VISIBLE

                // The flag drawable is chosen from both the country code and the current
                // connection state.
                val flagDrawable = FlagProvider()
                    .getFlag(fragment.requireContext(), countryCode, connected)
                fragment.requireView().findViewById<ImageView>(R.id.title_country_icon_iv)
                    .setImageDrawable(flagDrawable)

                // A locale built from a country alone turns the code into a name in the device
                // language; for example, DE becomes Germany under an English default locale.
                val locale = Locale("", countryCode)
                val countryName = locale.getDisplayCountry(Locale.getDefault())

                // With AUTO, the country name is wrapped in the vpn_region_subtitle format; with a
                // chosen region, the bare name is shown.
                fragment.requireView().findViewById<TextView>(R.id.tile_subtitle_tv).text =
                    if (fragment.stateProvider.getSelectedRegion() == Regions.Region.AUTO) {
                        fragment.getString(R.string.vpn_region_subtitle, countryName)
                    } else {
                        countryName
                    }
            }
        }
    }
}
