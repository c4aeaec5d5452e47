/*
 * Inflates the side-panel licensing layout and binds it to three live data streams: the view
 * model's profile data, a menu stream built from the view model, and license data mapped through
 * LicenseMapper. Each observer is registered with viewLifecycleOwner, so it detaches when the view
 * is destroyed and is not duplicated when the view is recreated.
 */
package com.pritario.feature.licensing.sidepanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import com.pritario.appsdk.EntryPointFragment
import com.reliancejio.mobilesecurity.R

/**
 * Feature entry-point fragment for the LicensingFragment.
 */
class LicensingFragment : EntryPointFragment() {

    /**
     * The factory, and with it requireContext, runs only on first access, which happens in
     * onViewCreated after the fragment is attached.
     */
    private val viewModel: LicensingViewModel by viewModels { LicensingViewModel.Factory(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.license_fragment_side_panel_licensing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this, view))
        MenuLiveData(viewModel).observe(viewLifecycleOwner, MenuObserver(this, view))

        // Transformations.map runs LicenseMapper on the main thread for each value the provider
        // emits.
        val licensing = with(viewModel) {
            Transformations.map(
                licenseProvider.get(),
                LicenseMapper(viewModel)
            )
        }
        licensing.observe(viewLifecycleOwner, LicenseObserver(this, view))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
