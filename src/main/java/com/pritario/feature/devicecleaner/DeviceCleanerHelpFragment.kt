/*
 * Shows a collapsible help panel whose header, a tappable layout, switches the content section
 * between shown and hidden. The open or closed state is kept only in the content view's visibility
 * and is read fresh on each tap, so nothing is saved across view recreation. The starting state is
 * whatever the inflated layout declares.
 */
package com.pritario.feature.devicecleaner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import com.pritario.feature.devicecleaner.featurelib.FeatureFragment
import com.reliancejio.mobilesecurity.R

class DeviceCleanerHelpFragment : FeatureFragment() {

    companion object {
        /**
         * Visibility that counts as expanded; each tap compares the content's current visibility
         * against this value.
         */
        const val defaultState = View.VISIBLE
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.help_fragment_device_cleaner, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ConstraintLayout>(R.id.help_fragment_device_cleaner_layout).apply {
            // Collapses or expands the help content and restyles the header to match
            setOnClickListener{
                val defaultState1 = defaultState
                // True when the content is showing, so this tap collapses it; e.g. VISIBLE gives
                // true, while GONE or INVISIBLE both give false and the tap expands it.
                val isClicked = view.findViewById<ViewGroup>(R.id.help_fragment_device_cleaner_content_layout).visibility == defaultState1
                view.findViewById<ViewGroup>(R.id.help_fragment_device_cleaner_content_layout).visibility = if (isClicked) View.GONE else View.VISIBLE
                // When collapsed, the header shows gray text, a down arrow and the general
                // background. When expanded, it shows blue text, an up arrow and the blue
                // background.
                view.findViewById<CheckedTextView>(R.id.help_fragment_device_cleaner_title).setTextColor(getColor(requireContext(),if (isClicked) R.color.gray12 else com.lanretro.ncpv2.R.color.blue1))
                view.findViewById<CheckedTextView>(R.id.help_fragment_device_cleaner_title).setCheckMarkDrawable(if (isClicked) R.drawable.ic_arrow_downbkp else R.drawable.ic_arrow_upbkp)
                view.findViewById<ConstraintLayout>(R.id.help_fragment_device_cleaner_layout).setBackgroundResource(if (isClicked) R.drawable.general_button_state_change else R.drawable.blue_button_state_change)
            }
        }
    }
}
