/*
 * Adapter for the scan-failed screen, laid out from one ScanFailedItems snapshot. Rows list the
 * issue strings first, then the warning strings, then a single button row. When every risk is a
 * warning, the list is a single warnings-only row instead, and an empty snapshot yields no rows.
 * updateState swaps in a new snapshot and rebinds everything.
 */
package com.lanretro.feature.systemadvisor;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class ScanFailedAdapter extends RecyclerView.Adapter {

    /**
     * The code here never edits the snapshot; updateState replaces it whole, and every position
     * calculation below reads from it.
     */
    ScanFailedItems state;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ScanFailedViewHolder scanFailedViewHolder = (ScanFailedViewHolder) holder;
        // Button and warnings-only rows carry no data, so the default branch binds nothing.
        switch(getItemViewType(position)) {
            case ViewType.ISSUE:
                if(position < state.issues.size()) {
                    final String string = state.issues.get(position);
                    final TextView primaryTextView = (TextView) scanFailedViewHolder.itemView.findViewById(ViewIds.scanIssueText);
                    if (primaryTextView != null) {
                        primaryTextView.setText(string);
                    }
                }
                break;
            case ViewType.WARNING:
                // Warnings are indexed after the issues; with 2 issues, position 3 maps to warning
                // 1.
                final int startIndex = position - state.issues.size();
                // If a position falls outside the lists, the row is left unbound instead of
                // throwing.
                if(startIndex >=0 && startIndex < state.warnings.size()) {
                    final String string = state.warnings.get(startIndex);
                    final TextView primaryTextView = (TextView) scanFailedViewHolder.itemView.findViewById(ViewIds.scanWarningText);
                    if(primaryTextView != null) {
                        primaryTextView.setText(string);
                    }
                }
                break;
            default:
                break;
        }
    }

    ScanFailedAdapter(final ScanFailedItems state) {
        this.state = state;
    }

    @Override
    public final int getItemViewType(int position) {
        // Checked first so the whole list becomes the one warnings-only row, which matches the
        // count of 1 from getItemCount.
        if (state.allWarnings) {
            return ViewType.WARNINGS_EMPTY;
        } else if(position < state.issues.size()) {
            return ViewType.ISSUE;
        } else if(position - state.issues.size() < state.warnings.size()) {
            return ViewType.WARNING;
        } else {
            return ViewType.BUTTON;
        }
    }

    @Override
    public final int getItemCount() {
        // Checked before allWarnings because zero risks also make allWarnings true, since 0
        // warnings equals 0 risks.
        if(state.empty) {
            return 0;
        } else if (state.allWarnings) {
            return 1;
        } else {
            // The extra row is the trailing button.
            return state.issues.size() + state.warnings.size() + 1;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case ViewType.ISSUE:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.scanIssueItem, parent, false);
                return new ScanFailedViewHolder(this, view);
            case ViewType.WARNING:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.scanWarningItem, parent, false);
                return new ScanFailedViewHolder(this, view);
            case ViewType.BUTTON:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.scanFailedButtonItem, parent, false);
                return new ScanFailedViewHolder(this, view);
            case ViewType.WARNINGS_EMPTY:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.scanWarningsOnlyItem, parent, false);
                return new ScanFailedViewHolder(this, view);
            default:
                throw new IllegalArgumentException(
                        String.format("Cannot create view holder for viewType: %1$s", viewType));
        }
    }

    /**
     * Replaces the shown items and refreshes the list.
     */
    final void updateState(final ScanFailedItems state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * Indicates the type of row within the list of Risks.
     */
    private static interface ViewType {
        /**
         * The values must stay distinct because onCreateViewHolder and onBindViewHolder switch on
         * them.
         */
        int ISSUE = 2;
        int WARNING = 3;
        int WARNINGS_EMPTY = 1;
        int BUTTON = 4;
    }
}
