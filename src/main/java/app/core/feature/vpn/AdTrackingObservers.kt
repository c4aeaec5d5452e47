package app.core.feature.vpn

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.drariro.sdk.DrariRoState
import com.google.android.material.switchmaterial.SwitchMaterial
import com.pritario.feature.vpn.AdTrackingFragment
import com.reliancejio.mobilesecurity.R

/**
 * The ad tracker blocking card's listener and observers. Written from AdTrackingFragment's calls:
 * the switch's new value goes to the view model, and the card's switch, subtitle and history
 * follow the view model's values.
 */
class AdTrackingToggleListener(private val viewModel: AdTrackingViewModel) {
    fun onChanged(enabled: Boolean) {
        viewModel.toggleData.value = enabled
    }
}

class AdTrackingStateObserver(private val fragment: AdTrackingFragment) : Observer<DrariRoState> {
    override fun onChanged(value: DrariRoState) {
        fragment.updateVpnHistoryStatus()
    }
}

class AdTrackingToggleObserver(private val fragment: AdTrackingFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.requireView().findViewById<SwitchMaterial>(R.id.vpn_history_toggle).isChecked = value
    }
}

class AdTrackingSubtitleObserver(private val fragment: AdTrackingFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.updateVpnHistoryStatus()
    }
}

class AdTrackingHistoryObserver(private val fragment: AdTrackingFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        val layout = fragment.requireView().findViewById<LinearLayout>(R.id.vpn_history_show_layout)
        layout.removeAllViews()
        for (tracker in value) {
            layout.addView(TextView(fragment.requireContext()).apply { text = tracker })
        }
    }
}
