/*
 * Shows the safe search settings screen as a list of tiles and turns taps on those tiles into
 * preference changes, notifications, dialogs and activity launches. onResume rebuilds the item
 * list each time and gives it to the inner adapter. The adapter binds each item to a tile and puts
 * the item's tag on that tile's switch or button. onCheckedChanged and onClick then tell tiles
 * apart by that tag, or by view id for the card icon. onViewCreated must run before onResume,
 * because it sets the view model and starts observing the setup status that onClick reads.
 */
package com.pritario.feature.safesearch

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pritario.appsdk.EntryPointFragment
import com.pritario.appsdk.FeatureStatus
import com.pritario.widgets.CardListSpec2
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger
import com.pritario.analytics.Analytics
import com.pritario.feature.safesearch.SafeSearchSettingsViewModel.SettingsItem

class SafeSearchSettingsFragment : EntryPointFragment(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Created empty with the fragment; onResume replaces its item list, and onCreateView attaches
     * it to the card list.
     */
    private val settingsAdapter:SafeSearchSettingsFragment.SettingsAdapter =
            SettingsAdapter(listOf())
    /**
     * Set in onViewCreated; onResume and both handlers read it, so none of them may run before
     * that.
     */
    private lateinit var safeSearchSettingsViewModel: SafeSearchSettingsViewModel
    /**
     * Built in onCreateView; the clear-history tile and its click handler check its size to decide
     * whether the button is usable.
     */
    private lateinit var mSafeSearchDB: SearchHistoryStore
    /**
     * True whenever the last setup status observed is anything but DONE, and false until the first
     * value arrives.
     */
    private var setupIncomplete: Boolean = false

    /**
     * Works in two passes keyed on the tag the adapter put on the switch: first user feedback,
     * then the saved preference. A null view or an unknown tag matches neither pass, so nothing
     * changes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.tag == R.string.safesearch_settings_searchbar_title) {
            if (isChecked) {
                SearchbarNotifier().restoreNotification(requireContext())
                Toast.makeText(
                    context, R.string.toast_add_searchbar,
                    Toast.LENGTH_LONG
                )
                        .show()
                Analytics.instance
                        .trackEvent("settings:safesearch:search bar switched on")
            } else {
                (requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as
                        NotificationManager).cancel(
                    "SearchBarNotification", 1010
                )
                // The off branch has already cancelled the notification by its tag and id; both
                // directions of the search bar switch are tracked.
                Analytics.instance
                        .trackEvent("settings:safesearch:search bar switched off")
            }
        } else if (buttonView?.tag == R.string.safesearch_settings_browsers_title) {
            // The browser switch shows a toast only when turned on, and it sends no analytics
            // event.
            if (isChecked) {
                Toast.makeText(
                    context,
                    R.string.toast_safe_search_browser_enabled, Toast.LENGTH_LONG
                )
                        .show()
            }
        }

        // Writes go through the provider; if it returns null or has no preferences, the switch
        // moves but nothing is saved.
        val settingsViewModel = safeSearchSettingsViewModel
        if (buttonView?.tag == R.string.safesearch_settings_browsers_title) {
            SafeSearchProvider.getSafeSearch(settingsViewModel.appContext)
                    ?.safeSearchPreferences?.isTrySafeSearchEnabled = isChecked
        } else if (buttonView?.tag == R.string.safesearch_settings_searchbar_title) {
            SafeSearchProvider.getSafeSearch(settingsViewModel.appContext)
                    ?.safeSearchPreferences?.isSearchBarEnabled = isChecked
        }
    }

    /**
     * Buttons are matched by tag in one chain, while the card icon is matched by view id in a
     * separate check after it.
     */
    override fun onClick(view: View) {
        if (view.tag == R.string.safesearch_settings_widget_title) {
            SafeSearchWidgetInstructionDialog().show(
                childFragmentManager,
                "safe_search_widget_dialog")
            Analytics.instance.trackEvent(
                "settings:safesearch:add widget clicked")
        } else if (view.tag == R.string.safesearch_settings_browsers_title) {
            // While setup is unfinished, the browser button opens the promo screen; otherwise it
            // opens the setup intent only if no browser is configured and the helper returns an
            // intent.
            if (setupIncomplete) {
                val intent = Intent(requireContext(), PromoActivity::class.java)
                startActivity(intent)
            } else if (!safeSearchSettingsViewModel.isBrowserConfigured()) {
                val intent = BrowserSettingsHelper().getSetupIntent(requireContext())
                intent?.let {
                    startActivity(it)
                }
            }
        } else if (view.tag == R.string.safesearch_settings_shortcut_title) {
            ShortcutHelper().addShortcut(requireContext())
            // Toast popup to let user know the shortcut is added.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                Toast.makeText(getContext(), R.string.toast_add_shortcut, Toast.LENGTH_LONG)
                        .show()
            }
            Analytics.instance.trackEvent(
                "settings:safesearch:add shortcut clicked")
        } else if (view.tag == R.string.safesearch_settings_clear_history) {
            Logger.debug("SafeSearchSettingsFragment", "Clearing safe search history")
            // The history is reloaded after clearing; when it is empty, the button is disabled and
            // loses its listener. onBindViewHolder applies the same check when tiles are rebound.
            mSafeSearchDB.clear()
            if (mSafeSearchDB.loadHistory().size < 1) {
                view.isEnabled = false
                view.isClickable = false
                view.setOnClickListener(null)
            }
        }

        // Only icon taps sent through setIconClickListener carry this id.
        if (view.id == R.id.card_icon) {
            SafeSearchSettingsTooltipPopup().show(
                childFragmentManager,
                "safesearch_tooltip_popup"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_safesearch_settings, container, false)
        val cardList = view.findViewById<CardListSpec2>(R.id.safe_search_settings_card_tile_list)
        cardList.setAdapter(settingsAdapter)
        // The store must exist before any tile binds, because binding the clear-history tile reads
        // it.
        mSafeSearchDB = SearchHistoryStore(requireContext().applicationContext)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rebuilds every tile on each resume so they match current preferences and browser
     * configuration. The order is browser (only if supported), search bar, shortcut, widget, then
     * clear history: five tiles with a supported browser, otherwise four.
     */
    override fun onResume() {
        super.onResume()

        // Create the model for the adapter and set it
        val settings = ArrayList<SettingsItem>()

        var settingsItem: SettingsItem?
        if (SafeSearchUtils().isBrowserSupported(safeSearchSettingsViewModel.appContext)) {
            settingsItem = SettingsItem(
                R.string.safesearch_settings_browsers_title,
                R.string.safesearch_settings_browsers_subtitle,
                tag = R.string.safesearch_settings_browsers_title
            )
            // A configured browser gets a switch showing the saved preference; otherwise the tile
            // gets a setup button routed by the same tag. If the provider yields null, toggleState
            // stays null and no switch is bound.
            if (safeSearchSettingsViewModel.isBrowserConfigured()) {
                settingsItem.toggleState = SafeSearchProvider.getSafeSearch(safeSearchSettingsViewModel.appContext)
                        ?.safeSearchPreferences
                        ?.isTrySafeSearchEnabled
            } else {
                settingsItem.buttonText = R.string.safesearch_settings_browsers_setup
            }
            settings.add(settingsItem)
        }

        settingsItem = SettingsItem(
            R.string.safesearch_settings_searchbar_title,
            R.string.safesearch_settings_searchbar_subtitle,
            toggleState = SafeSearchProvider.getSafeSearch(safeSearchSettingsViewModel.appContext)?.safeSearchPreferences?.
                    isSearchBarEnabled, tag = R.string.safesearch_settings_searchbar_title
        )
        settings.add(settingsItem)

        settingsItem = SettingsItem(
            R.string.safesearch_settings_shortcut_title,
            R.string.safesearch_settings_shortcut_subtitle,
            R.string.safesearch_settings_shortcut_button,
            tag = R.string.safesearch_settings_shortcut_title
        )
        settings.add(settingsItem)

        settingsItem = SettingsItem(
            R.string.safesearch_settings_widget_title,
            R.string.safesearch_settings_widget_subtitle,
            R.string.safesearch_settings_widget_button,
            tag = R.string.safesearch_settings_widget_title
        )
        settings.add(settingsItem)

        // This tile has only an action button; whether it is enabled is decided at bind time from
        // the history size.
        settingsItem = SettingsItem(
            actionButtonText = R.string.safesearch_settings_clear_history,
            tag = R.string.safesearch_settings_clear_history
        )
        settings.add(settingsItem)

        settingsAdapter.settingsItems = settings
        // The whole list is replaced, so a full data-set change is signalled.
        settingsAdapter.notifyDataSetChanged()

        // Runs after the tiles are bound, so it changes the saved preference but not the tiles; an
        // unconfigured browser tile has no switch anyway.
        if (!safeSearchSettingsViewModel.isBrowserConfigured()) {
            // Without a configured browser, turn the browser toggle off
            SafeSearchProvider.getSafeSearch(requireContext())
                ?.safeSearchPreferences
                ?.isTrySafeSearchEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val safeSearch = SafeSearchProvider.getSafeSearch(requireContext())
        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again when a new view is created.
        safeSearch?.entitlement?.observe(viewLifecycleOwner,
            EntitlementObserver(view)
        )

        val safeSearchSetup = SafeSearchProvider.getSafeSearch(requireContext())
        safeSearchSetup?.setup?.observe(viewLifecycleOwner,
            Observer<FeatureStatus.Setup> { t -> setupIncomplete = t != FeatureStatus.Setup.DONE }
        )

        // Scoped to this fragment, so the model lives as long as the fragment, including across
        // configuration changes.
        safeSearchSettingsViewModel = ViewModelProvider(this).get(
            SafeSearchSettingsViewModel::class.java)
        val cardList = requireView()
                .findViewById<CardListSpec2>(R.id.safe_search_settings_card_tile_list)
        cardList.setIconClickListener(this)
    }

    /**
     * One view type; each row is a tile showing one SettingsItem from the list onResume assigns.
     */
    inner class SettingsAdapter(
        internal var settingsItems: List<SettingsItem>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return settingsItems.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val settingsItem = settingsItems[position]
            // Non-recyclable holders keep the tags and listeners they were bound with and are not
            // reused for another item.
            holder.setIsRecyclable(false)
            val sh = holder as SettingsViewHolder

            settingsItem.toggleState?.let {
                // The listener is removed before the state is set, so binding does not fire
                // onCheckedChanged with its toasts, notification changes, analytics and preference
                // writes. It is restored afterwards.
                sh.tile.setToggleOnCheckedChangeListener(null)
                sh.tile.setToggleChecked(it)
                val switch = sh.tile.findViewById<Switch>(R.id.naw_tile_switch)
                // onCheckedChanged compares against this tag.
                switch.tag = settingsItem.tag
                sh.tile.setToggleOnCheckedChangeListener(this@SafeSearchSettingsFragment)
            }
            settingsItem.title?.let { sh.tile.setTitle(it) }
            settingsItem.subtitle?.let { sh.tile.setSubtitle(it) }
            settingsItem.buttonText?.let {
                sh.tile.setButtonText(it)
                val button = sh.tile.findViewById<Button>(R.id.naw_tile_button)
                button.tag = settingsItem.tag
                sh.tile.setButtonClickListener(this@SafeSearchSettingsFragment)
            }
            settingsItem.actionButtonText?.let {
                sh.tile.setActionButtonText(it)
                val button = sh.tile.findViewById<Button>(R.id.naw_tile_button2)
                button.tag = settingsItem.tag
                // Example: with zero stored entries, the action button is disabled and has no
                // listener; with one or more, it is enabled and clicks go to onClick.
                if (mSafeSearchDB.loadHistory().size < 1) {
                    sh.tile.setActionButtonEnabled(false)
                    sh.tile.setActionButtonClickListener(null)
                } else {
                    sh.tile.setActionButtonEnabled(true)
                    sh.tile.setActionButtonClickListener(this@SafeSearchSettingsFragment)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.layout_naw_list_item_tile_spec2, parent, false)
            return SettingsViewHolder(view)
        }
    }

    /**
     * The inflated root must be a TileSpec2, or creating the holder throws ClassCastException.
     */
    internal class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tile: TileSpec2

        init {
            tile = itemView as TileSpec2
        }
    }

    companion object
}
