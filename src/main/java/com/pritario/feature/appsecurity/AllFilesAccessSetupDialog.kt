/*
 * Intro dialog for all-files access that inflates the permission intro layout. Its first
 * horizontal button opens the system settings page when it is available, or shows a toast
 * otherwise. Each resume re-checks the permission, so returning from settings with access granted
 * closes the dialog.
 */
package com.pritario.feature.appsecurity

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.pritario.appsdk.EntryPointDialogFragment
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R
import shared.app.feature.appsecurity.AllFilesSettingsLauncher
import app.core.permission.AllFilesAccessChecker as PermissionChecker

@TargetApi(Build.VERSION_CODES.R)
open class AllFilesAccessSetupDialog : EntryPointDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.all_files_perm_intro_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A new checker is built on every resume, so the permission state is never cached between
        // checks.
        if (PermissionChecker().isGranted()) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated layout must contain a PopUpViewSpec1 with this id, or the listener call
        // below fails.
        val dialogView = requireView().findViewById<PopUpViewSpec1>(R.id.allFilesPermSetupPopup)
        dialogView.setButtonOnClickListener(ButtonType.H_BUTTON1, View.OnClickListener {
            // Availability is checked at click time through a fresh checker instance. The settings
            // are opened through the class-level call with an AllFilesSettingsLauncher bound to
            // the current activity.
            if (PermissionChecker().isAllFilesAccessSettingsAvailable(requireActivity())) {
                PermissionChecker.openAllFilesAccessSettings(requireContext(), AllFilesSettingsLauncher(requireActivity()))
            } else {
                Toast.makeText(requireActivity(), requireActivity().getString(R.string.manage_external_storage_settings_not_found), Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
