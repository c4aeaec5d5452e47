/*
 * Builds the safe search start screen. It has a read-only query box that opens the search
 * activity, a list of recent searches that re-runs a tapped entry, a settings gear in the options
 * menu, and a one-time snackbar that offers widget setup. onCreateView inflates the views and
 * keeps the history store and views in fields. onResume then loads the history and rebinds the
 * list, so the list is rebuilt each time the screen comes back. The list's click listener reads
 * historyList, so it relies on onResume having filled it before the first tap.
 */
package com.pritario.feature.safesearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.reliancejio.mobilesecurity.R


import com.pritario.analytics.Analytics


import com.lanretro.symlog.Logger

/**
 * A simple [Fragment] subclass.
 */
class SafeSearchMainUIFragment : Fragment() {

    /**
     * These fields are filled in onCreateView and read later in onResume and in the list click
     * listener, which is why those places use non-null assertions.
     */
    private var historyStore: SearchHistoryStore? = null
    private var appContext: Context? = null
    private var historyList: ArrayList<String>? = null
    private var historyLabel: TextView? = null
    private var historyListView: ListView? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.safesearch_setting_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log(TAG, "onCreateView called")
        val layout = inflater.inflate(R.layout.fragment_safe_search_main_ui, container, false)

        appContext = requireActivity().applicationContext
        historyStore = SearchHistoryStore(appContext!!)
        val sharedPreferences = SafeSearchPreferences(appContext!!)

        val queryTextView: AutoCompleteTextView = layout.findViewById(R.id.search_query_text_view)
        // The padding is in pixels and sets the gap between the left search icon and the text.
        queryTextView.compoundDrawablePadding = 20
        queryTextView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_safesearch,
            0,
            0,
            0
        )
        // Because the box is not focusable, a tap never opens the keyboard here; it only fires the
        // click listener that starts the search activity.
        queryTextView.isFocusable = false

        queryTextView.setOnClickListener {
            startActivity(
                Intent(requireActivity(), MainUISearchActivity::class.java).apply {
                    putExtra("is_launched_from", "Main UI")
                }
            )
        }

        historyLabel = layout.findViewById(R.id.safe_search_main_ui_history_static_text)
        historyListView = layout.findViewById(R.id.safe_search_recent_search_list)

        historyListView!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val historyText: String = historyList!![position]
                val searchIntent = Intent(context, MainUISearchActivity::class.java)
                searchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                searchIntent.putExtra("SEARCH_STRING", historyText)
                searchIntent.putExtra(
                    "is_launched_from",
                    "History"
                )
                Logger.log(TAG, "History item clicked : $historyText")
                // The tapped entry is saved again before the search starts, so re-running a
                // history item is recorded like a new search.
                historyStore!!.saveSearch(historyText)
                startActivity(searchIntent)
            }

        // Without this call the host does not ask this fragment for its menu, and the settings
        // gear never appears.
        setHasOptionsMenu(true)
        // The flag is written before the snackbar is shown, so the widget hint appears only on the
        // first view creation, even if the user dismisses it without tapping.
        val isWidgetDisplayed = sharedPreferences.prefs.getBoolean("widget", false)
        if (!isWidgetDisplayed) {
            sharedPreferences.prefs.edit().putBoolean("widget", true).apply()
            val toastMessage = getString(R.string.widget_toast_text)
            val snackBar: Snackbar = Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                toastMessage,
                Snackbar.LENGTH_LONG
            )
            // The action text takes its color from the theme attribute; the action view is reached
            // by casting the snackbar's first child to the Material SnackbarContentLayout.
            val textLinkColorLight =
                ThemeColorResolver.resolveColor(
                    layout,
                    R.attr.textLinkColorLight
                )
            (
                ((snackBar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                    .actionView
                ).setTextColor(textLinkColorLight)
            // Tapping OK opens the widget instructions dialog in this fragment's child manager and
            // records an analytics event.
            snackBar.setAction(getString(R.string.widget_toast_button_OK)) {
                val safeSearchWidgetInstructionDialog = SafeSearchWidgetInstructionDialog()
                safeSearchWidgetInstructionDialog.show(
                    childFragmentManager,
                    "safe_search_widget_dialog"
                )
                Analytics.instance.trackEvent(
                    "internetsecurity:safesearch:snackbar:add widget clicked"
                )
            }
            snackBar.show()
        }
        return layout
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.setting_gear_icon -> {
                // Settings is reached through a global action, and featureId tells that screen
                // which feature's settings to show.
                val navController = findNavController()
                navController.navigate(
                    R.id.action_global_settings,
                    bundleOf("featureId" to "internet_security")
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log(TAG, "onResume called")
        // historyListView is set only in onCreateView, so this check skips the rebind when no view
        // has been created yet.
        if (historyListView != null) {
            historyList = historyStore!!.loadHistory()
            Logger.log(TAG, "reloadSubViews historyList.size = ${historyList!!.size}")

            // The "recent searches" label is hidden when the history is empty, so an empty screen
            // shows no dangling header.
            if (historyList!!.isEmpty()) {
                historyLabel!!.visibility = View.GONE
            } else {
                historyLabel!!.visibility = View.VISIBLE
            }
            val safeSearchHistoryStore = requireContext()

            val cellLayout = R.layout.safe_search_main_ui_history_cell
            val labelId = R.id.safe_search_main_ui_history_label
            // A new adapter is built on every resume; each row uses the history cell layout, and
            // the entry text goes into the label view inside it.
            val adapter: ListAdapter =
                ArrayAdapter(safeSearchHistoryStore, cellLayout, labelId, historyList!!)
            historyListView!!.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object MainUIFragmentCompanion {
        const val TAG = "SafeSearchMainUIFragment"
    }
}
