/*
 * Shows search suggestions from its own suggestions list rather than ArrayAdapter's internal list,
 * which is why getCount and getItem are overridden. SuggestionFilter fills both suggestions and
 * currentQuery. getView then gives the first row a header, top padding and its own background, and
 * colours the first case-sensitive occurrence of the query in each row. Every row gets two click
 * listeners, one on the search icon and one on the text, each built with this adapter and the
 * row's text view.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of search suggestions.
 */
final class SuggestionAdapter extends ArrayAdapter implements Filterable {

    final SuggestionSelectionCallback callback;
    private final Context context;
    /**
     * Replaced as a whole by setSuggestions and by SuggestionFilter.publishResults; this class
     * never changes it in place.
     */
    List<String> suggestions;
    /**
     * Holds the trimmed constraint from the last filtering with a non-null constraint. getView
     * dereferences it, so rows must not be drawn before the filter has set it.
     */
    String currentQuery;
    private SuggestionFilter filter;

    public SuggestionAdapter(@NonNull Context context, int resource, int textViewResourceId,
            @NonNull SuggestionSelectionCallback callback) {
        super(context, resource, textViewResourceId);
        this.context = context;
        this.suggestions = new ArrayList();
        this.callback = callback;
    }

    @Override
    public final Object getItem(int position) {
        return this.getSuggestion(position);
    }

    @Override
    public final int getCount() {
        return this.suggestions.size();
    }

    private String getSuggestion(int position) {
        return this.suggestions.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and sets its text from getItem, so the plain
        // text is already in place when no highlight applies.
        View itemView = super.getView(position, convertView, parent);

        final TextView suggestionText = (TextView) itemView.findViewById(ViewIds.suggestionText);

        // The index is case-sensitive. For the suggestion "cats and dogs" and the query "dog", the
        // span runs from 9 to 12. When the query is absent the index is -1, and the span is
        // skipped below.
        int highlightStart = this.getSuggestion(position).indexOf(this.currentQuery);
        int highlightEnd = this.currentQuery.length() + highlightStart;
        LinearLayout layout = (LinearLayout) itemView.findViewById(ViewIds.suggestionRow);
        TextView textView = (TextView) itemView.findViewById(ViewIds.suggestionHeader);

        // Both branches set visibility, padding and background because rows are recycled and would
        // otherwise keep the first row's styling.
        if (position == 0) {
            textView.setVisibility(View.VISIBLE);
            itemView.setPadding(0, 10, 0, 0);
            layout.setBackgroundColor(
                    ContextCompat.getColor(context, ColorIds.firstSuggestionBackground));
        } else {
            textView.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, 0);
            layout.setBackgroundColor(ContextCompat.getColor(context, ColorIds.suggestionBackground));
        }

        // The filter matches without regard to case, but this check does not. So for the query
        // "Cat", the suggestion "cat food" is shown with no highlight.
        if (this.getSuggestion(position).contains(this.currentQuery)) {
            SpannableStringBuilder highlighted = new SpannableStringBuilder(this.getSuggestion(position));
            highlighted.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(context, ColorIds.suggestionHighlight)), highlightStart,
                    highlightEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            suggestionText.setText(highlighted);
        }

        ((ImageView) itemView.findViewById(ViewIds.suggestionSearchIcon))
                .setOnClickListener(new SearchClickListener(this, suggestionText));

        suggestionText.setOnClickListener(new PlainSearchClickListener(this, suggestionText));

        return itemView;
    }

    @Override
    public final Filter getFilter() {
        // One filter per adapter, created the first time it is requested.
        if (this.filter == null) {
            this.filter = new SuggestionFilter(this);
        }

        return this.filter;
    }

    public final void setSuggestions(List<String> suggestions) {
        // No change notification is sent here, so the list shows the new data only after filtering
        // or a separate notify call.
        this.suggestions = suggestions;
    }
}
