/*
 * Makes its whole inflated view a tap target that navigates by deep link to the VPN main screen,
 * with onViewCreated registering the fragment as the click listener.
 */
package com.pritario.feature.wifisecurity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.reliancejio.mobilesecurity.R

/**
 *  Fragment being used for "vpn tile" <br>
 *  Clicking on VPN tile opens VpnMainFragment
 */
class VPNTileFragment : Fragment(),View.OnClickListener{

    override fun onClick(view: View?) {
        val navController = NavHostFragment.findNavController(this)
        val uri = Uri.parse("scheme://privacy/main/vpn_main_fragment")
        // When findDestination returns null for this uri, the tap does nothing.
        val destination = findDestination(navController.graph, uri)
        if (destination != null) {
            // Popping up to the destination inclusively removes any existing copy of it from the
            // back stack before the new one is added, so repeated taps do not stack copies.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(destination.id, true)
                .build()
            val navRequest = NavDeepLinkRequest.Builder.fromUri(uri)
                .build()
            navController.navigate(navRequest, navOptions)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_wifisecurity_vpntile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
