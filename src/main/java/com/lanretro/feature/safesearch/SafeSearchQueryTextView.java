/*
 * Search field whose drop-down is filled by asynchronous suggestion requests made through
 * AskSuggestLoader. Typing reaches requestSuggestions through QueryTextWatcher. While a loader
 * runs, each new query overwrites pendingQuery, so only the newest waiting query survives. When
 * the loader reports through onSuggestions or onError, that waiting query, if any, gets a new
 * loader. setupDropDown must be called after an adapter is set, because it takes that adapter as
 * the target for suggestions.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

/**
 * Search field that shows ask suggestions in its drop-down.
 */

public class SafeSearchQueryTextView extends AppCompatAutoCompleteTextView implements
        SuggestionCallback {

    /**
     * Null until setupDropDown; while it is null, onSuggestions only dismisses the drop-down.
     */
    private SuggestionAdapter suggestionAdapter;
    /**
     * Loader of the suggestion request that is currently running.
     */
    AskSuggestLoader suggestionTask = null;
    /**
     * Newest encoded query that arrived while a loader was running; cleared once a loader is
     * started for it.
     */
    String pendingQuery = null;
    final Context context;

    public SafeSearchQueryTextView(@NonNull final Context context) {
        super(context);
        this.context = context;
    }

    public SafeSearchQueryTextView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SafeSearchQueryTextView(@NonNull final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    final void setupDropDown() {

        // Throws ClassCastException if the adapter that was set is not a SuggestionAdapter.
        final SuggestionAdapter adapter = (SuggestionAdapter) getAdapter();
        suggestionAdapter = adapter;
        /*Set dropDownWidth of AutoCompleteTextView */
        setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        /* Set background color for AutoCompleteTextView */
        setDropDownBackgroundResource(ColorIds.DROPDOWN_BACKGROUND);
        // This watcher is what feeds typed text into requestSuggestions.
        addTextChangedListener(new QueryTextWatcher(this));

    }

    @Override
    public final void onSuggestions(final List<String> suggestions) {
        SymLogger.debug("SafeSearchQueryTextView", "onAskSuggestCompleted called");
        // An empty result dismisses the drop-down instead of showing an empty list. A non-empty
        // result is filtered against the current text, lowercased with Locale.US the same way
        // requestSuggestions prepares queries.
        if (suggestionAdapter != null && !suggestions.isEmpty()) {
            suggestionAdapter.setSuggestions(suggestions);
            suggestionAdapter.getFilter().
                    filter(getText().toString().toLowerCase(Locale.US));
        } else {
            dismissDropDown();
        }

        // Cleared before the check so the pending query can take over. With nothing pending the
        // view goes idle, and the next keystroke starts a loader directly.
        suggestionTask = null;
        if (pendingQuery != null) {
            suggestionTask = new AskSuggestLoader(context, pendingQuery, this);
        }

        pendingQuery = null;

    }

    @Override
    public final void onError() {
        SymLogger.debug("SafeSearchQueryTextView", "onAskSuggestFailed called");
        dismissDropDown();
        // A failure is handled like an empty result: the drop-down is dismissed and any waiting
        // query is still started.
        suggestionTask = null;

        if (pendingQuery != null) {
            suggestionTask = new AskSuggestLoader(context, pendingQuery, this);
        }

        pendingQuery = null;

    }

    public final void cancelSuggestionTask() {
        if (suggestionTask != null) {
            // Cancels the running loader's requests but leaves suggestionTask and pendingQuery as
            // they are.
            suggestionTask.cancelRequests();
        }
    }

    /* Only one request runs at a time; a newer query waits until the running one ends. */
    final void requestSuggestions(final CharSequence text) {
        // For example, "  Cats & Dogs " becomes "cats+%26+dogs": trimmed, lowercased, then
        // form-encoded. UTF-8 support is required of every Java platform, so if the catch ever
        // ran, the unencoded text would be used.
        String query = text.toString().trim().toLowerCase(Locale.US);
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            SymLogger.error("SafeSearchQueryTextView",
                    "Unsupported Encoding Exception" + exception.getMessage());
        }
        if (suggestionTask == null) {
            // No separate start call follows; the loader is given this view as its callback.
            suggestionTask = new AskSuggestLoader(context, query, this);
            return;
        }
        pendingQuery = query;
    }

}
