/*
 * Hosts an app search box above a child result fragment, runs a SearchTask on the box text and
 * swaps each new result cursor into the result fragment's adapter. While the fragment is started,
 * a local broadcast receiver follows threat scanner state changes and either hides the box or
 * shows it and reruns the search. A touch on the box makes sure the result fragment is present,
 * makes the field focusable and searches again, and a tap on the end drawable clears the field.
 * onViewCreated must run before the receiver or the touch handler fire, since both use the
 * lateinit field and task it sets up.
 */
package com.pritario.feature.appsecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import android.support.v4.content.LocalBroadcastManager
import com.lanretro.feature.threatscanner.ThreatConstants
import com.lanretro.feature.threatscanner.ThreatScanner
import com.pritario.widgets.CardSpec4
import com.reliancejio.mobilesecurity.R
import shared.mobile.feature.security.SearchResultsCallbacks
import shared.mobile.feature.security.SearchTask
import java.util.Objects

/**
 * Acts as the touch listener for the search box and as the sink for search results.
 */
class LocalAppSearchFragment : Fragment(), View.OnTouchListener, SearchResultsCallbacks,
    SearchTask.SearchResultsListener {
    /**
     * The search input field.
     */
    lateinit var mSearchField: EditText

    /**
     * Do the search
     */
    lateinit var mSearchTask: SearchTask
    /**
     * Non-null only between onStart and onStop; it records whether the receiver is currently
     * registered so that it is never registered twice.
     */
    var registeredReceiver: BroadcastReceiver? = null
    val threatScannerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without the info bundle are ignored.
            val request =
                intent.getBundleExtra("threatScanner.intent.extra.info") ?: return
            // handle state changes..
            val state = request.getInt("threatScanner.intent.extra.state")
            // State 1 hides the box. State 2 checks the scanner singleton: SCANNING_STOPPED hides
            // the box, and any other state shows it and restarts the search. State 6 only
            // restarts. Other values do nothing.
            when (state) {
                1 -> setViewVisible(mSearchField, false)
                2 -> {
                    val threatScanner = ThreatScanner.getInstance()
                    val ss = threatScanner.scanState
                    when (ss) {
                        ThreatConstants.ThreatScannerState.SCANNING_STOPPED -> setViewVisible(mSearchField, false)
                        else -> {
                            setViewVisible(mSearchField, true)
                            restartSearch()
                        }
                    }
                }
                6 -> restartSearch()
            }
        }
    }

    @VisibleForTesting
    fun setViewVisible(viewToSetVisibilityOf: View, shouldViewBeVisible: Boolean) {
        val visibilityValue = if (shouldViewBeVisible) View.VISIBLE else View.GONE
        viewToSetVisibilityOf.setVisibility(visibilityValue)
    }

    /**
     * If the container holds no AppSearchResultFragment, or its adapter is null, the new cursor is
     * not installed.
     */
    override fun onSearchResultsChanged(searchResults: Cursor?) {
        val appFrame = childFragmentManager.findFragmentById(R.id.id_fragment_app_search_result)

        // guard against the fragment not being the one that is displayed...
        if (appFrame != null && appFrame is AppSearchResultFragment) {
            val adapter = appFrame.adapter
            if (adapter != null) {
                // swapCursor hands back the previous cursor, which the adapter no longer uses, so
                // it is closed here. The first swap returns null and nothing is closed.
                val oldCursor = adapter.swapCursor(searchResults)
                oldCursor?.close()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_local_app_search, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
        val receiver = threatScannerReceiver
        // onStart can run many times over the fragment's life, and this check keeps a single
        // registration.
        if (registeredReceiver == null) {
            registeredReceiver = receiver

            val mgr: LocalBroadcastManager =
                LocalBroadcastManager.getInstance(requireContext())
            mgr.registerReceiver(
                registeredReceiver!!,
                IntentFilter("threatScanner.intent.action.threat_scanner_state_changed")
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (registeredReceiver != null) {
            val mgr = LocalBroadcastManager.getInstance(requireContext())
            // Unregistering in onStop pairs with onStart, so no scanner broadcast reaches the view
            // while the fragment is stopped.
            mgr.unregisterReceiver(registeredReceiver!!)
            registeredReceiver = null
        }
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param view  The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     * the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        // Touches on any other view are ignored. Every path returns false, so the EditText still
        // does its own cursor and keyboard handling.
        if (view.id == R.id.app_search_box) {
            showResultFragment()
            setSearchFieldFocusable(true)
            mSearchTask.search(mSearchField.text.toString())
            // event!! throws if no MotionEvent is passed.
            val x = event!!.rawX
            // Only ACTION_UP can count as a tap on the drawable; DOWN and MOVE events only rerun
            // the search.
            val drawableClick = if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the end
                // drawable.
                val drawableEnd = mSearchField.compoundDrawables[2]
                if (drawableEnd != null) {
                    val coords = IntArray(2)
                    mSearchField.getLocationOnScreen(coords)
                    val left = coords[0].toFloat()
                    val width = left + mSearchField.width.toFloat()
                    // Example: a screen left of 100 and a width of 600 give 700. A right padding
                    // of 40 and a 24 px drawable give 56. In LTR a tap counts at x >= 644, and in
                    // RTL at x <= 56.
                    val right = mSearchField.compoundPaddingRight * 2 - drawableEnd.bounds.width()
                    val is_RTL = mSearchField.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    // In RTL the clear drawable sits on the left, so the test measures from the
                    // field's start instead of its end.
                    if (if (is_RTL) x <= right else x >= (width - right)) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
            if (drawableClick) {
                // Clearing only acts while results are shown. It pops the tagged entry
                // inclusively, empties and unfocuses the field, hides the keyboard, then shows the
                // result fragment if it is missing.
                if (isResultFragmentShown()) {
                    // Remove the fragment from the history.
                    childFragmentManager.popBackStack(
                        SEARCH_APPS_BACK_STACK_ENTRY_TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )

                    // Clear the text of the app search edit text.
                    mSearchField.setText("")
                    mSearchField.clearFocus()
                    setSearchFieldFocusable(false)
                    hideKeyboard()
                    showResultFragment()
                }
            }
        }
        // Returning false leaves the event to the EditText's default handling.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec4: CardSpec4 =
            requireView().findViewById(R.id.app_security_top_section)
        spec4.setColor(com.lanretro.ncpv2.R.attr.colorPrimary)
        mSearchField = requireView().findViewById(R.id.app_search_box)
        mSearchField.setOnTouchListener(this)
        mSearchField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Any of these editor actions, or an Enter key event, hides the keyboard and
                // consumes the action; everything else falls through to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    hideKeyboard()
                    return true
                }
                return false
            }
        })
        val threatScanner = ThreatScanner.getInstance()
        val ss = threatScanner.scanState
        // Only NOT_SCANNING shows the box at first; every other scanner state hides it until a
        // broadcast changes that.
        when (ss) {
            ThreatConstants.ThreatScannerState.NOT_SCANNING -> {
                setViewVisible(mSearchField, true)
            }
            else -> {
                setViewVisible(mSearchField, false)
            }
        }

        // The task reports results back through this fragment's callbacks.
        mSearchTask =
            SearchTask(requireContext(), mSearchField, "", this)

        // The initial search runs on the field's current text, so results are shown before any
        // typing.
        showResultFragment()
        setSearchFieldFocusable(true)
        mSearchTask.search(mSearchField.text.toString())
    }

    /**
     * Shows the search result fragment when it is not already shown.
     */
    fun showResultFragment() {
        // if the right fragment is not shown, replace it
        if (childFragmentManager.findFragmentByTag(
                SEARCH_APPS_BACK_STACK_ENTRY_TAG
            ) == null
            || childFragmentManager.findFragmentById(R.id.id_fragment_app_search_result)
            !is AppSearchResultFragment
        ) {
            // create the new one...
            val newFragment = AppSearchResultFragment()

            // replace the fragment..
            val childFragMgr = childFragmentManager
            // Runs when nothing carries the tag or the container holds another fragment type. The
            // new fragment replaces the container's content under the tag.
            val childTrx: FragmentTransaction = childFragMgr.beginTransaction()
            childTrx.replace(
                R.id.id_fragment_app_search_result,
                newFragment,
                SEARCH_APPS_BACK_STACK_ENTRY_TAG
            )
            // commit is asynchronous, so a lookup made right after may not yet find the new
            // fragment.
            childTrx.commit()
        }
    }

    fun hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from.
        if (requireActivity().getCurrentFocus() == null) {
            return
        }
        val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        // Throws a NullPointerException with this message if the input method service is
        // unavailable.
        Objects.requireNonNull(
            systemService,
            "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
        )
        val inputMethodManager = systemService as InputMethodManager
        val currentFocus = requireActivity().getCurrentFocus()
        inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }

    /**
     * True only when the result container holds an AppSearchResultFragment, whatever its tag.
     */
    fun isResultFragmentShown(): Boolean {
        val appFrame = childFragmentManager.findFragmentById(R.id.id_fragment_app_search_result)
        return appFrame != null && appFrame is AppSearchResultFragment
    }

    /**
     * Both flags change together; after clearing, the field will not take focus again until the
     * next touch sets them back.
     */
    fun setSearchFieldFocusable(isFocusable: Boolean) {
        mSearchField.setFocusableInTouchMode(isFocusable)
        mSearchField.setFocusable(isFocusable)
    }

    fun restartSearch() {
        // Cancelling first stops an older search from delivering results. A new search starts only
        // when the scanner is idle and results are shown; otherwise the task stays cancelled.
        mSearchTask.cancel()
        if (ThreatScanner.getInstance().scanState == ThreatConstants.ThreatScannerState.NOT_SCANNING && isResultFragmentShown()) {
            mSearchTask.search(mSearchField.text.toString())
        }
    }

    companion object {
        /**
         * The same string serves as the fragment tag in showResultFragment and as the back-stack
         * name popped when the field is cleared.
         */
        private const val SEARCH_APPS_BACK_STACK_ENTRY_TAG = "fragment_search_apps"
    }
}
