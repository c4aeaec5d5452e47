package lib.core.feature.snapshot

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pritario.appsdk.EntryPoint
import com.pritario.feature.security.updateMoreFeatureSection
import kotlinx.coroutines.launch

/**
 * Shows the entry points of the features that do not affect the security status in the
 * dashboard's "more features" section of [fragment].
 */
class FeatureSectionObserver(val fragment: Fragment) : Observer<List<EntryPoint>> {
    override fun onChanged(value: List<EntryPoint>) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            updateMoreFeatureSection(value)
        }
    }
}
