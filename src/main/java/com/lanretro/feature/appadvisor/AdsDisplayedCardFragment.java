/*
 * Shows one card about the ads an app displays. newInstance stores a score rating and behavior
 * names in the fragment arguments; onCreateView reads them back, turns the names into behavior
 * values and picks the card content by rating. For a HIGH rating it also lists the behaviors as a
 * horizontal row of icons; clicking one calls onBehaviorClick, which fills the card again with
 * that behavior's text. bindCard writes into rootView, so it works only after onCreateView has
 * inflated the view.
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

import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

public class AdsDisplayedCardFragment extends Fragment implements BehaviorClickListener {

    private View rootView;
    /**
     * Holds the behavior values built from the argument names; in the HIGH case this is the sorted
     * list shown in the icon row.
     */
    private List<PartnerService$GreywareBehavior$Behavior> behaviors;

    /**
     * The rating and names are stored as Serializable extras so they are restored when the
     * fragment is recreated; the names need an ArrayList for this.
     */
    public static AdsDisplayedCardFragment newInstance(
            @NonNull PartnerService$PerformanceRating$ScoreRating scoreRating,
            @NonNull ArrayList<String> behaviors) {
        Bundle args = new Bundle();
        AdsDisplayedCardFragment fragment = new AdsDisplayedCardFragment();
        args.putSerializable("score_rating", scoreRating);
        args.putSerializable("ads_behaviors", behaviors);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        SymLogger.debug("AdsDisplayedFragment", "onCreateView");
        rootView = inflater.inflate(LayoutRes.fragment_ads_displayed_card,
                container, false);
        PartnerService$PerformanceRating$ScoreRating scoreRating = (PartnerService$PerformanceRating$ScoreRating) getArguments().getSerializable("score_rating");
        behaviors = BehaviorUtils.namesToBehaviors((ArrayList<String>) getArguments()
                .getSerializable("ads_behaviors"));
        switch (scoreRating) {
            // A LOW rating shows the generic in-context ads title and summary, not one of the
            // app's own behaviors.
            case LOW:
                bindCard(DrawableRes.ic_ads_low, StringRes.ads_rating_low,
                        BehaviorUtils.getBehaviorTitle(getContext(), PartnerService$GreywareBehavior$Behavior.IN_CONTEXT_ADS),
                        BehaviorUtils.getBehaviorSummary(getContext(),
                                PartnerService$GreywareBehavior$Behavior.IN_CONTEXT_ADS));
                break;
            case HIGH:
                // After sorting, the first behavior becomes the card's initial text, so the HIGH
                // case needs at least one behavior.
                behaviors = BehaviorUtils.sortBehaviors(behaviors);
                bindCard(DrawableRes.ic_ads_high, StringRes.ads_rating_high,
                        BehaviorUtils.getBehaviorTitle(getContext(), behaviors.get(0)),
                        BehaviorUtils.getBehaviorSummary(getContext(), behaviors.get(0)));
                RecyclerView iconRecyclerView =
                        (RecyclerView) rootView.findViewById(IdRes.behavior_icon_list);
                // Passes this fragment as the click listener, so a tapped icon reaches
                // onBehaviorClick.
                BehaviorIconAdapter adapter =
                        new BehaviorIconAdapter(getContext(), behaviors, false, this);
                iconRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                iconRecyclerView.setItemAnimator(new DefaultItemAnimator());
                iconRecyclerView.setAdapter(adapter);
                // Rounds the spacing dimension, a float in pixels, to a whole pixel value for the
                // decoration.
                iconRecyclerView.addItemDecoration(new SpacingItemDecoration(
                        Math.round(this.getResources()
                                .getDimension(DimenIds.behavior_icon_spacing))));
                break;
            // Any rating other than LOW or HIGH shows the no-ads text, using the same title
            // resource as LOW.
            default:
                bindCard(DrawableRes.ic_ads_none, StringRes.ads_rating_low,
                        getString(StringRes.no_ads_title), getString(StringRes.no_ads_summary));

        }

        return rootView;
    }

    /**
     * Always uses the high-rating icon and title, because only the HIGH layout has clickable
     * icons.
     */
    @Override
    public final void onBehaviorClick(PartnerService$GreywareBehavior$Behavior behavior) {
        bindCard(DrawableRes.ic_ads_high, StringRes.ads_rating_high,
                BehaviorUtils.getBehaviorTitle(getContext(), behavior),
                BehaviorUtils.getBehaviorSummary(getContext(), behavior));
    }

    /**
     * Looks up the four card views in rootView on every call and sets the icon, title, subtitle
     * and summary.
     */
    private void bindCard(int iconId, int titleId, String subtitle, String summary) {
        ImageView icon = (ImageView) rootView.findViewById(IdRes.card_icon);
        TextView title = (TextView) rootView.findViewById(IdRes.card_title);
        TextView subtitleView = (TextView) rootView.findViewById(IdRes.card_subtitle);
        TextView summaryView = (TextView) rootView.findViewById(IdRes.card_summary);

        icon.setImageResource(iconId);
        title.setText(titleId);
        subtitleView.setText(subtitle);
        summaryView.setText(summary);
    }
}
