/*
 * Shows Safe Search results for a query in a WebView, under a search bar with suggestions and a
 * list of recent searches. onCreate sets up the web view, then the views, then the intent extras.
 * readIntentExtras may start a search that writes into the search bar that initViews looks up, so
 * this order matters. A search sets the query text, loads the search URL when the network is
 * connected (otherwise it shows a connection-error dialog) and sends a local broadcast. Recent
 * searches come from SearchHistoryStore. A history-update receiver is registered in onResume and
 * removed in onPause. Touches on the search bar are split by horizontal position into back,
 * clear-text and cursor-placement actions.
 */
package com.lanretro.feature.safesearch;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.pritario.feature.safesearch.SafeSearchAppWidgetProvider;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;

/**
 * SafeSearchResultActivity loads the safe search results in the WebView
 * for the entered query.
 */
public class SafeSearchResultActivity extends FeatureActivity {

    private ListView recentSearchList;
    WebView webView;
    ProgressBar progressBar;
    /**
     * Read from the history store on each reloadSubViews. The same list backs the recent-search
     * adapter.
     */
    ArrayList<String> recentSearches;
    SafeSearchQueryTextView searchQueryView;
    private TextView historyLabel;
    /**
     * True only when the intent action is MAIN. In onResume it selects the close icon on the left
     * and removes the clear-text icon.
     */
    boolean launchedFromOption;
    SearchHistoryStore historyStore;
    private BroadcastReceiver historyReceiver;
    private LocalBroadcastManager broadcastManager;
    private String launchLocation;
    /**
     * The launch-source extra, sent as the label of the result-page and load events. It is null
     * when the extra is absent.
     */
    String launchedFrom;
    /**
     * Once set to false it stays false: reloadSubViews shows recents only while this is true, and
     * hiding them writes false back here. After that, later reloads keep the list hidden even when
     * history is non-empty.
     */
    private boolean showRecentSearches = true;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Logger.debug("SafeSearchResultActivity", "onCreate called");
        if(!isFeatureEnabled()) {
            //Update the widget
            new SafeSearchAppWidgetProvider().updateWidgets(this.getApplicationContext());
            finish();
        }
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this);

        setContentView(SafeSearchLayouts.activity_safe_search_results);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // hide the actionBar
            actionBar.hide();
        }
        // The store must exist before initViews, because reloadSubViews reads queries from it.
        historyStore = new SearchHistoryStore(this);
        initWebView();
        initViews();
        // This runs after initViews because a SEARCH_STRING extra calls performSearch, which
        // writes to searchQueryView.
        readIntentExtras();
        searchQueryView.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initWebView() {
        progressBar = (ProgressBar)findViewById(SafeSearchIds.progressBar);
        webView = (WebView)findViewById(SafeSearchIds.webview);

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the result pages; the matching lint warning is suppressed on
        // onCreate.
        if(settings != null) settings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new ResultWebChromeClient(this));
        webView.setWebViewClient(new ResultWebViewClient(this));
    }

    private void readIntentExtras() {
        // For example, a MAIN intent gives true, while any other action, or none, gives false.
        launchedFromOption =
                getIntent() != null && getIntent().getAction() != null &&
                        getIntent().getAction().equals("android.intent.action.MAIN");

        final Bundle b = getIntent().getExtras();
        // With no bundle or no launch_location key, the value falls back to "Main UI", which is
        // then passed to buildSearchUrl.
        if (b == null || b.get("launch_location")==null)
            launchLocation= "Main UI";
        else
            launchLocation = (String) b.get("launch_location");

        if(b!=null && b.get("SEARCH_STRING")!=null){
            performSearch((String) b.get("SEARCH_STRING"));
            // Closes the suggestion drop-down after a search started from the extras.
            searchQueryView.dismissDropDown();
        }
        if(b!=null && b.get("is_launched_from")!=null) {
            launchedFrom = b.getString("is_launched_from");
            Analytics.getInstance().sendEventWithLabel(Analytics.TrackerName.APP_TRACKER,
                    "Safe Search",
                    "Result Page Launched", launchedFrom, 0L);
        }
    }

    private void initViews(){
        historyLabel = (TextView) findViewById(SafeSearchIds.safe_search_main_ui_history_static_text);
        recentSearchList = (ListView) findViewById(SafeSearchIds.safe_search_recent_search_list);
        recentSearchList.setOnItemClickListener(new RecentSearchClickListener(this));
        // This runs before searchQueryView is assigned; it only touches the history views and the
        // store.
        reloadSubViews();

        searchQueryView = (SafeSearchQueryTextView) findViewById(SafeSearchIds.search_query_text_view);
        searchQueryView.setCompoundDrawablePadding(20);
        searchQueryView.setOnTouchListener(new SearchBarTouchListener(this));

        searchQueryView.setOnEditorActionListener(new SearchEditorActionListener(this));

        SuggestionAdapter adapter =
                new SuggestionAdapter(this, SafeSearchLayouts.query_text_view_suggestion,
                        SafeSearchIds.suggestion_textview, new SuggestionListener(this));
        searchQueryView.setAdapter(adapter);
        searchQueryView.setupDropDown();
    }

    final void reloadSubViews() {
        if(recentSearchList!=null) {
            Logger.debug("SafeSearchResultActivity", "reloadSubViews");
            recentSearches = historyStore.getQueries();
            // Recents are shown only when history is non-empty and they have not been hidden
            // before.
            if(!recentSearches.isEmpty() && showRecentSearches) {
                setRecentVisibility(true);
            } else {
                setRecentVisibility(false);
            }
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(this, SafeSearchLayouts.safe_search_main_ui_history_cell,
                                             SafeSearchIds.safe_search_main_ui_history_label, recentSearches);
            recentSearchList.setAdapter(adapter);
        }
    }

    private void setRecentVisibility(boolean visibility) {
        showRecentSearches = visibility;
        int visible = visibility ? View.VISIBLE : View.GONE;
        historyLabel.setVisibility(visible);
        recentSearchList.setVisibility(visible);
    }

    private void loadUrl(@NonNull String url){
        SafeSearchUtils helper= new SafeSearchUtils();
        // Connectivity is checked on every load. When offline, nothing is loaded or tracked and
        // only the error dialog appears.
        if(helper.isNetworkConnected(getApplicationContext())) {
            webView.loadUrl(url);
            Logger.debug("SafeSearchResultActivity", "Loading web Url :" + url);
            Analytics.getInstance().sendEventWithLabel(Analytics.TrackerName.APP_TRACKER,
                    "Safe Search",
                    "Load Search Result", launchedFrom, 0L);
        }else{
            new InternetConnectionErrorDialog(this, this).show();
        }
    }

    final void registerHistoryReceiver() {
        // The null check keeps registration single: a second call without an unregister in between
        // does nothing.
        if (this.historyReceiver == null) {
            this.historyReceiver = new HistoryUpdateReceiver(this);
            Logger.debug("SafeSearchResultActivity", "Register History update receiver");
            IntentFilter intentFilter = new IntentFilter("dm.intent.action.HISTORY_UPDATED");
            LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.historyReceiver, intentFilter);
        }
    }

    private void unregisterHistoryReceiver() {

        if (this.historyReceiver != null) {
            LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.historyReceiver);

            // Cleared so the next registerHistoryReceiver creates and registers a fresh receiver.
            this.historyReceiver = null;
            Logger.debug("SafeSearchResultActivity", "UnRegister History update receiver");
        }
    }

    final void saveAndBroadcastSearch(@NonNull String searchString){
        // Loads the result page, then notifies local listeners with a bare search action that
        // carries no extras or query.
        loadUrl(SafeSearchUtils.buildSearchUrl(getApplicationContext(), searchString, launchLocation));
        Intent searchIntent = new Intent();
        searchIntent.setAction("safesearch.intent.action.search");
        broadcastManager.sendBroadcast(searchIntent);
    }

    final void performSearch(String searchString) {
        // A null query is ignored, so the search bar and web view stay unchanged.
        if (searchString != null) {
            setQueryText(searchString);
            saveAndBroadcastSearch(searchString);
        }
    }

    final void hideKeyboard(){
        // Only when a view has focus:
        View view = this.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            Logger.info("SafeSearchResultActivity", "Hide Keyboard");
        }
    }

    private void showKeyboard(){
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
            Logger.info("SafeSearchResultActivity", "Show Keyboard");
        }
    }

    /**
     * Only ACTION_UP is acted on, and the method always returns true, which consumes every touch.
     * Compound drawables come in left, top, right, bottom order. A touch hits the clear icon when
     * its raw x lies within the right icon's width plus twice the padding of the view's right
     * edge. For example, with right 1000, icon width 60 and padding 20, the threshold is
     * 1000-60-40=900: raw x 950 clears the text, while 850 goes on to the left-side test.
     */
    final boolean handleSearchBarTouch(MotionEvent event, boolean isLaunchedFromOption) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // check whether the clear text button was missed
            if (isLaunchedFromOption || searchQueryView.getCompoundDrawables()[2] == null ||
                    event.getRawX() < searchQueryView.getRight() -
                            searchQueryView.getCompoundDrawables()[2].getBounds().width() -
                            searchQueryView.getCompoundDrawablePadding() * 2) {

                // This test uses x relative to the view. With a left icon 60 wide and padding 20,
                // x up to 100 counts as the back icon and finishes the activity. onResume always
                // sets a left icon, so index 0 is present by then.
                if(event.getX() <= searchQueryView.getCompoundDrawables()[0].getBounds().width() +
                        searchQueryView.getCompoundDrawablePadding() * 2){
                    Logger.debug("SafeSearchResultActivity", "Clicks on back button from search bar");
                    this.hideKeyboard();
                    searchQueryView.setCursorVisible(false);
                    finish();
                } else {
                    // set cursor position
                    this.showKeyboard();
                    searchQueryView.setCursorVisible(true);
                    searchQueryView.setFocusableInTouchMode(true);
                    searchQueryView.requestFocus();

                    float x = event.getX();
                    float y = event.getY();
                    int off = searchQueryView.getOffsetForPosition(x, y);
                    // Only a positive offset moves the cursor; otherwise the selection is left
                    // where it is.
                    if (off > 0)
                        searchQueryView.setSelection(off);
                }

            } else {
                Logger.debug("SafeSearchResultActivity",  "Clicks on clear text button");
                this.showKeyboard();
                searchQueryView.setCursorVisible(true);
                // The text is cleared while focus and the keyboard are kept, so the user can type
                // a new query straight away.
                searchQueryView.setText("");
                searchQueryView.setFocusableInTouchMode(true);
                searchQueryView.requestFocus();
            }
        }

        return true;
    }

    private void setQueryText(String query) {
        searchQueryView.setText(query);
        searchQueryView.setFocusableInTouchMode(true);
        searchQueryView.requestFocus();
        // Places the cursor after the last character of the new query.
        searchQueryView.setSelection(query.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("SafeSearchResultActivity", "OnResumed called with mIsLaunchedFromOption :" + launchedFromOption);
        searchQueryView.setFocusableInTouchMode(true);
        hideKeyboard();
        // The icons are recomputed on each resume. From MAIN: close icon on the left and no right
        // icon. Otherwise: back icon on the left, and the clear icon only when the query text is
        // non-empty.
        searchQueryView.setCompoundDrawablesWithIntrinsicBounds(
                launchedFromOption ? SafeSearchDrawables.ic_close_btn : SafeSearchDrawables.ic_back_button,
                0, launchedFromOption ? 0 : (searchQueryView.getText().toString().isEmpty() ? 
                    0 : SafeSearchDrawables.ic_clear_text), 0);
        // Registered here and removed in onPause, so history updates arrive only while the
        // activity is in the foreground.
        registerHistoryReceiver();
        Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER,
                "Safe Search Result Page");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("SafeSearchResultActivity", "onPaused called");
        unregisterHistoryReceiver();
        // Pending suggestion work is cancelled at the same point the receiver is removed.
        searchQueryView.cancelSuggestionTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("SafeSearchResultActivity", "onDestroy called");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Logger.debug("SafeSearchResultActivity", "onBackPressed calling finish()");
    }

    protected boolean isFeatureEnabled() {
        SafeSearchFeature feature = ((App)getApplicationContext()).getFeature(SafeSearchFeature.class);
        int status = SafeSearchFactory.getSafeSearchLicense(getApplicationContext()).getStatus();
        // Both must hold: the feature object has been created and its license status is
        // enabled (0).
        return feature.isCreated() && status == 0;
    }
}
