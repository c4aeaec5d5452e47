package com.app.feature.vpn

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The VPN region card's map: once ready, it centres on where the VPN's endpoint is and marks it
 * (nothing when the service gave no coordinates or the card is gone). Written from
 * VpnRegionFragment's call.
 */
class MapReadyCallback(
    private val fragment: Fragment,
    private val latitude: Double?,
    private val longitude: Double?
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        if (latitude == null || longitude == null || !fragment.isAdded) {
            return
        }
        val position = LatLng(latitude, longitude)
        map.addMarker(MarkerOptions().position(position))
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM))
    }

    companion object {
        private const val ZOOM = 4f
    }
}
