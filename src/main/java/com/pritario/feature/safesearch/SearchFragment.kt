/*
 * Hosts the safe-search screen: a query field with suggestions, a recent-search list and a WebView
 * that shows results. A search starts from the launch intent's SEARCH_STRING extra or from the
 * listeners attached to the query field, then goes through performSearch, which builds an engine
 * URL, loads it when a connection exists and sends a local broadcast. The WebView client hides the
 * history list and keyboard once a page starts, and hands any non-search link to another app.
 * State is kept in nullable view fields set in onCreateView, so the other methods must only run
 * after it.
 */
package com.pritario.feature.safesearch

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger

/**
 * Each view field is assigned in onCreateView and dereferenced with !! elsewhere; only webView is
 * cleared again, in onDestroyView.
 */
class SearchFragment : Fragment() {
    private var historyStore: SearchHistoryStore? = null
    private var queryTextView: SafeSearchQueryTextView? = null
    private var rootView: View? = null
    private var recentSearchList: ListView? = null
    private var historyLabel: TextView? = null
    private var launchLocation: String? = null
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var recentSearches: ArrayList<String>? = null
    private var launchedFromMain = false
    private var launchIntent: Intent? = null
    private var launchedFrom: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.debug(TAG, "onCreateView called")
        rootView = inflater.inflate(R.layout.activity_safe_search_results, container, false)
        historyStore = SearchHistoryStore(requireActivity().applicationContext)
        progressBar = rootView!!.findViewById(R.id.progressBar)
        webView = rootView!!.findViewById(R.id.webview)
        // The lint suppression on this method covers this line.
        webView!!.settings.javaScriptEnabled = true
        webView!!.webChromeClient = SearchWebChromeClient(this)
        // webViewClient is a property initializer, so it already exists when the fragment is
        // constructed and is ready here.
        webView!!.webViewClient = webViewClient
        historyLabel = rootView!!.findViewById(R.id.safe_search_main_ui_history_static_text)
        recentSearchList = rootView!!.findViewById(R.id.safe_search_recent_search_list)
        recentSearchList!!.onItemClickListener = RecentSearchClickListener(this)
        if (recentSearchList != null) {
            // Loads the stored searches and shows the label and list only if at least one entry
            // exists.
            reloadSubViews()
        }
        queryTextView = rootView!!.findViewById(R.id.search_query_text_view)
        queryTextView!!.compoundDrawablePadding = 20
        queryTextView!!.setOnTouchListener(SearchTouchListener(this))
        queryTextView!!.setOnEditorActionListener(EditorActionListener(this))
        queryTextView!!.setAdapter(SafeSearchAutoCompleteAdapter(requireContext(), R.layout.query_text_view_suggestion, R.id.suggestion_textview,
                SuggestionCallback(this)))
        // The adapter is read back and cast so that the field's suggestionAdapter refers to the
        // same instance that setAdapter installed.
        queryTextView!!.suggestionAdapter = queryTextView!!.adapter as SafeSearchAutoCompleteAdapter
        // The suggestion drop-down spans the full screen width in pixels, not the width of the
        // field.
        queryTextView!!.dropDownWidth = queryTextView!!.resources.displayMetrics.widthPixels
        queryTextView!!.setDropDownBackgroundResource(R.color.naw_transparent)
        queryTextView!!.addTextChangedListener(SuggestionTextWatcher(queryTextView!!))
        launchIntent = requireActivity().intent
        // True only when the hosting activity was started with ACTION_MAIN; a null intent or null
        // action gives false.
        launchedFromMain = (launchIntent?.action != null && launchIntent?.action == Intent.ACTION_MAIN)
        val params = launchIntent?.extras
        // Falls back to "Main UI" when the extra is absent, so performSearch's launchLocation!!
        // holds after this point; it has to be set before the SEARCH_STRING search below, which
        // already reads it.
        launchLocation = if (params != null && params.get("launch_location") != null) params.get("launch_location") as String else "Main UI"
        if (params != null && params.get("SEARCH_STRING") != null) {
            setSearchText(params.get("SEARCH_STRING") as String)
            // Setting the text can bring up the suggestion drop-down, so it is closed once the
            // search has been started.
            queryTextView!!.dismissDropDown()
        }
        if (params != null && params.get("is_launched_from") != null) launchedFrom = params.getString("is_launched_from")

        // Keeps the right-hand clear icon in step with the text: with a non-empty query and no
        // ACTION_MAIN launch it shows ic_clear_text, while 0 removes it.
        queryTextView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(searchTerm: CharSequence, start: Int, before: Int, count: Int) {
                if (!launchedFromMain) {
                    val drawable = if (searchTerm.toString().isNotEmpty()) R.drawable.ic_clear_text else 0
                    queryTextView!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back_button, 0, drawable, 0)
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed with the view; a later performSearch before onCreateView runs
        // again would hit the null webView.
        webView?.destroy()
        webView = null
        Logger.debug(TAG, "onDestroyView called")
    }

    override fun onPause() {
        super.onPause()
        Logger.debug(TAG, "onPause called")
        // Stops outstanding suggestion requests so that none of them complete while the fragment
        // is paused.
        val callback = queryTextView!!.suggestion
        if (callback != null) {
            callback.requestQueue.cancelAll("tag_suggestion_request")
            callback.requestQueue.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(TAG, "OnResumed called with mIsLaunchedFromOption :" + launchedFromMain)

        // A "History" launch leaves the field unfocusable by touch; any other launch makes it
        // focusable and hides the keyboard.
        if ("History" == launchedFrom) {
            queryTextView!!.isFocusableInTouchMode = false
        } else {
            queryTextView!!.isFocusableInTouchMode = true
            hideKeyboard()
        }

        // Example: ACTION_MAIN launch with text "abc" gives the close icon on the left and nothing
        // on the right; otherwise the back icon, with the clear icon added only if the field holds
        // text.
        val resId = if (launchedFromMain) R.drawable.ic_close_btn else R.drawable.ic_back_button
        val rightDrawable = if (!launchedFromMain && queryTextView!!.text.toString().isNotEmpty()) R.drawable.ic_clear_text else 0
        queryTextView!!.setCompoundDrawablesWithIntrinsicBounds(resId, 0, rightDrawable, 0)
    }

    /**
     * The local broadcast is sent even when there is no connection and the error dialog is shown
     * instead of a page.
     */
    fun performSearch(searchString: String) {
        val safeSearchEngine = SafeSearchProvider.provide(requireActivity().applicationContext).searchEngine
        loadUrlOrShowError(safeSearchEngine.buildSearchUrl(searchString, launchLocation!!))
        val searchIntent = Intent()
        searchIntent.action = "safesearch.intent.action.search"
        requireActivity().applicationContext
                .let { LocalBroadcastManager.getInstance(it).sendBroadcast(searchIntent) }
    }

    private fun loadUrlOrShowError(url: String) {
        if (NetworkChecker().hasConnection(requireActivity().applicationContext)) {
            webView!!.loadUrl(url)
            Logger.debug(TAG, "Loading web Url :" + url)
        } else {
            InternetErrorDialog(activity).show()
        }
    }

    /**
     * A null text is ignored; otherwise the cursor is put after the last character and the search
     * runs at once.
     */
    private fun setSearchText(searchText: String?) {
        if (searchText != null) {
            queryTextView!!.setText(searchText)
            queryTextView!!.isFocusableInTouchMode = true
            queryTextView!!.requestFocus()
            queryTextView!!.setSelection(searchText.length)
            performSearch(searchText)
        }
    }

    /**
     * A new ArrayAdapter is built on every call, so the list reflects the store at the moment of
     * the call.
     */
    private fun reloadSubViews() {
        Logger.debug(TAG, "reloadSubViews")
        recentSearches = historyStore!!.loadRecentSearches()
        if (recentSearches!!.isNotEmpty()) {
            setHistoryVisible(true)
        } else {
            setHistoryVisible(false)
        }
        recentSearchList!!.adapter = ArrayAdapter(requireContext(), R.layout.safe_search_main_ui_history_cell,
                R.id.safe_search_main_ui_history_label, recentSearches!!)
    }

    private fun setHistoryVisible(visible: Boolean) {
        historyLabel!!.visibility = if (visible) View.VISIBLE else View.GONE
        recentSearchList!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Drives the progress bar: shown when a page starts, hidden when it finishes.
     */
    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            progressBar!!.visibility = View.GONE
            Logger.info(TAG, "Progress bar invisible")
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            progressBar!!.visibility = View.VISIBLE
            Logger.info(TAG, "Progress bar visible")
            // Starting a page also hides the keyboard, the cursor and the history list, so results
            // take the screen.
            hideKeyboard()
            queryTextView!!.isCursorVisible = false
            setHistoryVisible(false)
        }

        // Non-search URLs go to another app through ACTION_VIEW, and true keeps the WebView from
        // loading them. If no app resolves the URL, it is dropped. Search URLs are loaded through
        // the connectivity check and true is returned.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            if (!SafeSearchProvider.provide(requireActivity().applicationContext).searchEngine.isSearchUrl(url)) {
                val openUrlIntent = Intent(Intent.ACTION_VIEW)
                openUrlIntent.data = Uri.parse(url)
                openUrlIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                Logger.debug(TAG, "Launching intent for url :$url")
                // startActivity is only called when some app can handle the URL, so an unhandled
                // link is dropped without an error.
                if (openUrlIntent.resolveActivity(context!!.packageManager) != null) {
                    startActivity(openUrlIntent)
                }
                return true
            } else {
                loadUrlOrShowError(url)
                return true
            }
        }
    }

    /**
     * Does nothing when no view in the activity has focus; otherwise it hides the keyboard for
     * that view's window.
     */
    fun hideKeyboard() {
        if (requireActivity().currentFocus != null) {
            (requireActivity().applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
            Logger.info(TAG, "Hide Keyboard")
        }
    }

    /**
     * Opens the keyboard for the focused view only; with no focus it does nothing.
     */
    fun showKeyboard() {
        val view: View? = requireActivity().currentFocus
        if (view != null) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
            Logger.info(TAG, "Show Keyboard")
        }
    }

    /**
     * An inner class, so its OK button can reach the fragment's query field and hideKeyboard; the
     * given context must be non-null.
     */
    internal inner class InternetErrorDialog(context: Context?) : Dialog(context!!) {
        private val tag: String = "InternetErrorDialog"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            Logger.debug(tag, "No internet connection available")
            /* request to show dialog without title.*/
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            /* inflating custom layout*/
            val mCustomView = LayoutInflater.from(activity).inflate(R.layout.dialog_no_internet_connection, null)

            // A transparent window background lets the layout's own dialog background drawable set
            // the look.
            window?.setBackgroundDrawableResource(R.color.naw_transparent)
            mCustomView.background = ContextCompat.getDrawable(context,
                    R.drawable.safesearch_dialog_background)

            /* setting the  layout*/
            setContentView(mCustomView)

            /* setting ok button listener*/
            val okButton = findViewById<TextView>(R.id.safe_search_dialog_ok_button)
            okButton.setOnClickListener {
                dismiss()
                // After dismissal the query field is made unfocusable and the keyboard is hidden,
                // so the user is not returned to editing.
                queryTextView!!.isFocusable = false
                hideKeyboard()
            }
        }
    }

    companion object {
        private const val TAG = "SearchFragment"
    }

}
