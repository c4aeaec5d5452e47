/*
 * Card fragment that shows behaviours found for an app. The names passed to newInstance are stored
 * in the arguments, then turned into behaviour values and sorted, and the first behaviour fills
 * the card's icon, title and summary. When more than one is present, a horizontal RecyclerView of
 * icons lets the user pick another. The adapter reports that pick through onBehaviorClick, which
 * rebinds the same card. An empty list shows an empty-state icon and text with the title hidden.
 */
package com.lanretro.feature.appadvisor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

public class UnusualBehaviorCardFragment extends Fragment implements BehaviorClickListener {

    private View rootView;

    public static UnusualBehaviorCardFragment newInstance(@NonNull ArrayList<String> unusualBehaviors) {
        Bundle args = new Bundle();
        // The list is stored as a Serializable in the arguments so it survives fragment
        // re-creation. onCreateView reads it back under the same key.
        args.putSerializable("unusual_behavior", unusualBehaviors);
        UnusualBehaviorCardFragment card = new UnusualBehaviorCardFragment();
        card.setArguments(args);
        return card;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SymLogger.debug("UnusualBehaviorCard", "onCreateView");
        rootView = inflater.inflate(LayoutRes.FRAGMENT_UNUSUAL_BEHAVIOR_CARD, container, false);

        ArrayList<String> behaviorNames =
                (ArrayList<String>) getArguments().getSerializable("unusual_behavior");
        List<PartnerService$GreywareBehavior$Behavior> behaviors =
                BehaviorUtils.namesToBehaviors(behaviorNames);
        // After sorting, the first element is the one the card shows first.
        behaviors = BehaviorUtils.sortBehaviors(behaviors);

        if (!behaviors.isEmpty()) {
            PartnerService$GreywareBehavior$Behavior first = behaviors.get(0);
            bindCard(getBehaviorTitleRes(first),
                    BehaviorUtils.getBehaviorTitle(getContext(), first),
                    BehaviorUtils.getBehaviorSummary(getContext(), first),
                    true);

            // A single behaviour is already on the card, so the icon list is only set up for two
            // or more. For exactly one, the RecyclerView gets no adapter.
            if (behaviors.size() != 1) {
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(IdRes.BEHAVIOR_ICONS_LIST);
                BehaviorIconAdapter adapter = new BehaviorIconAdapter(getContext(), behaviors, false, this /*listener*/);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
                // Item spacing comes from a dimension resource rounded to whole pixels; for
                // example, 7.5 px becomes 8.
                recyclerView.addItemDecoration(new SpacingItemDecoration(Math.round(getResources().getDimension(DimenIds.TOP_MARGIN))));
            }
        } else {
            //show empty state
            bindCard(DrawableRes.LIST_EMPTY_STATE,
                    getString(StringRes.app_advisor_no_behavior_detected_title),
                    getString(StringRes.app_advisor_no_behavior_detected_summary),
                    false);
        }

        return rootView;
    }

    /**
     * Returns a drawable id that bindCard uses as the icon. Any behaviour outside the four cases
     * gets 0.
     */
    private static int getBehaviorTitleRes(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        int titleRes = 0;
        switch (behavior) {
            case CHANGE_HOMEPAGE:
                titleRes = DrawableRes.ICON_CHANGE_HOMEPAGE_COLOR;
                break;
            case SELF_UPDATE:
                titleRes = DrawableRes.ICON_UPDATE_COLOR;
                break;
            case INSTALL_APP:
                titleRes = DrawableRes.ICON_INSTALL_COLOR;
                break;
            case PUA:
                titleRes = DrawableRes.ICON_PUA_COLOR;
                break;
            default:
                break;
        }

        return titleRes;
    }

    /**
     * Looks the views up in rootView on every call. It therefore needs onCreateView to have run,
     * and onDestroyView not yet to have cleared rootView.
     */
    private void bindCard(int icon, @NonNull String title, @NonNull String description, boolean hasTitle) {
        ImageView iconView = (ImageView) rootView.findViewById(IdRes.UNUSUAL_BEHAVIOR_ICON);
        TextView titleView = (TextView) rootView.findViewById(IdRes.UNUSUAL_BEHAVIOR_TITLE);
        TextView summaryView = (TextView) rootView.findViewById(IdRes.UNUSUAL_BEHAVIOR_SUMMARY);

        iconView.setImageResource(icon);
        // With hasTitle false, the title view is hidden and the title argument is not displayed.
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        summaryView.setText(description);
    }

    /**
     * Rebinds the card in place for the tapped icon, using the same icon, title and summary
     * lookups as the initial first behaviour.
     */
    @Override
    public final void onBehaviorClick(@NonNull PartnerService$GreywareBehavior$Behavior behavior) {
        bindCard(getBehaviorTitleRes(behavior),
                BehaviorUtils.getBehaviorTitle(getContext(), behavior),
                BehaviorUtils.getBehaviorSummary(getContext(), behavior),
                true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy. The next onCreateView sets a new
        // one.
        rootView = null;
    }
}
