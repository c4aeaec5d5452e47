package shared.core.feature.internetsecurity

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.card.MaterialCardView
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.feature.internetsecurity.InternetSecurityMainFragment
import com.reliancejio.mobilesecurity.R

/**
 * The main screen's safe search card shows only while safe search is entitled. Written from
 * InternetSecurityMainFragment.
 */
class SafeSearchEntitlementObserver(private val fragment: InternetSecurityMainFragment) : Observer<Entitlement> {
    override fun onChanged(value: Entitlement) {
        fragment.view?.findViewById<MaterialCardView>(R.id.safe_search_entry_card_view)?.visibility =
            if (value == Entitlement.ENABLED) View.VISIBLE else View.GONE
    }
}
