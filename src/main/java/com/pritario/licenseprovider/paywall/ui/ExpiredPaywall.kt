package com.pritario.licenseprovider.paywall.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lanretro.nlt.License
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.reliancejio.mobilesecurity.R

/*
 * Written from their caller, the renewal paywall ExpiredFragment.
 */

/**
 * What the renewal paywall shows for its offers: its texts, whether it offers to redeem, its
 * analytics hashtags and what its button does ([ButtonAction]).
 */
class ExpiredPaywallState(
    val subtitleRes: Int,
    val subtitle2Text: String,
    val buttonRes: Int,
    val showSecondary: Boolean,
    val hashTags: String,
    val buttonAction: ButtonAction
) {
    /**
     * Action 0 opens the purchase options; any other is the request code of a renewal of
     * [product] (10002).
     */
    class ButtonAction(val actionId: Int, val product: Product?)
}

/** The licence renewed (a trial or a paid licence again) ends the renewal paywall: home. */
class ExpiredLicenseObserver(private val fragment: ExpiredFragment) : Observer<License> {
    override fun onChanged(value: License) {
        when (value.productState) {
            License.ProductState.Trial, License.ProductState.Premium ->
                fragment.findNavController().navigate(R.id.action_global_home)
            else -> Unit
        }
    }
}

/** The renewal paywall's redeem button: the redeem sheet, with retrieving a purchase. */
class RedeemButtonClickListener(private val fragment: ExpiredFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showBottomSheet(true, "#Renewal #PayWall #Expired")
    }
}
