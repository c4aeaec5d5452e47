/*
 * Supplies RecyclerView rows for a list of behavior groups, showing each group's icon, title,
 * distinct-app count and plural summary. One display mode, fixed at construction from the first
 * group's position, picks the low, medium or high colours and action text for every row. Each
 * row's click is forwarded to the ChoosePlanListener, so tapping any row asks for the plan dialog.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class PrivacyItemAdapter extends RecyclerView.Adapter {
    /**
     * 1 styles rows as low risk, 2 as medium and 3 to 5 as high; any other value leaves the
     * layout's own styling untouched.
     */
    private final int displayMode;
    private final List<BehaviorInfo> items;
    private final Context context;
    final ChoosePlanListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderObj, int i) {
        PrivacyItemViewHolder holder = (PrivacyItemViewHolder) holderObj;
        final BehaviorInfo item = items.get(i);
        // Counts distinct package names, because a behavior's entry list can hold the same app
        // more than once; for example, entries for a, a and b give 2.
        final Set<String> distinctItems = new HashSet<>();
        for (AppEntry entry : item.items) {
            distinctItems.add(entry.packageName);
        }
        final int numberOfItems = distinctItems.size();
        // A count above nine shows the "more than nine" string instead of the number: 12 displays
        // that string, while 9 displays "9".
        if (numberOfItems > 9) {
            holder.countView.setText(context.getString(StringRes.count_more_than_nine));
        } else {
            holder.countView.setText(String.format("%s", numberOfItems));
        }

        // Always uses the plural form, driven by the distinct count rather than the raw number of
        // entries.
        final String text = BehaviorInfo.getDisplayText(context,
                item.behavior, false, false, numberOfItems);
        holder.summaryView.setText(text);

        holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, item.iconRes));
        holder.titleView.setText(item.labelRes);

        switch (displayMode) {
            case 1:
                holder.titleView.setTextColor(ContextCompat
                        .getColor(context, AppAdvisorColors.risk_low_text));
                holder.countView.setBackgroundResource(DrawableRes.bg_count_low);
                holder.actionView.setText(StringRes.action_other_risk);
                holder.actionView.setBackgroundResource(DrawableRes.bg_action_low);
                break;
            case 2:
                holder.titleView.setTextColor(ContextCompat
                        .getColor(context, AppAdvisorColors.risk_medium_text));
                holder.countView.setBackgroundResource(DrawableRes.bg_count_medium);
                holder.actionView.setText(StringRes.action_other_risk);
                holder.actionView.setBackgroundResource(DrawableRes.bg_action_medium);
                break;
            case 3:
            case 4:
            case 5:
                holder.titleView.setTextColor(ContextCompat
                        .getColor(context, AppAdvisorColors.risk_high_text));
                holder.countView.setBackgroundResource(DrawableRes.bg_count_high);
                holder.actionView.setText(StringRes.action_high_risk);
                holder.actionView.setBackgroundResource(DrawableRes.bg_action_high);
                break;
            case 6:
            case 7:
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup viewGroup,
            int i) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutRes.privacy_behavior_item, viewGroup, false);
        // Each created row gets a new listener, which does not look at which row was clicked.
        itemView.setOnClickListener(new ItemClickListener(this));
        return new PrivacyItemViewHolder(this, itemView);
    }

    public PrivacyItemAdapter(Context context, @NonNull List<BehaviorInfo> items,
            @NonNull ChoosePlanListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // An empty list falls back to mode 3, the high-risk styling; otherwise the first item's
        // position sets the mode for all rows.
        this.displayMode = items.isEmpty()
                ? 3
                : items.get(0).position;

    }
}
