/*
 * Shows the wifi security setup promo screen by filling a PageSpec2 widget with text, an icon and
 * two button actions once the view exists. The primary button records a continue event and asks
 * for location permission when WifiUtils says location setup is needed and the location service or
 * permission is missing, then navigates up. The close button records an ignore event and pops back
 * to wifi_main_fragment. When the host is a TimedActivity, its timer is resumed in onResume and
 * paused in onStop. Whenever the widget is found, a flag in preference_wifi_utils marks the promo
 * as shown.
 */
package com.pritario.feature.wifisecurity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R

import androidx.annotation.RequiresApi

import com.pritario.appsdk.TimedActivity
import base.app.wifi.util.LocationSetupChecker
import platform.sdk.security.wifi.AppServices

class SetupWiFiPromoFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is tracked on every view creation, including recreation after a configuration
        // change or a return from the back stack.
        AppServices.instance.analytics()
                .track("WiFi setupFragment")
        return inflater.inflate(R.layout.fragment_setup_promo, container, false)

    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? TimedActivity)?.resumeTimer()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as? TimedActivity)?.pauseTimer()
    }

    /**
     * The two-argument Html.fromHtml and FROM_HTML_MODE_COMPACT exist only from API 24, which this
     * annotation declares.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Devices below API 29 get a different promo text resource, and both resources take the
        // app name as a format argument.
        val headerTextBuild = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            R.string.setup_wifi_promo_content_below_29
        } else {
            R.string.setup_wifi_promo_content
        }
        val headerText = resources.getString(headerTextBuild,
                resources.getString(com.lanretro.ncpv2.R.string.app_name))

        val setupPageSpec: PageSpec2? = view.findViewById(R.id.promoBaseWidget)
        setupPageSpec?.let{
            it.setActionBarVisibility(true)
            it.setActionBarTitleText(it.resources.getString(R.string.feature_wifi_security))
            it.setTitle(it.resources.getString(R.string.setup_wifi_promo_header))
            it.setSubTitle(Html.fromHtml(headerText, Html.FROM_HTML_MODE_COMPACT))
            it.setIcon(ContextCompat.getDrawable(view.context, R.drawable.ic_wifi_promo)!!)
            it.setPrimaryButtonText(it.resources.getString(R.string.setup_wifi_promo_text))
            it.setPrimaryButtonOnClickListener(View.OnClickListener {
                AppServices.instance.analytics().track(
                        "wifi security:FTUXSetup",
                        ActionFor.EVENT,
                        "#WiFiSecurity #continuesetup"
                )
                val locationSetupChecker = LocationSetupChecker()
                val wifiUtils = WifiUtils()
                val context = requireContext()
                if ((wifiUtils.needsLocationSetup(context))  && (!locationSetupChecker.isLocationServiceEnabled(context)
                                || !locationSetupChecker.hasLocationPermission(context) )) {
                   // navigateUp runs next whether or not a permission request was started.
                   wifiUtils.requestLocationPermission(this@SetupWiFiPromoFragment)
                }
                findNavController().navigateUp()
            })
            it.setModalCloseButtonOnClickListener(View.OnClickListener {
                AppServices.instance.analytics().track(
                        "wifi security:FTUXSetup",
                        ActionFor.EVENT,
                        "#WiFiSecurity #ignoresetup"
                )
                findNavController().popBackStack(R.id.wifi_main_fragment, false)
            })

            // This runs inside the let, so the flag is not written when promoBaseWidget is
            // missing. apply() saves the value asynchronously.
            val context = requireContext()
            context.getSharedPreferences("preference_wifi_utils", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("key_setup_promo_show", true)
                    .apply()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
