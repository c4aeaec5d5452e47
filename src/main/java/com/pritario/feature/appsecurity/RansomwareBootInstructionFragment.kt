/*
 * Shows one step of a removal guide for a package flagged as ransomware, in a popup view.
 * onCreateView reads the package name and threat type from the arguments. It counts the steps, two
 * plus one each for device admin and accessibility, into both the view model and a field. onResume
 * fills the icon and label and picks the step: accessibility first, then device admin, otherwise
 * uninstall. Each step is logged to analytics, and its click listener drives the next move.
 */
package com.pritario.feature.appsecurity

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pritario.appsdk.App
import com.lanretro.feature.threatscanner.ThreatScanner
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.color.MaterialColors
import app.feature.security.core.AppProvider
import shared.app.feature.appsecurity.PackageUtils

open class RansomwareBootInstructionFragment : Fragment() {

    /**
     * Created on first access and scoped to this fragment.
     */
    val viewModel: RansomwareBootInstructionViewModel by lazy {
        ViewModelProvider(this).get(RansomwareBootInstructionViewModel::class.java)
    }

    lateinit var threatType: String
    lateinit var packageName: String
    /**
     * Copy of the view model's total step count, from 2 to 4.
     */
    var removalStepCount = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(
                R.layout.ransomware_boot_mitigation_dialog,
                view as ViewGroup?,
                false
        )

        root.findViewById<PopUpViewSpec2>(R.id.ransomware_boot_instruction)
                .setHeaderBackgroudColor(
                        MaterialColors.getColor(requireContext(),
                                R.attr.colorDanger, 0)
                )

        // requireArguments throws without a bundle; a missing key becomes an empty string.
        requireArguments().getString("package_name").let {
            packageName = it ?: ""
        }
        requireArguments().getString("threat_type").let {
            threatType = it ?: ""
        }

        // Example: a package holding both device admin and accessibility ends with 4 steps.
        viewModel.removalStepCount = 2

        if (PackageUtils.hasDeviceAdmin(viewModel.getApplication<Application>(), packageName)) {
            viewModel.removalStepCount++
        }

        if (PackageUtils.hasAccessibility(viewModel.getApplication<Application>(), packageName)) {
            viewModel.removalStepCount++
        }

        removalStepCount = viewModel.removalStepCount

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // populate contents
        super.onResume()

        // A null icon or label leaves the popup's current content as it is.
        viewModel.loadIcon(packageName, isNonInstalledFile())?.let {
            requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_boot_instruction)
                    .setDescriptionIcon(it)
        }

        viewModel.loadLabel(packageName, isNonInstalledFile())?.let {
            requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_boot_instruction)
                    .setDescriptionTitle(it)
        }

        val pkgName = packageName

        // The count comes from onCreateView, but both grants are rechecked here, so one revoked
        // since then skips to the next step.
        if (removalStepCount > 2) {
            val context = requireContext()
            val appName = viewModel.loadLabel(context, pkgName)
            val hasAccessibilityEnabled = PackageUtils.hasAccessibility(requireContext(), pkgName)
            if (hasAccessibilityEnabled) {
                trackEvent("anti malware:ransomware removal dialog:accessibility", false)
                // Accessibility is always step 2. With 4 steps, device admin is step 3 (count - 1)
                // and uninstall is step 4; with only device admin, it is step 2 of 3.
                showInstructionDialog(
                        2,
                        R.string.ransomware_remove_accessibility, AccessibilityClickListener(
                        this@RansomwareBootInstructionFragment, appName
                )
                )
                // Returning keeps one step's text and listener per resume, without falling through
                // to uninstall.
                return
            } else if (PackageUtils.hasDeviceAdmin(this.context, pkgName)) {
                trackEvent("anti malware:ransomware removal dialog:device admin", false)
                showInstructionDialog(
                        removalStepCount - 1,
                        R.string.ransomware_remove_device_admin,
                        DeviceAdminClickListener(this@RansomwareBootInstructionFragment, appName)
                )
                return
            }
        }
        // Reached with 2 steps, or when neither grant is still present.
        trackEvent("anti malware:ransomware removal dialog:uninstall", false)
        showInstructionDialog(removalStepCount, R.string.ransomware_uninstall, UninstallClickListener(this@RansomwareBootInstructionFragment))
    }

    fun isNonInstalledFile(): Boolean {
        return ThreatScanner.ThreatType.valueOf(threatType) == ThreatScanner.ThreatType.NonInstalledFile
    }

    /**
     * The hashtag and package params go with every call; isAction picks trackAction over
     * trackEvent.
     */
    fun trackEvent(eventName: String, isAction: Boolean) {
        val builder = AppProvider.get().analyticsBuilder()
        builder.params["hashtags"] =
                "#AppSecurity\u00a0#AntiMalware\u00a0#Ransomware #Mitigation #RansomwareRemovalSteps #OOA #Dialog"
        builder.params["aagp_package"] = packageName

        if (isAction) {
            builder.trackAction(eventName)
        } else {
            builder.trackEvent(eventName)
        }
    }

    fun showInstructionDialog(
            ransomwareRemovalCurrentStepCount: Int, msgId: Int,
            listener: View
            .OnClickListener
    ) {
        // Formats the current step and the total into the pagination string.
        val paginationText = viewModel.getApplication<App>().resources.getString(
                R.string.ransomware_dialog_instruction_count,
                ransomwareRemovalCurrentStepCount, viewModel.removalStepCount
        )
        // Only the last step, where current equals total, gets the uninstall button text; earlier
        // steps get the next text.
        val buttonText = if (ransomwareRemovalCurrentStepCount == viewModel.removalStepCount) {
            viewModel.getApplication<App>().getString(R.string.ransomware_dialog_uninstall_instruction)
        } else {
            viewModel.getApplication<App>().getString(R.string.ransomware_dialog_next_instruction)
        }

        requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_boot_instruction)
                .setPaginationText(paginationText)

        requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_boot_instruction)
                .setDescription(requireContext().resources.getString(msgId))

        requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_boot_instruction).setButtonTitle(
                ButtonType.H_BUTTON1, buttonText
        )

        requireView().findViewById<PopUpViewSpec2>(R.id.ransomware_boot_instruction)
                .setButtonOnClickListener(ButtonType.H_BUTTON1, listener)
    }
}
