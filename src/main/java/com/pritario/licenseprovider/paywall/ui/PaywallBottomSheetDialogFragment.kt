/*
 * Offers redeem options in a bottom sheet: product key, partner code and, when asked for, retrieve
 * purchase. Each button starts a paywall request with its own request code. The result arrives in
 * onActivityResult and goes to the target fragment when that fragment implements Listener, after
 * which the sheet dismisses itself. The view model is built from a factory taken from
 * RequestQueueProvider in onCreate.
 */
package com.pritario.licenseprovider.paywall.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.app.license.paywall.RequestQueueProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.reliancejio.mobilesecurity.R
import javax.inject.Inject

open class PaywallBottomSheetDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /** Written from the paywall's base screen: what the sheet's requester takes. */
    interface Listener {
        fun onRequestResult(requestCode: Int, resultCode: Int)

        fun onViewDestroyed()
    }

    interface CCResponseCallBack {
        fun onResult(requestCode: Int, resultCode: Int)
    }

    @Inject
    open lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is lazy, and its factory lambda reads the lateinit field, so it must not be
     * touched before onCreate has assigned that field.
     */
    val viewModel : PaywallViewModel by viewModels() { viewModelFactory }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val targetFragment = targetFragment

        // Return the result to the requester
        if (targetFragment is Listener) {
            targetFragment.onRequestResult(requestCode, resultCode)
        }
        // The sheet dismisses for every result, whether or not a listener received it.
        dismiss()
    }

    override fun onClick(view: View) {
        // Request codes 10005, 10006 and 10007 tell which button started the request when its
        // result returns; other view ids are ignored.
        when (view.id) {
            R.id.enter_prod_key_btn -> {
                showPaywallRequest(requestCode = 10005, viewModel = viewModel)
            }
            R.id.enter_partner_code_btn -> {
                showPaywallRequest(requestCode = 10006, viewModel = viewModel)
            }
            R.id.retrive_your_purchase_btn -> {
                showPaywallRequest(requestCode = 10007, viewModel = viewModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = RequestQueueProvider.getInstance(requireContext()).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.license_fragment_redeem_sub_bottom_sheet, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments count as false. The retrieve button needs both this flag and the
        // config option; otherwise its visibility and click listener stay as the layout sets them.
        val showRetrievePurchase = arguments?.getBoolean("showRetrievePurchase") ?: false
        val availability = viewModel.getLicensingConfig().paywall.redeem.options
        if (showRetrievePurchase && availability.retrievePurchaseEnabled) {
            requireView().findViewById<View>(R.id.retrive_your_purchase_btn).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.retrive_your_purchase_btn).setOnClickListener(this)
        }

        requireView().findViewById<Button>(R.id.enter_prod_key_btn).also {
            // The button is gone when disabled, yet the click listener is still attached.
            it.visibility = if (availability.productKeyEnabled) View.VISIBLE else View.GONE
            it.setOnClickListener(this)
        }
        requireView().findViewById<Button>(R.id.enter_partner_code_btn).also {
            it.visibility = if (availability.partnerCodeEnabled) View.VISIBLE else View.GONE
            it.setOnClickListener(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
