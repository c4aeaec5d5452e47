/*
 * Narrows the adapter's suggestions to those that start with the typed text, ignoring case.
 * performFiltering runs on Filter's worker thread: it stores the trimmed query on the adapter for
 * highlighting and matches against a copy of the current list. publishResults runs on the UI
 * thread and replaces the adapter's list with the string results. Each pass filters the list
 * published by the previous pass, so entries removed by a narrower query stay out until
 * setSuggestions supplies a new list.
 */
package com.lanretro.feature.safesearch;

import android.widget.Filter;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SuggestionFilter extends Filter {

    final SuggestionAdapter adapter;

    SuggestionFilter(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null constraint leaves values null and count 0, which publishResults turns into an
        // empty list.
        if (constraint != null) {
            // currentQuery is trimmed, but the matching below uses the raw constraint. For " ca",
            // the highlight looks for "ca", while only suggestions starting with " ca" match.
            adapter.currentQuery = constraint.toString().trim();
            List<String> allSuggestions = new ArrayList<>(adapter.suggestions);
            // The emptiness test uses the untrimmed text, so a constraint made only of spaces
            // still goes through prefix matching.
            if (constraint.toString().isEmpty()) {
                results.values = allSuggestions;
                results.count = allSuggestions.size();
            } else {
                int size = allSuggestions.size();

                List<String> matches = new ArrayList<>(size);
                for (int i = 0; i < size; ++i) {
                    String suggestion = allSuggestions.get(i);

                    // Both the suggestion and the constraint are lower-cased before matching.
                    if (suggestion.toLowerCase(Locale.US).startsWith(constraint.toString().toLowerCase(Locale.US))) {
                        matches.add(suggestion);
                    }
                }

                results.values = matches;
                results.count = matches.size();
            }
        }

        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            // The filtered values replace the adapter's suggestions.
            if (results.values instanceof List) {
                adapter.suggestions = new ArrayList<>();
                for (int i = 0; i < ((List) results.values).size(); ++i) {
                    Object item = ((List) results.values).get(i);

                    // Non-string entries are dropped.
                    if (item instanceof String) {
                        adapter.suggestions.add(item.toString());
                    }
                }
            }
        } else {
            adapter.suggestions = new ArrayList<>();
        }

        // An empty result invalidates the data set instead of only reporting a change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
            SymLogger.info("SafeSearchAdapter", "Published suggestion list");
        } else {
            adapter.notifyDataSetInvalidated();
        }

    }

}
