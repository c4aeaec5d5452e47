/*
 * Shows the web protection settings as a single tile in a card list, and sends the tile's toggle,
 * its button and the card's info icon back to this fragment. onCreateView inflates the layout and
 * attaches the adapter, onActivityCreated gets the view model and hooks up the card icon, and
 * onResume rebuilds the one settings item. onResume therefore relies on the view model having been
 * set earlier in the fragment lifecycle. When the feature is available, the item carries a toggle
 * that turns web protection on or off; otherwise it carries a setup button that requests the
 * missing permissions.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.pritario.appsdk.EntryPointFragment
import com.pritario.feature.internetsecurity.FeatureAvailabilityChecker
import com.pritario.feature.internetsecurity.FeatureHelper
import com.pritario.feature.internetsecurity.settings.SafeWebSettingsViewModel
import com.pritario.feature.internetsecurity.settings.SafeWebSettingsViewModel.SettingsItem
import com.pritario.widgets.CardListSpec2
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R

class WebProtectionSettingsEntryFragment : EntryPointFragment(),
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private val permissionHelper: FeatureAvailabilityChecker = FeatureAvailabilityChecker()
    /**
     * Created with an empty list and filled in onResume; the fragment is passed in so that bound
     * tiles report toggle and button events back here.
     */
    private val adapter: SettingsAdapter = SettingsAdapter(emptyList(), this)
    private lateinit var mRootView: View
    private lateinit var safeWebSettingsViewModel: SafeWebSettingsViewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onResume reads mApplication from this view model, which works because onActivityCreated
        // runs before onResume in the fragment lifecycle.
        safeWebSettingsViewModel = ViewModelProvider(this).get<SafeWebSettingsViewModel>(SafeWebSettingsViewModel::class.java)
        (view?.findViewById<CardListSpec2>(R.id.safe_web_settings_card_tile_list) as CardListSpec2).setIconClickListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Applies the user's choice directly to the feature; if getFeature or webProtection
        // returns null, the change is dropped without notice.
        FeatureHelper.getFeature(requireContext())?.webProtection?.setUserEnabled(isChecked)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.card_icon -> {
                // The info icon on the card opens the tooltip dialog as a child of this fragment.
                SafeWebSettingsTooltipPopup().show(childFragmentManager, "safe_web_tooltip_popup")
            }
            R.id.naw_tile_button -> {
                val preferences: SharedPreferences =
                    FeatureHelper.getPreferences(requireContext(), "InternetSecuritySharedPref")
                var firstTime: Boolean = false
                // The flag defaults to false and is saved as true on the first tap, so firstTime
                // is true only for the first tap against these preferences and false afterward.
                if (!preferences.getBoolean("InternetSecurityFtux", false)) {
                    firstTime = true
                    preferences.edit().putBoolean("InternetSecurityFtux", true).apply()
                }
                var requiredPermissions: List<String> =
                    permissionHelper.getRequiredPermissions(requireContext())
                // When no permission is missing, nothing is requested and the tap has no further
                // effect.
                if (requiredPermissions.isNotEmpty()) {
                    permissionHelper.requestPermissions(
                        this,
                        requiredPermissions.toTypedArray(),
                        firstTime,
                        null
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_safeweb_settings, container, false)
        mRootView.findViewById<CardListSpec2>(R.id.safe_web_settings_card_tile_list).setAdapter(adapter)
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        val items: ArrayList<SettingsItem> = ArrayList()

        val item: SettingsItem = SettingsItem(
            R.string.safeweb_settings_title,
            R.string.safeweb_settings_subtitle
        )

        // Availability picks the tile's mode: a toggle when the feature is available, a setup
        // button when it is not.
        if (FeatureAvailabilityChecker().isAvailable(safeWebSettingsViewModel.mApplication.applicationContext)) {
            val status =
                (if (FeatureHelper.getFeature(safeWebSettingsViewModel.mApplication)?.webProtection != null) WebProtection.featureStatus else null)
            // The toggle is on only for status 0 or 3; for example, status 3 gives true, status 1
            // gives false, and a null status with no webProtection gives false.
            item.toggleState = status == 0 || status == 3
        } else {
            item.buttonText = Integer.valueOf(R.string.safeweb_settings_setup)
        }

        items.add(item)
        adapter.items = items
        // The whole list is replaced on every resume, so state that changed while the fragment was
        // paused is shown on return.
        adapter.notifyDataSetChanged()
    }

    /**
     * Binds SettingsItem entries to TileSpec2 rows and applies only the fields that are non-null
     * on each item.
     */
    class SettingsAdapter(
        var items: List<SettingsItem>,
        var fragment: WebProtectionSettingsEntryFragment
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val item: SettingsItem = items[position]
            // The cast holds because onCreateViewHolder creates only SettingsViewHolder instances.
            val viewHolder: SettingsViewHolder = holder as SettingsViewHolder
            val toggleState: Boolean? = item.toggleState
            if (toggleState != null) {
                // The listener is removed while the stored state is applied, so the programmatic
                // check does not call onCheckedChanged and write the value back to the feature.
                viewHolder.tile.setToggleOnCheckedChangeListener(null)
                viewHolder.tile.setToggleChecked(toggleState)
                viewHolder.tile.setToggleOnCheckedChangeListener(fragment)
            }
            val title: Int? = item.title
            if (title != null) {
                viewHolder.tile.setTitle(title.toInt())
            }
            val subtitle: Int? = item.subtitle
            if (subtitle != null) {
                viewHolder.tile.setSubtitle(subtitle.toInt())
            }
            val buttonText: Int? = item.buttonText
            if (buttonText != null) {
                viewHolder.tile.setButtonText(buttonText.toInt())
                // Button clicks reach the fragment's onClick, which acts on the naw_tile_button
                // id.
                viewHolder.tile.setButtonClickListener(fragment)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return SettingsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_naw_list_item_tile_spec2,
                    parent,
                    false
                )
            )
        }

    }

    class SettingsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The root of the inflated layout must be a TileSpec2, or this cast throws.
         */
        var tile: TileSpec2 = itemView as TileSpec2
    }
}
