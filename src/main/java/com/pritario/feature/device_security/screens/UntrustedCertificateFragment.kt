/*
 * Shows the list of untrusted certificates whose aliases arrive in the fragment arguments, and
 * closes itself once none are left. On each resume it rebuilds the certificate info from those
 * aliases and pushes it into the view model's set. The observer registered in onViewCreated, which
 * runs before onResume, turns every new set into a fresh adapter on the recycler view.
 */
package com.pritario.feature.device_security.screens

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.reliancejio.mobilesecurity.R
import core.app.features.devicesecurity.adapter.UntrustedCertificateAdapter
import core.app.features.devicesecurity.model.UntrustedCertificateInfo
import core.app.features.devicesecurity.viewmodel.UntrustedCertificateViewModel
import java.util.Locale

class UntrustedCertificateFragment : Fragment() {
    private val viewModel: UntrustedCertificateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ds_untrusted_certificate_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The aliases are read from the argument key UNTRUSTED_CERTIFICATE_ALIAS on every resume,
        // so returning to the screen rebuilds the list from the same arguments.
        val certificateAliases = arguments?.getStringArrayList("UNTRUSTED_CERTIFICATE_ALIAS") as ArrayList<String>
        val info = UntrustedCertificateInfo.Builder(certificateAliases)
        val untrustedCertificateInfoList = info.build()
        // Converting to a set drops entries that compare equal and keeps first-seen order, so
        // equal info objects show as one row.
        viewModel.untrustedCertificateSet.value = untrustedCertificateInfoList.toSet()

        if (untrustedCertificateInfoList.size == 0) {
            // No untrusted certificate left, leave this screen.
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val iconBackground = view.findViewById<ShapeableImageView>(R.id.ds_untrusted_cert_app_advisor_iv)

        val locale = Locale.getDefault()
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale)

        // In right-to-left locales the icon's scroll offsets are mirrored, and a fixed vertical
        // shift is added.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            iconBackground.scrollX = -iconBackground.scrollX
            iconBackground.scrollY = -iconBackground.scrollY + 110
        }
        viewModel.untrustedCertificateSet.observe(viewLifecycleOwner, {
            // Each emission looks up the recycler view again and gives it a new adapter rather
            // than updating an existing one.
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.ds_untrusted_cert_recycler_view)
            recyclerView.adapter = UntrustedCertificateAdapter(it.toList(), requireContext())
        })
    }
}
