/*
 * Shows two Wi-Fi alert toggles in a RecyclerView and saves changes to shared preferences.
 * refreshSettingsList reads both flags from AppServices settings, builds SettingItem rows and
 * hands them to SettingsAdapter. Each bound switch carries its row's title resource id as its tag,
 * with this fragment as its listener. onCheckedChanged uses that tag to choose the preference key,
 * saves the new value and sends an analytics event. The view model is created in onCreate, so
 * refreshSettingsList is safe to call from onResume and from the toggle handler, which run later.
 */
package com.pritario.feature.wifisecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.CardListSpec2
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.TimedActivity
import platform.sdk.security.wifi.AppServices
import base.app.wifi.service.WifiSecuritySettingsViewModel
import base.app.wifi.service.WifiSecuritySettingsViewModel.SettingItem

class WifiSecuritySettingsFragment : EntryPointFragment(), CompoundButton.OnCheckedChangeListener {
    private lateinit var wifiSecuritySettingsViewModel: WifiSecuritySettingsViewModel
    /**
     * Starts with an empty list so it can be attached in onViewCreated before onResume fills it.
     */
    private val settingsAdapter = SettingsAdapter(listOf(), this)

    /**
     * Populate settings item and refresh the main UI.
     */
    fun refreshSettingsList() {
        val settingItems = mutableListOf<SettingItem>()

        // The application context from the view model is used to reach the settings store without
        // depending on the fragment's context.
        val app = wifiSecuritySettingsViewModel.getApplication<App>()

        settingItems.add(
            SettingItem(
                title = R.string.wifi_security_setting_tile,
                subtitle = R.string.wifi_security_setting_description,
                checked = AppServices.instance.settings(app).isWarningAlertEnabled(),
                tag = R.string.wifi_security_setting_tile
            )
        )


        // This row is enabled only while the warning alert is on. When warnings are off, its
        // switch is greyed out but still shows its stored checked value.
        settingItems.add(
            SettingItem(
                title = R.string.ws_suspicious_network_setting_tile,
                subtitle = R.string.ws_suspicious_network_setting_desc,
                checked = AppServices.instance.settings(app).isSuspiciousAlertEnabled(),
                enabled = AppServices.instance.settings(app).isWarningAlertEnabled(),
                tag = R.string.ws_suspicious_network_setting_tile
            )
        )

        // The whole list is replaced, so every row is rebound, including the enabled state of the
        // suspicious-network row.
        settingsAdapter.settingItems = settingItems
        settingsAdapter.notifyDataSetChanged()
    }

    /**
     * The RecyclerView Adapter that handles binding data to the RecyclerView
     */
    class SettingsAdapter(
        var settingItems: List<SettingItem>,
        var settingsFragment: WifiSecuritySettingsFragment
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            SettingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_naw_list_item_tile_spec2, parent, false)
            )

        override fun getItemCount() = settingItems.size

        /**
         * Binding sets the checked state, tag, texts and enabled look for the row, and reattaches
         * the listener only after the checked state is set.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val settingItem = settingItems[position]
            // The cast holds because onCreateViewHolder only ever creates SettingViewHolder.
            holder as SettingViewHolder

            // Removing the onCheckChangeListener before updating. The same RecyclerView view holder
            // might be reused for other items in the data set and the onCheckChangeListener could be
            // triggered unexpectedly while internally updating states of a view holder.
            holder.tile.setToggleOnCheckedChangeListener(null)
            holder.tile.setToggleChecked(settingItem.checked)
            val tileSwitch = holder.tile.findViewById<View>(R.id.naw_tile_switch) as Switch
            // The tag is the title string resource id, which onCheckedChanged compares against the
            // same ids to find the preference to change.
            tileSwitch.tag = settingItem.tag
            holder.tile.setToggleOnCheckedChangeListener(settingsFragment)

            holder.tile.setTitle(settingItem.title)
            holder.tile.setSubtitle(settingItem.subtitle)

            // Disabled rows use the inactive color for both title and subtitle; enabled rows use
            // the surface and secondary text colors.
            if (settingItem.enabled) {
                holder.tile.setToggleEnabled()
                holder.tile.setTitleColor(R.attr.colorOnSurface)
                holder.tile.setSubtitleColor(R.attr.textColorSecondary)
            } else {
                holder.tile.setToggleDisabled()
                holder.tile.setTitleColor(R.attr.colorInactive)
                holder.tile.setSubtitleColor(R.attr.colorInactive)
            }
        }

    }

    /**
     * The inflated item layout's root must be a TileSpec2, or this cast throws.
     */
    class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tile = itemView as TileSpec2
    }

    /**
     * A null switch gives a null tag, which matches neither id and falls into the empty else
     * branch, so nothing is saved or sent.
     */
    override fun onCheckedChanged(settingSwitch: CompoundButton?, isChecked: Boolean) {

        val settingItem = settingSwitch?.tag

        val hashTags: String

        when (settingItem) {
            R.string.wifi_security_setting_tile -> {

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the refresh below already reads the new value.
                AppServices.instance.settings(requireContext())
                    .prefs.edit().putBoolean("ShowWarningAlert",
                        isChecked
                    ).apply()
                hashTags = if (!isChecked) {
                    "#UnsecureAlertOFF"
                } else {
                    "#UnsecureAlertON"
                }
                val event = AppServices.instance.analyticsEvent()
                event.attributes.put("hashtags", hashTags)
                event.send("wifi security:network alert setting changed")
                // Only this toggle refreshes the list, because the suspicious-network row's
                // enabled state depends on it.
                refreshSettingsList()
            }

            // Saves the suspicious-network flag and sends the matching ON or OFF hashtag. No
            // refresh is needed because no other row depends on this value.
            R.string.ws_suspicious_network_setting_tile -> {

                AppServices.instance.settings(requireContext())
                    .prefs.edit().putBoolean("ShowSuspiciousAlert",
                    isChecked
                ).apply()
                hashTags = if (!isChecked) {
                    "#SuspiciousAlertOFF"
                } else {
                    "#SuspiciousAlertON"
                }
                val event = AppServices.instance.analyticsEvent()
                event.attributes.put("hashtags", hashTags)
                event.send("wifi security:network alert setting changed")
            }

            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and must exist before refreshSettingsList
        // runs.
        wifiSecuritySettingsViewModel = ViewModelProvider(this).get(WifiSecuritySettingsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_wifisecurity_settings, container, false)

    /**
     * If the host activity is a TimedActivity, its timer restarts. The settings are reread on
     * every resume, so changes made elsewhere show when returning.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as? TimedActivity)?.
        restartTimer()

        refreshSettingsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val settingsRecyclerView = view.findViewById<CardListSpec2>(R.id.card_tile_list)

        settingsRecyclerView.setAdapter(settingsAdapter)

    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view is still reachable.
        view?.findViewById<RecyclerView>(R.id.card_list)?.adapter = null
        super.onDestroyView()
    }
}
