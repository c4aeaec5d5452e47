/*
 * Shows how many devices a license supports in one TileSpec1 tile. onViewCreated reads the count
 * from the arguments and picks either a multi-device or a single-device icon and format string.
 * toSpanned parses the formatted string as HTML into styled text for the tile title.
 */
package com.pritario.licenseprovider.paywall.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

class SupportedDevicesFragment : Fragment() {

    companion object SupportedDevicesCompanion

    /**
     * From API 24 (N) on, fromHtml needs a mode flag, and legacy mode is used. Older versions only
     * have the deprecated one-argument form.
     */
    fun toSpanned(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.license_fragment_supported_devices, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentArgs = arguments

        // getInt returns 0 when the key is absent. The result is null only if the fragment has no
        // arguments, in which case the !! below throws.
        val deviceCount = fragmentArgs?.getInt("bundle.extra.supported_device_count")

        val supportedDeviceCategoryTile =
            requireView().findViewById<TileSpec1>(R.id.supported_devices_category_tile)

        // Example: a count of 3 takes the multi-device branch and is formatted into its string. A
        // count of 1 or 0 takes the single-device branch.
        if (deviceCount!! > 1) {
            supportedDeviceCategoryTile.apply {
                setIcon(resources.getDrawable(
                    R.drawable.license_ic_feature_multi_device, null
                ))
                setTitle(toSpanned(resources.getString(R.string.license_total_supported_device_multiple, deviceCount)))
            }
        } else {
            supportedDeviceCategoryTile.apply {
                setIcon(resources.getDrawable(
                    R.drawable.license_ic_feature_single_device, null
                ))
                setTitle(toSpanned(resources.getString(R.string.license_total_supported_device_single, deviceCount)))
            }
        }
    }
}
