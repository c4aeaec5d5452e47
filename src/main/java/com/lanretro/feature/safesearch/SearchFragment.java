/*
 * Search screen: a query field with a suggestion drop-down, a WebView that shows results, and a
 * history list. A search starts from the launching intent's "SEARCH_STRING" extra, from
 * handleNewIntent, or from the listeners in this package that call startSearch. startSearch puts
 * the text in the field, builds the URL with the launch location, loads it when the network is
 * connected, otherwise shows an error dialog, and then sends the local
 * "safesearch.intent.action.search" broadcast. The listeners also call handleTouch and the
 * keyboard helpers. onResume picks the field icons, onPause cancels the suggestion task and
 * onDestroyView destroys the WebView. All views are bound in onCreateView, so the other methods
 * need it to have run.
 */
package com.lanretro.feature.safesearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;

public class SearchFragment
        extends FeatureFragment {

    SafeSearchQueryTextView queryView;
    WebView webView;
    ProgressBar progressBar;
    private View rootView;
    SearchHistoryStore historyStore;
    private ListView historyListView;
    ArrayList<String> historyItems;
    private TextView emptyTextView;
    private Intent intent;
    /**
     * Passed to buildSearchUrl; taken from the "launch_location" extra, or "Main UI" when that
     * extra is absent.
     */
    private String launchLocation;
    /**
     * True when the intent action is ACTION_MAIN; in onResume it switches the icons to the
     * back-icon layout.
     */
    boolean launchedFromOption;
    /**
     * Taken from the "is_launched_from" extra; the value "History" keeps the field out of
     * touch-mode focus on resume.
     */
    String launchedFrom;

    /**
     * handleNewIntent calls this before handleIntentExtras, so the extras are read from the new
     * intent.
     */
    final void setIntent(@NonNull final Intent newIntent) {
        this.intent = newIntent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        SymLogger.debug("SearchFragment", "onCreateView called");
        rootView = inflater.inflate(LayoutIds.FRAGMENT_SEARCH, container, false);
        historyStore = new SearchHistoryStore(getActivity().getApplicationContext());

        progressBar = rootView.findViewById(ViewIds.PROGRESS_BAR);
        webView = rootView.findViewById(ViewIds.WEB_VIEW);
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            // JavaScript is enabled only when the WebView returns a settings object.
            webSettings.setJavaScriptEnabled(true);
        }
        webView.setWebChromeClient(new SearchWebChromeClient(this));
        webView.setWebViewClient(new SearchWebViewClient(this));

        emptyTextView = rootView.findViewById(ViewIds.EMPTY_TEXT);
        historyListView = rootView.findViewById(ViewIds.HISTORY_LIST);
        historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        if (historyListView != null) {
            SymLogger.debug("SearchFragment", "reloadSubViews");
            historyItems = historyStore.getQueries();
            // Both the label and the list are shown when at least one query is stored, and both
            // are hidden when none are.
            if (!historyItems.isEmpty()) {
                setHistoryVisible(true);
            } else {
                setHistoryVisible(false);
            }
            ArrayAdapter<String> adapter
                    = new ArrayAdapter<String>(getActivity().getApplicationContext(),
                    LayoutIds.ITEM_HISTORY, ViewIds.ITEM_TEXT, historyItems);
            historyListView.setAdapter(adapter);
        }

        queryView = rootView.findViewById(ViewIds.SEARCH_FIELD);
        queryView.setCompoundDrawablePadding(20);

        queryView.setOnTouchListener(new SearchFragmentTouchListener(this));

        queryView.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Suggestion picks are reported to SearchSuggestionListener, which gets this fragment.
        final SuggestionAdapter adapter
                = new SuggestionAdapter(getActivity().getApplicationContext(),
                LayoutIds.ITEM_SUGGESTION, ViewIds.SUGGESTION_LIST,
                new SearchSuggestionListener(this));

        queryView.setAdapter(adapter);
        queryView.setupDropDown();

        // The intent is read only after queryView and its adapter exist, because startSearch
        // writes to queryView.
        intent = getActivity().getIntent();
        handleIntentExtras();

        // The watcher is added after handleIntentExtras, so text set from the launch extra does
        // not reach it.
        queryView.addTextChangedListener(new SearchTextWatcher(this));
        return rootView;
    }

    private void handleIntentExtras() {
        launchedFromOption =
                intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN);
        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        }
        // Keeps the default when the extras bundle or the "launch_location" key is missing.
        if (extras != null && extras.get("launch_location") != null) {
            launchLocation = (String) extras.get("launch_location");
        } else {
            launchLocation = "Main UI";
        }
        if (extras != null) {
            if (extras.get("SEARCH_STRING") != null) {
                startSearch((String) extras.get("SEARCH_STRING"));
                // The drop-down is dismissed after an intent-driven search so suggestions do not
                // cover the results.
                queryView.dismissDropDown();
            }
            if (extras.get("is_launched_from") != null) {
                launchedFrom = extras.getString("is_launched_from");
            }
        }
    }

    private void setHistoryVisible(final boolean isVisible) {
        // GONE removes the views from layout instead of only hiding them.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        emptyTextView.setVisibility(visibility);
        historyListView.setVisibility(visibility);
    }

    private void loadUrl(@NonNull final String searchUrl) {
        SafeSearchFactory.getInstance();
        SafeSearchFactory.createPromoState();
        // Connectivity is checked before every load; when offline the dialog is shown and no URL
        // is loaded.
        if (SafeSearchUtils.isNetworkConnected(getActivity().getApplicationContext())) {
            webView.loadUrl(searchUrl);
            SymLogger.debug("SearchFragment", "Loading web Url :".concat(String.valueOf(searchUrl)));
        } else {
            new InternetConnectionErrorDialog(this, getActivity()).show();
        }
    }

    private void performSearch(@NonNull final String question) {
        String searchString = SafeSearchUtils
                .buildSearchUrl(getActivity().getApplicationContext(), question, launchLocation);
        loadUrl(searchString);
        // The broadcast is sent after every search, whether or not the page was loaded.
        Intent intent = new Intent();
        intent.setAction("safesearch.intent.action.search");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                .sendBroadcast(intent);
    }

    final void startSearch(final String searchString) {
        // A null string is ignored, so setQueryText never gets null.
        if (searchString != null) {
            setQueryText(searchString);
            performSearch(searchString);
        }
    }

    final void hideKeyboard() {
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().
                    getWindowToken(), 0);
            SymLogger.info("SearchFragment", "Hide Keyboard");
        }
    }

    final void showKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(view, 0);
            SymLogger.info("SearchFragment", "Show Keyboard");
        }
    }

    private void setQueryText(final String query) {
        queryView.setText(query);
        queryView.setFocusableInTouchMode(true);
        queryView.requestFocus();
        // Puts the cursor after the last character of the query.
        queryView.setSelection(query.length());
    }

    @Override
    public void onResume() {
        super.onResume();
        SymLogger.debug("SearchFragment", "OnResumed called with mIsLaunchedFromOption :"
                + launchedFromOption);
        // A "History" launch keeps the field out of touch-mode focus; any other launch makes it
        // focusable and hides the keyboard.
        if ("History".equals(launchedFrom)) {
            queryView.setFocusableInTouchMode(false);
        } else {
            queryView.setFocusableInTouchMode(true);
            hideKeyboard();
        }
        // ACTION_MAIN launch: back icon on the left and no clear icon. Otherwise: search icon on
        // the left, and the clear icon on the right only when there is text. Example: not from
        // ACTION_MAIN with text "cats" gives the search and clear icons.
        int drawableLeft = !launchedFromOption ? DrawableIds.SEARCH_ICON : DrawableIds.BACK_ICON;
        int drawableRight = (!launchedFromOption && !queryView.
                getText().toString().isEmpty()) ? DrawableIds.CLEAR_ICON : 0;
        queryView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, drawableRight, 0);
    }

    final void handleNewIntent(final Intent newIntent) {

        if (newIntent != null) {
            Bundle newIntentExtras = newIntent.getExtras();
            if (newIntentExtras != null) {
                String searchString = newIntentExtras.getString("SEARCH_STRING");
                // Reprocessed only when the new string is non-empty and differs from the field.
                // Resending the query already shown does nothing, so the page is not reloaded.
                if (!(TextUtils.isEmpty(searchString) || searchString.equals(
                        queryView.getText().toString()))) {
                    setIntent(newIntent);
                    handleIntentExtras();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SymLogger.debug("SearchFragment", "onPause called");
        // Cancels the pending suggestion task so it does not run while the screen is paused.
        queryView.cancelSuggestionTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The WebView is destroyed and its reference cleared when the view hierarchy goes
            // away.
            webView.destroy();
            webView = null;
        }
        SymLogger.debug("SearchFragment", "onDestroyView called");
    }

    /* Handles a touch on the search field: the right drawable clears the text, the left one
    closes the screen, anywhere else starts editing. */
    final void handleTouch(final MotionEvent event, final boolean skipClearButton) {
        // Only the finger lift is acted on; every other action does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable. The hit zone starts at the right edge minus the
            // drawable width minus twice the padding: right 1000, width 48 and padding 20 give a
            // raw x of 912 or more. skipClearButton turns this branch off.
            if (!skipClearButton && queryView.getCompoundDrawables()[2] != null
                    && event.getRawX() >= queryView.getRight()
                    - queryView.getCompoundDrawables()[2].getBounds().width()
                    - queryView.getCompoundDrawablePadding() * 2) {
                SymLogger.debug("SearchFragment", "Clicks on clear text button");
                showKeyboard();
                queryView.setCursorVisible(true);
                queryView.clearFocus();
                // Clearing the text here does not start a new search; it only empties the field.
                queryView.setText("");
                return;
            }
            // Index 0 is the left drawable; its zone is its width plus twice the padding in view
            // coordinates, for example 48 + 40 = 88 pixels.
            if (event.getX() <= queryView.getCompoundDrawables()[0].getBounds().width()
                    + queryView.getCompoundDrawablePadding() * 2) {
                SymLogger.debug("SearchFragment", "Clicks on back button from search bar");
                hideKeyboard();
                queryView.setCursorVisible(false);
                getActivity().finish();
                return;
            }
            // A tap outside both icon zones makes the field editable, focuses it and shows the
            // keyboard.
            showKeyboard();
            queryView.setCursorVisible(true);
            queryView.setFocusableInTouchMode(true);
            queryView.requestFocus();
        }
    }

}
