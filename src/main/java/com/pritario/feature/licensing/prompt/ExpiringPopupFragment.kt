/*
 * Dialog that shows the expiring-licence popup. Its view is a PopUpViewSpec2. The view is fed by
 * ExpiringPopupContent, built over the view model and observed through PopupContentObserver for
 * the lifetime of the view. When the dialog is dismissed, it clears the licensing feature's
 * homeDialog. shouldShow decides whether the popup should appear at all.
 */
package com.pritario.feature.licensing.prompt

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointDialogFragment
import com.pritario.feature.licensing.LicensingFeature
import com.pritario.widgets.PopUpViewSpec2
import android.content.Context
import com.lanretro.nlt.License
import com.pritario.feature.licensing.RenewalMethod

class ExpiringPopupFragment : EntryPointDialogFragment() {

    /**
     * Created lazily, and the factory needs requireContext, so the first access must come after
     * the fragment is attached.
     */
    private val viewModel: ExpiringPopupViewModel by viewModels { ExpiringPopupViewModel.Factory(requireContext()) }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The feature is found by the id "licensing". If no such feature exists, or it is not a
        // LicensingFeature, homeDialog is left unchanged.
        val feature = (requireContext().applicationContext as App).features.firstOrNull {
            it.featureId == "licensing"
        } as? LicensingFeature
        feature?.homeDialog?.value = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PopUpViewSpec2(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background lets only the popup view's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(android.R.color.transparent)))
        // If the view is not a PopUpViewSpec2, no content is observed and the dialog stays blank.
        val spec = view as? PopUpViewSpec2 ?: return

        ExpiringPopupContent(viewModel).observe(
            viewLifecycleOwner, PopupContentObserver<ExpiringPopupViewModel.Content?>(spec, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With a threshold of 7 and a method other than NONE, a status from 0 to 7 shows the popup,
     * while 8 or -1 does not. With NONE, the popup never shows.
     */
    companion object {
        /**
         * Written from its caller: the popup shows for a licence that can be renewed or
         * restored and whose remaining days are within the threshold.
         */
        fun shouldShow(context: Context, license: License, renewalMethod: RenewalMethod, threshold: Int): Boolean =
            renewalMethod != RenewalMethod.NONE && license.state.status in 0..threshold
    }
}
