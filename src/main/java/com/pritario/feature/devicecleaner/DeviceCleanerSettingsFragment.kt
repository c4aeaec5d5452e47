/*
 * Settings screen holding one switch for the ongoing notification. The switch starts from
 * OngoingNotificationSettings, and each toggle is saved through CheckedChangeListener.
 */
package com.pritario.feature.devicecleaner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.pritario.appsdk.EntryPointFragment
import com.reliancejio.mobilesecurity.R
import platform.security.cleaner.core.settings.OngoingNotificationSettings

class DeviceCleanerSettingsFragment : EntryPointFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.settings_fragment_device_cleaner, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwitchCompat>(R.id.settings_fragment_device_cleaner_switch).apply {
            isChecked = OngoingNotificationSettings.isEnabled(view.context)
        }
        // The listener is attached only after isChecked is set, so filling in the initial state
        // does not trigger a preference write.
        view.findViewById<SwitchCompat>(R.id.settings_fragment_device_cleaner_switch).setOnCheckedChangeListener(
            CheckedChangeListener
        )
    }
}
