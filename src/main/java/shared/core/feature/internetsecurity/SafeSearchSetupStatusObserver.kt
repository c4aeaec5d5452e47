package shared.core.feature.internetsecurity

import androidx.lifecycle.Observer
import com.google.android.material.card.MaterialCardView
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.feature.internetsecurity.InternetSecurityMainFragment
import com.reliancejio.mobilesecurity.R

/**
 * The main screen's safe search card is checked once safe search is set up. Written from
 * InternetSecurityMainFragment.
 */
class SafeSearchSetupStatusObserver(private val fragment: InternetSecurityMainFragment) : Observer<Setup> {
    override fun onChanged(value: Setup) {
        fragment.view?.findViewById<MaterialCardView>(R.id.safe_search_entry_card_view)?.apply {
            isCheckable = true
            isChecked = value == Setup.DONE
        }
    }
}
