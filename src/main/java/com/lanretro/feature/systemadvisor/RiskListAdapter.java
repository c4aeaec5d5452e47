/*
 * Adapter for the risk list, optionally followed by one footer row that links to the ignored
 * risks. setRisks sorts the list with RiskComparator, stores it with the footer flag and triggers
 * a full rebind; until setRisks is first called the list has no rows. Positions below the risk
 * count are risk rows bound through RiskViewHolder.bind, and the single position after them is the
 * footer.
 */
package com.lanretro.feature.systemadvisor;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public final class RiskListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setRisks runs. setRisks sorts the list in place, so the caller's own list is
     * reordered too.
     */
    private List<Risk> risks;
    private boolean showFooter;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        RiskViewHolder riskViewHolder = (RiskViewHolder) holder;
        // A position past the last risk can only be the footer, because getItemCount adds at most
        // one extra row.
        if (position < risks.size()) {
            riskViewHolder.bind(risks.get(position));
        } else {
            ((TextView) riskViewHolder.itemView.findViewById(ViewIds.ignoredRisksLink)).setOnClickListener(new IgnoredRisksClickListener(riskViewHolder));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Decides by position alone and does not read showFooter; the footer row exists only when
        // getItemCount counted it.
        if (position < risks.size())  {
            return Type.RISK;
        } else {
            return Type.IGNORE_RISK_FOOTER;
        }
    }

    final void setRisks(List<Risk> risks, boolean showFooter) {

        final RiskTypeRegistry helper = new RiskTypeRegistry();

        Collections.sort(risks, new RiskComparator(this, helper));

        this.risks = risks;
        this.showFooter = showFooter;

        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if(risks == null) {
            return 0;
        }

        int itemCount = risks.size();
        if(showFooter) {
            // For example, 3 risks with showFooter set give 4 rows, and the last of them is the
            // footer.
            itemCount++;
        }

        return itemCount;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        switch (viewType) {
            case Type.RISK:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.riskListItem, parent, false);
                return new RiskViewHolder(view);
            case Type.IGNORE_RISK_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ignoredRisksFooter, parent, false);
                // Both row types use RiskViewHolder, but the footer holder is never bound to a
                // risk.
                return new RiskViewHolder(view);
            default:
                throw new IllegalArgumentException(
                        String.format("Cannot create view holder for viewType: %1$s", viewType));
        }
    }

    /**
     * Indicates the type of row within the list of Risks.
     */
    private interface Type {
        int RISK = 1;
        int IGNORE_RISK_FOOTER = 2;
    }
}
